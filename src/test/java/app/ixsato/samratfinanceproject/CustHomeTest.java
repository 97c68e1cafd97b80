/*
 * Checks the customer home against LenderStub under Robolectric: the profile shown and cached in
 * "custprofile", a late reply dropped after the screen is destroyed, refresh, confirmed logout,
 * and the EMI button with double Back. Each case logs in through Screens helpers first. Any change
 * to LenderStub's static state is undone in finally, because later cases share it.
 */
package app.ixsato.samratfinanceproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import lenderstub.LenderStub;
import lenderstub.StubRunner;

@RunWith(StubRunner.class)
public class CustHomeTest {

    @Test
    public void showsCachedThenFetchedProfile() throws Exception {
        // The login screen finishes once it has started the home, so waiting for isFinishing means
        // the next intent is ready.
        CustLoginActivity login = Screens.loginScreen("C1001", "green42");
        Screens.waitFor(login::isFinishing);
        // The home is built from the login's intent but only created, so its state can be read
        // before start and resume.
        ActivityController<CustHomeActivity> c = Robolectric.buildActivity(CustHomeActivity.class, shadowOf(login).getNextStartedActivity()).create();
        // After create alone, the name still shows the cache default, so the server values arrive
        // later.
        assertEquals("Not Available", Screens.text(c.get(), R.id.cust_name_t2));
        CustHomeActivity home = c.start().resume().visible().get();
        Screens.waitFor(() -> Screens.text(home, R.id.cust_name_t2).equals("Arun Kumar"));
        assertEquals("Farmer", Screens.text(home, R.id.cust_occ_t2));
        assertEquals("9000000001", Screens.text(home, R.id.cust_mbl_t2));
        // The two EMI amounts are shown joined by " & ".
        assertEquals("12500 & 12400", Screens.text(home, R.id.emi_t1));
        assertEquals("RP-01-AB-1234", Screens.text(home, R.id.cust_reg_t2));
        assertEquals("Vijay Kumar", Screens.text(home, R.id.cust_gurn_t2));
        assertEquals("05/01/2028", Screens.text(home, R.id.e_t2));
        assertEquals("arun@mail.example", Screens.prefs("custprofile").getString("cmail", null));
        // The picture is fetched by the lower-cased id, so C1001 asks for c1001.png.
        Screens.waitFor(() -> LenderStub.requests.contains("/images/cpic/c1001.png"));
    }

    @Test
    public void profileReplyAfterLeavingThroughTheDrawerIsDropped() throws Exception {
        CustLoginActivity login = Screens.loginScreen("C1001", "green42");
        Screens.waitFor(login::isFinishing);
        // Each LenderStub reply waits 1000 ms, so it arrives after the screen is destroyed below.
        LenderStub.delay = 1000;
        try {
            ActivityController<CustHomeActivity> c = Robolectric.buildActivity(CustHomeActivity.class, shadowOf(login).getNextStartedActivity()).setup();
            Screens.pick(c.get(), R.id.cust_home_nav_view, R.id.cust_services);
            c.pause().stop().destroy();
            // The loop gives 75 × 20 ms = 1.5 s, longer than the 1 s delay, and idles the looper
            // each time so a late reply would be delivered.
            for (int i = 0; i < 75; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // The default is still shown, so the reply that came after destroy was not applied.
            assertEquals("Not Available", Screens.text(c.get(), R.id.cust_name_t2));
        } finally {
            LenderStub.delay = 0;
        }
    }

    @Test
    public void anotherCustomerSeesOwnProfile() throws Exception {
        CustHomeActivity home = Screens.login("C1002", "blue77");
        assertEquals("Teacher", Screens.text(home, R.id.cust_occ_t2));
        assertEquals("2800 & 2750", Screens.text(home, R.id.emi_t1));
    }

    @Test
    public void refreshShowsWhatTheServerHoldsNow() throws Exception {
        CustHomeActivity home = Screens.login("C1001", "green42");
        // The profile map is changed in place so that refresh sees a new value; finally puts the
        // old number back.
        Map<String, String> profile = LenderStub.profiles.get("C1001");
        profile.put("CGMOB", "9000000099");
        try {
            shadowOf(home).clickMenuItem(R.id.refresh);
            Screens.waitFor(() -> Screens.text(home, R.id.gur_mbl_t2).equals("9000000099"));
            assertEquals("9000000099", Screens.prefs("custprofile").getString("cgmob", null));
        } finally {
            profile.put("CGMOB", "9000000002");
        }
    }

    @Test
    public void logoutAsksThenBlanksBothFiles() throws Exception {
        CustHomeActivity home = Screens.login("C1001", "green42");
        shadowOf(home).clickMenuItem(R.id.logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isFinishing());
        assertTrue(Screens.prefs("custloginapp").getBoolean("loggedin", false));

        shadowOf(home).clickMenuItem(R.id.logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.next(home, CustLoginActivity.class);
        assertFalse(Screens.prefs("custloginapp").getBoolean("loggedin", true));
        assertEquals("", Screens.prefs("custloginapp").getString("cemail", null));
        assertEquals("", Screens.prefs("custprofile").getString("cname", null));
        assertEquals("", Screens.prefs("custprofile").getString("cemi1", null));
    }

    @Test
    public void emiButtonAndBackTwice() throws Exception {
        CustHomeActivity home = Screens.login("C1001", "green42");
        home.findViewById(R.id.btn_emi).performClick();
        Screens.next(home, EmiStatementActivity.class);

        home = Screens.login("C1001", "green42");
        // The first Back only shows the toast, and a second Back finishes the home.
        home.onBackPressed();
        assertEquals("Press once again to exit", Screens.toast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
