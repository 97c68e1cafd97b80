/*
 * Supplies the shared frame for both drawers' screens: each subclass passes its layout and its
 * home screen class to the constructor. onCreate sets that layout, makes toolbar nav_action the
 * action bar, ties a drawer toggle to the drawer view and listens to nav_view. A chosen drawer
 * item is looked up by its id in one static table of screen classes, and a hit goes through open,
 * which starts that screen and finishes this one. Back closes the screen normally only on the home
 * screen itself; elsewhere it opens home. Subclasses call super.onCreate before finding their own
 * views, because the layout is set there.
 */
package app.ixsato.samratfinanceproject;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Frame of the screens that stand beside the given ones: toolbar nav_action with the drawer
 * toggle, the side's drawer menu (ids drawer and nav_view in the layout) and Back to the side's
 * home, as the given screens have them.
 */
public abstract class DrawerActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Holds the menu ids of both the public and the customer drawers in one table. HashMap.put
     * keeps only the last class for an id, so a repeated id would send both drawers to the same
     * screen.
     */
    private static final Map<Integer, Class<?>> SCREENS = new HashMap<>();
    static {
        SCREENS.put(R.id.home, PreLoginActivity.class);
        SCREENS.put(R.id.c_login, CustLoginActivity.class);
        SCREENS.put(R.id.i_login, InvestLoginActivity.class);
        SCREENS.put(R.id.services, CompanyServicesActivity.class);
        SCREENS.put(R.id.about, AboutIxsatoActivity.class);
        SCREENS.put(R.id.contact, ContactActivity.class);
        SCREENS.put(R.id.gal, GalleryActivity.class);
        SCREENS.put(R.id.cust_home, CustHomeActivity.class);
        SCREENS.put(R.id.cust_services, CustServicesActivity.class);
        SCREENS.put(R.id.cust_offers, OffersActivity.class);
        SCREENS.put(R.id.cust_about, CustAboutActivity.class);
        SCREENS.put(R.id.cust_contact, CustContactActivity.class);
        SCREENS.put(R.id.cust_query, QueryActivity.class);
        SCREENS.put(R.id.cust_gal, CustGalleryActivity.class);
    }

    /**
     * The layout is given to setContentView in onCreate. home is the screen that Back leads to.
     */
    private final int layout;
    private final Class<?> home;
    /**
     * Set only in onCreate. onOptionsItemSelected reads it, so it must not run before onCreate.
     */
    private ActionBarDrawerToggle mToggle;

    DrawerActivity(int layout, Class<?> home) {
        this.layout = layout;
        this.home = home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);

        DrawerLayout mDrawer_layout = findViewById(R.id.drawer);
        Toolbar mToolbar = findViewById(R.id.nav_action);
        setSupportActionBar(mToolbar);
        // The toggle must be registered as a drawer listener and synced, or its toolbar icon would
        // not follow the drawer's open or closed state.
        mToggle = new ActionBarDrawerToggle(this, mDrawer_layout, R.string.open, R.string.close);
        mDrawer_layout.addDrawerListener(mToggle);
        mToggle.syncState();
        // getSupportActionBar is not null here because setSupportActionBar ran just above with the
        // toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // An id missing from the table gives null and nothing opens. Returning false in every case
        // leaves the item unchecked in the menu.
        Class<?> screen = SCREENS.get(item.getItemId());
        if (screen != null) {
            open(screen);
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle gets the first chance at the toolbar's home button, so that button opens or
        // closes the drawer instead of acting as Up.
        if (mToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The check is an exact class match, not instanceof. For example, PreLoginActivity has
        // itself as home, so Back leaves the app from there, while CustAboutActivity's Back opens
        // CustHomeActivity.
        if (getClass() == home) {
            super.onBackPressed();
        } else {
            open(home);
        }
    }

    /** Starts the screen and finishes this one, as every drawer item of the given screens does. */
    void open(Class<?> screen) {
        Intent in = new Intent(this, screen);
        // finish() runs right after the start, so Back on the new screen does not return to this
        // one.
        startActivity(in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
