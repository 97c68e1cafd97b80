package app.ixsato.samratfinanceproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import lenderstub.LenderStub;
import lenderstub.StubRunner;

@RunWith(StubRunner.class)
public class InvestLoginTest {

    private static InvestLoginActivity login(String id, String password) throws Exception {
        Activity home = Screens.start();
        Screens.pick(home, R.id.nav_view, R.id.i_login);
        InvestLoginActivity login = Screens.next(home, InvestLoginActivity.class);
        Screens.type(login, R.id.ed_cname, id);
        Screens.type(login, R.id.ed_cpassword, password);
        login.findViewById(R.id.btn_clog).performClick();
        return login;
    }

    @Test
    public void investorLoginIsSaved() throws Exception {
        login("I5001", "gold99");
        Screens.waitFor(() -> "Login successful".equals(Screens.toast()));
        SharedPreferences saved = Screens.prefs("myloginapp");
        assertTrue(saved.getBoolean("loggedin", false));
        assertEquals("I5001", saved.getString("email", null));
        assertEquals("gold99", saved.getString("ipass", null));
    }

    @Test
    public void refusedEmptyAndOffline() throws Exception {
        login("I5001", "wrong");
        Screens.waitFor(() -> "Invalid username or password".equals(Screens.toast()));
        assertFalse(Screens.prefs("myloginapp").contains("loggedin"));

        login("", "gold99");
        assertEquals("ID can't be empty...", Screens.toast());
        login("I5001", "");
        assertEquals("Password can't be empty...", Screens.toast());

        int sent = LenderStub.requests.size();
        Screens.offline();
        InvestLoginActivity offline = login("I5001", "gold99");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("No Internet Connection!", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        Thread.sleep(200);
        assertEquals(sent, LenderStub.requests.size());

        offline.onBackPressed();
        Screens.next(offline, PreLoginActivity.class);
    }
}
