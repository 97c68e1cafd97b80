package app.ixsato.samratfinanceproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import lenderstub.LenderStub;
import lenderstub.StubRunner;

@RunWith(StubRunner.class)
public class PreOfferTest {

    private static PreOfferActivity form() throws Exception {
        Activity home = Screens.start();
        home.findViewById(R.id.btn_offer).performClick();
        return Screens.next(home, PreOfferActivity.class);
    }

    private static void send(PreOfferActivity form, String text, String mobile, String mail) {
        Screens.type(form, R.id.ed_nam, text);
        Screens.type(form, R.id.ed_mob, mobile);
        Screens.type(form, R.id.ed_mail, mail);
        form.findViewById(R.id.btn_off).performClick();
    }

    @Test
    public void messageReachesTheLender() throws Exception {
        PreOfferActivity form = form();
        Screens.waitFor(() -> LenderStub.requests.contains("/images/Gift/preoffer.png"));
        int kept = LenderStub.messages.size();
        send(form, "Tell me about car loans", "9000000005", "guest@mail.example");
        Screens.waitFor(form::isFinishing);
        Screens.assertMessage(kept, "9000000005", "guest@mail.example", "Tell me about car loans");
        assertEquals("Message sent", Screens.toast());
        PreOfferActivity fresh = Screens.next(form, PreOfferActivity.class);
        assertEquals("", Screens.text(fresh, R.id.ed_nam) + Screens.text(fresh, R.id.ed_mob) + Screens.text(fresh, R.id.ed_mail));
    }

    @Test
    public void emptyFieldsOfflineAndServerDown() throws Exception {
        PreOfferActivity form = form();
        int kept = LenderStub.messages.size();
        String[][] empty = {{"", "9000000005", "a@mail.example"}, {"Hi", "9000000005", " "}, {"Hi", "", "a@mail.example"}};
        for (String[] f : empty) {
            ShadowToast.reset();
            send(form, f[0], f[1], f[2]);
            assertEquals("Field can't be empty...", Screens.toast());
        }

        LenderStub.down = true;
        try {
            send(form, "Hi", "9000000005", "a@mail.example");
            Screens.waitFor(() -> "Server Problem!".equals(Screens.toast()));
        } finally {
            LenderStub.down = false;
        }
        assertFalse(form.isFinishing());

        Screens.offline();
        send(form, "Hi", "9000000005", "a@mail.example");
        assertEquals("Check Internet Connection", Screens.toast());
        Thread.sleep(200);
        assertEquals(kept, LenderStub.messages.size());

        form.onBackPressed();
        Screens.next(form, PreLoginActivity.class);
    }
}
