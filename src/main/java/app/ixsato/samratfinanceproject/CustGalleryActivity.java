/*
 * Shows the customer gallery screen: a toolbar with a navigation drawer, and a ViewPager filled by
 * an ImageAdapter. onCreate must wire the drawer toggle before the drawer's menu and the home
 * button can work. Drawer item picks and the back key both leave this screen the same way: they
 * start another customer screen with no animation and finish this one, so the gallery never stays
 * under the screen it opens.
 */
package app.ixsato.samratfinanceproject;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

/**
 * Acts as its own drawer listener, so onNavigationItemSelected below receives every tap in
 * cust_gal_nav_view.
 */
public class CustGalleryActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout mDrawer_layout;
    private ActionBarDrawerToggle mToggle;
    private Toolbar mToolbar;
    private NavigationView navigationView;
    private boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cust_gallery);

        mDrawer_layout = findViewById(R.id.cust_gal_drawer);
        mToolbar = findViewById(R.id.nav_action);
        setSupportActionBar(mToolbar);
        // The toggle ties the drawer to the toolbar's home button; the two strings are
        // accessibility descriptions for opening and closing.
        mToggle = new ActionBarDrawerToggle(this,mDrawer_layout,R.string.open,R.string.close);
        mDrawer_layout.addDrawerListener(mToggle);
        // Matches the toggle icon to the drawer's current open or closed state; without it the
        // indicator can show the wrong state after creation.
        mToggle.syncState();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Enables the home button that mToggle handles in onOptionsItemSelected; the default title
        // is hidden.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        navigationView = findViewById(R.id.cust_gal_nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        ViewPager viewpage = findViewById(R.id.viewPage);
        viewpage.setAdapter(new ImageAdapter(this));
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each branch opens one customer screen and finishes this one; picking the gallery item
        // restarts this same activity, and an unmatched id does nothing.
        if(id == R.id.cust_home){
            Intent cust_home = new Intent(CustGalleryActivity.this, CustHomeActivity.class);
            startActivity(cust_home.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
        else if(id == R.id.cust_services){
            Intent c_services = new Intent(CustGalleryActivity.this, CustServicesActivity.class);
            startActivity(c_services.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
        else if(id == R.id.cust_offers){
            Intent c_offers = new Intent(CustGalleryActivity.this, OffersActivity.class);
            startActivity(c_offers.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
        else if(id == R.id.cust_about) {
            Intent c_about = new Intent(CustGalleryActivity.this, CustAboutActivity.class);
            startActivity(c_about.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
        else if(id == R.id.cust_contact) {
            Intent c_contact = new Intent(CustGalleryActivity.this, CustContactActivity.class);
            startActivity(c_contact.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
        else if(id == R.id.cust_query)
        {
            Intent query = new Intent(CustGalleryActivity.this, QueryActivity.class);
            startActivity(query.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
        else if(id == R.id.cust_gal) {
            Intent c_gal = new Intent(CustGalleryActivity.this, CustGalleryActivity.class);
            startActivity(c_gal.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
        // Returning false leaves the tapped item unhighlighted in the drawer.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle claims the home button tap and opens or closes the drawer; other items go to
        // the default handling.
        if(mToggle.onOptionsItemSelected(item)){
            Log.d("Navigation Drawer:", "1");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // Back always goes to CustHomeActivity instead of the previous screen, and the drawer is
        // not closed first.
        Intent cust_home = new Intent(CustGalleryActivity.this, CustHomeActivity.class);
        startActivity(cust_home.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
