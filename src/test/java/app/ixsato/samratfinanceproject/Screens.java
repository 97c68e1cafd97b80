package app.ixsato.samratfinanceproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import lenderstub.LenderStub;

/** Walks the app as a user does: from the launcher, through the screens it starts. */
final class Screens {

    static Activity start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> c = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(c, launch).setup().get();
    }

    /** The screen that {@code from} started, after {@code from} finished. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent in = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), in.getComponent().getClassName());
        assertTrue(from.isFinishing());
        return Robolectric.buildActivity(expected, in).setup().get();
    }

    static void pick(Activity a, int navView, int item) {
        ((NavigationView) a.findViewById(navView)).getMenu().performIdentifierAction(item, 0);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lets the main looper run while the app's requests go to the stub and back. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** From the start to the customer login, where the given id and password are sent. */
    static CustLoginActivity loginScreen(String id, String password) throws Exception {
        Activity home = start();
        pick(home, R.id.nav_view, R.id.c_login);
        CustLoginActivity login = next(home, CustLoginActivity.class);
        type(login, R.id.ed_cname, id);
        type(login, R.id.ed_cpassword, password);
        login.findViewById(R.id.btn_clog).performClick();
        return login;
    }

    /** Logs in from the start and waits for the customer home to have the stub's profile. */
    static CustHomeActivity login(String id, String password) throws Exception {
        CustLoginActivity login = loginScreen(id, password);
        waitFor(login::isFinishing);
        CustHomeActivity home = next(login, CustHomeActivity.class);
        String name = LenderStub.profiles.get(id).get("CNAME");
        waitFor(() -> text(home, R.id.cust_name_t2).equals(name));
        return home;
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The message that message.php kept at {@code index}, as the app sent it. */
    static void assertMessage(int index, String sender, String email, String body) {
        Map<String, String> m = LenderStub.messages.get(index);
        assertEquals(sender, m.get("SENDER"));
        assertEquals(email, m.get("EMAIL"));
        assertEquals(body, m.get("BODY"));
        assertTrue(m.get("SDAT").matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
