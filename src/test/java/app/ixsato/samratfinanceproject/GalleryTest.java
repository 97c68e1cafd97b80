package app.ixsato.samratfinanceproject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;

import lenderstub.StubRunner;

@RunWith(StubRunner.class)
public class GalleryTest {

    /** Pages through the pager and checks that each placeholder is the page on screen in turn. */
    private static void pagesThroughEveryPicture(Activity gallery) {
        ViewPager pager = gallery.findViewById(R.id.viewPage);
        int[] pictures = {R.drawable.gal1, R.drawable.gal2, R.drawable.gal3};
        assertEquals(pictures.length, pager.getAdapter().getCount());
        for (int i = 0; i < pictures.length; i++) {
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            int shown = 0;
            for (int c = 0; c < pager.getChildCount(); c++) {
                View page = pager.getChildAt(c);
                if (page.getLeft() == pager.getScrollX()) {
                    shown = shadowOf(((ImageView) page).getDrawable()).getCreatedFromResId();
                }
            }
            assertEquals(pictures[i], shown);
        }
    }

    @Test
    public void publicGalleryPagesAndGoesBackHome() throws Exception {
        Activity home = Screens.start();
        Screens.pick(home, R.id.nav_view, R.id.gal);
        GalleryActivity gallery = Screens.next(home, GalleryActivity.class);
        pagesThroughEveryPicture(gallery);
        gallery.onBackPressed();
        Screens.next(gallery, PreLoginActivity.class);
    }

    @Test
    public void customerGalleryPagesAndGoesBackHome() throws Exception {
        CustHomeActivity home = Screens.login("C1001", "green42");
        Screens.pick(home, R.id.cust_home_nav_view, R.id.cust_gal);
        CustGalleryActivity gallery = Screens.next(home, CustGalleryActivity.class);
        pagesThroughEveryPicture(gallery);
        gallery.onBackPressed();
        Screens.next(gallery, CustHomeActivity.class);
    }
}
