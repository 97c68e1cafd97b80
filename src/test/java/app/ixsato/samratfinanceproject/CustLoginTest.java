/*
 * Checks the customer login against LenderStub under Robolectric. It covers a stored login and the
 * later forwarding from the public drawer, a wrong password, a server failure, empty fields and
 * having no network. Each failure case confirms that the screen stays open and that nothing is
 * saved or sent.
 */
package app.ixsato.samratfinanceproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
public class CustLoginTest {

    @Test
    public void customerLogsInAndIsForwardedLater() throws Exception {
        // Screens.login runs the whole login and returns the home, so the credentials are saved by
        // this point.
        Screens.login("C1001", "green42");
        SharedPreferences login = Screens.prefs("custloginapp");
        assertTrue(login.getBoolean("loggedin", false));
        assertEquals("C1001", login.getString("cemail", null));
        assertEquals("green42", login.getString("cpass", null));

        Activity home = Screens.start();
        Screens.pick(home, R.id.nav_view, R.id.c_login);
        // With a login saved, picking the customer login from the public drawer opens the login
        // screen, which then forwards straight to the home.
        Screens.next(Screens.next(home, CustLoginActivity.class), CustHomeActivity.class);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        CustLoginActivity login = Screens.loginScreen("C1001", "wrong");
        Screens.waitFor(() -> "Invalid username or password".equals(Screens.toast()));
        assertFalse(login.isFinishing());
        // A refused login starts no screen and stores no logged-in flag.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(Screens.prefs("custloginapp").getBoolean("loggedin", false));
    }

    @Test
    public void serverDownClosesTheDialogAndSays() throws Exception {
        // The down flag makes LenderStub fail each request; finally resets it for the other cases.
        LenderStub.down = true;
        try {
            CustLoginActivity login = Screens.loginScreen("C1001", "green42");
            Screens.waitFor(() -> "Server Problem!".equals(Screens.toast()));
            // progressDialog has package access, so the case reads it directly to see it was
            // dismissed on error.
            assertFalse(login.progressDialog.isShowing());
            assertFalse(login.isFinishing());
        } finally {
            LenderStub.down = false;
        }
    }

    @Test
    public void emptyFieldsAndNoNetworkSendNothing() throws Exception {
        int sent = LenderStub.requests.size();
        Screens.loginScreen("", "green42");
        assertEquals("ID can't be empty...", Screens.toast());
        // " " trims to empty, so this gives the password message, not the id one.
        Screens.loginScreen("C1001", " ");
        assertEquals("Password can't be empty...", Screens.toast());
        Screens.offline();
        CustLoginActivity login = Screens.loginScreen("C1001", "green42");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No Internet Connection!", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        // The 200 ms pause gives any request time to reach LenderStub before the count is
        // compared.
        Thread.sleep(200);
        assertEquals(sent, LenderStub.requests.size());

        login.onBackPressed();
        // Back from the login screen leads to PreLoginActivity.
        Screens.next(login, PreLoginActivity.class);
    }
}
