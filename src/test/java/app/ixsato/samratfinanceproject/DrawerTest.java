/*
 * Checks that every drawer item on every screen of each side opens the right screen and finishes
 * the current one. It also checks that each information screen shows its string and goes back to
 * its side's home. The arrays for each side line up by index: item i opens screen i, and navs[s]
 * is the drawer view id on screen s.
 */
package app.ixsato.samratfinanceproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import lenderstub.StubRunner;

@RunWith(StubRunner.class)
public class DrawerTest {

    /**
     * There are seven items against eight screens. The last screen, PreOfferActivity, has no item
     * of its own but still carries the public drawer, under offer_nav_view.
     */
    private static final int[] PUBLIC_ITEMS = {R.id.home, R.id.c_login, R.id.i_login, R.id.services, R.id.about, R.id.contact, R.id.gal};
    private static final Class<?>[] PUBLIC_SCREENS = {PreLoginActivity.class, CustLoginActivity.class, InvestLoginActivity.class,
            CompanyServicesActivity.class, AboutIxsatoActivity.class, ContactActivity.class, GalleryActivity.class, PreOfferActivity.class};
    private static final int[] PUBLIC_NAVS = {R.id.nav_view, R.id.nav_view, R.id.nav_view, R.id.nav_view, R.id.nav_view, R.id.nav_view,
            R.id.nav_view, R.id.offer_nav_view};
    private static final int[] CUST_ITEMS = {R.id.cust_home, R.id.cust_services, R.id.cust_offers, R.id.cust_about, R.id.cust_contact, R.id.cust_query, R.id.cust_gal};
    private static final Class<?>[] CUST_SCREENS = {CustHomeActivity.class, CustServicesActivity.class, OffersActivity.class,
            CustAboutActivity.class, CustContactActivity.class, QueryActivity.class, CustGalleryActivity.class, EmiStatementActivity.class};
    /**
     * Some customer screens use their own drawer view id, so each screen gets its own entry at the
     * same index as in CUST_SCREENS.
     */
    private static final int[] CUST_NAVS = {R.id.cust_home_nav_view, R.id.nav_view, R.id.nav_view, R.id.nav_view, R.id.nav_view,
            R.id.cust_query_nav_view, R.id.cust_gal_nav_view, R.id.nav_view};

    /**
     * On every screen of a side (each with its drawer's view id), each drawer item opens the screen
     * at the item's place and finishes the current one. The first screen is the one already open.
     */
    private static void everyItemOnEveryScreen(Activity first, Class<?>[] screens, int[] navs, int[] items) {
        for (int s = 0; s < screens.length; s++) {
            for (int i = 0; i < items.length; i++) {
                // The screen passed in is used once, as screens[0], and every later pick builds a
                // fresh one, because each pick finishes the screen. For example, 8 screens × 7
                // items gives 56 picks.
                Activity a = first != null ? first : Robolectric.buildActivity(screens[s].asSubclass(Activity.class)).setup().get();
                first = null;
                Screens.pick(a, navs[s], items[i]);
                // The message names the screen under check. The expected class is screens[i],
                // which holds only because items[i] maps to that class in DrawerActivity's table.
                assertEquals(screens[s].getSimpleName(), screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
                assertTrue(a.isFinishing());
            }
        }
    }

    @Test
    public void publicDrawer() throws Exception {
        // The launcher screen must be PreLoginActivity, the first entry of PUBLIC_SCREENS, because
        // it stands for screens[0].
        everyItemOnEveryScreen(Screens.start(), PUBLIC_SCREENS, PUBLIC_NAVS, PUBLIC_ITEMS);
    }

    @Test
    public void customerDrawer() throws Exception {
        // The logged-in home stands for CUST_SCREENS[0], which is CustHomeActivity.
        everyItemOnEveryScreen(Screens.login("C1001", "green42"), CUST_SCREENS, CUST_NAVS, CUST_ITEMS);
    }

    @Test
    public void informationScreensShowTheirTextAndGoBackHome() {
        // Each row holds the screen class, the string it must show and the screen that Back must
        // open.
        Object[][] screens = {
                {CompanyServicesActivity.class, R.string.services_text, PreLoginActivity.class},
                {AboutIxsatoActivity.class, R.string.about_text, PreLoginActivity.class},
                {ContactActivity.class, R.string.contact_text, PreLoginActivity.class},
                {CustServicesActivity.class, R.string.services_text, CustHomeActivity.class},
                {OffersActivity.class, R.string.offers_text, CustHomeActivity.class},
                {CustAboutActivity.class, R.string.about_text, CustHomeActivity.class},
                {CustContactActivity.class, R.string.contact_text, CustHomeActivity.class}};
        for (Object[] s : screens) {
            Activity a = Robolectric.buildActivity(((Class<?>) s[0]).asSubclass(Activity.class)).setup().get();
            assertEquals(a.getString((Integer) s[1]), Screens.text(a, R.id.info_text));
            a.onBackPressed();
            Screens.next(a, ((Class<?>) s[2]).asSubclass(Activity.class));
        }
    }
}
