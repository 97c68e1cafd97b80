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

    private static final int[] PUBLIC_ITEMS = {R.id.home, R.id.c_login, R.id.i_login, R.id.services, R.id.about, R.id.contact, R.id.gal};
    private static final Class<?>[] PUBLIC_SCREENS = {PreLoginActivity.class, CustLoginActivity.class, InvestLoginActivity.class,
            CompanyServicesActivity.class, AboutIxsatoActivity.class, ContactActivity.class, GalleryActivity.class};
    private static final int[] CUST_ITEMS = {R.id.cust_home, R.id.cust_services, R.id.cust_offers, R.id.cust_about, R.id.cust_contact, R.id.cust_query, R.id.cust_gal};
    private static final Class<?>[] CUST_SCREENS = {CustHomeActivity.class, CustServicesActivity.class, OffersActivity.class,
            CustAboutActivity.class, CustContactActivity.class, QueryActivity.class, CustGalleryActivity.class};

    /** On every screen, each drawer item opens its screen and finishes the current one. */
    private static void everyItemOnEveryScreen(Activity first, Class<?>[] screens, int[] items, Class<?> other, int otherNav) {
        Class<?>[] all = java.util.Arrays.copyOf(screens, screens.length + 1);
        all[screens.length] = other;
        for (Class<?> screen : all) {
            for (int i = 0; i < items.length; i++) {
                Activity a = first != null ? first : Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
                first = null;
                int nav = screen == other ? otherNav : screen == CustLoginActivity.class || DrawerActivity.class.isAssignableFrom(screen)
                        ? R.id.nav_view : navOf(screen);
                Screens.pick(a, nav, items[i]);
                assertEquals(screen.getSimpleName(), screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
                assertTrue(a.isFinishing());
            }
        }
    }

    private static int navOf(Class<?> screen) {
        return screen == CustHomeActivity.class ? R.id.cust_home_nav_view : screen == QueryActivity.class ? R.id.cust_query_nav_view : R.id.cust_gal_nav_view;
    }

    @Test
    public void publicDrawer() throws Exception {
        everyItemOnEveryScreen(Screens.start(), PUBLIC_SCREENS, PUBLIC_ITEMS, PreOfferActivity.class, R.id.offer_nav_view);
    }

    @Test
    public void customerDrawer() throws Exception {
        everyItemOnEveryScreen(Screens.login("C1001", "green42"), CUST_SCREENS, CUST_ITEMS, EmiStatementActivity.class, R.id.nav_view);
    }

    @Test
    public void informationScreensShowTheirTextAndGoBackHome() {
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
