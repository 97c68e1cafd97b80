package app.ixsato.samratfinanceproject;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;

import lenderstub.StubRunner;

@RunWith(StubRunner.class)
public class StartTest {

    @Test
    public void launcherIsPublicHomeAndLeadsToMessageForm() throws Exception {
        Activity home = Screens.start();
        assertTrue(home instanceof PreLoginActivity);
        home.findViewById(R.id.btn_offer).performClick();
        Screens.next(home, PreOfferActivity.class);
    }
}
