/*
 * Shows the signed-in customer's profile and loan details. Values cached in the "custprofile"
 * preferences are shown first, then the screen is updated from a POST to the profile endpoint.
 * onCreate sets up the drawer, toolbar and EMI button, fills every text view from the cache,
 * creates the Volley queue and calls cust_profile; the Refresh menu item sends the same request
 * through refresh. Each successful reply takes the first element of the "ixsatoCustomer" array,
 * writes the fields into the cache, loads the photo with Glide and reads the cache back into the
 * views. The credentials come from the "custloginapp" preferences, which logout empties along with
 * the profile cache before opening the login screen.
 */
package app.ixsato.samratfinanceproject;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own drawer-item listener (registered in onCreate), so every tap in
 * cust_home_nav_view arrives at onNavigationItemSelected.
 */
public class CustHomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private Toolbar mToolbar;
    private ActionBarDrawerToggle mToggle;
    private DrawerLayout mDrawer_layout;
    private NavigationView navigationView;
    /**
     * True only during the two seconds after a first Back press: onBackPressed sets it, and a
     * delayed Runnable on the main thread sets it back to false.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private Button c_emi;
    /**
     * Each of these views is filled from the cache in onCreate and again after every successful
     * reply. CMOB1 reads the key "coccu" and COCCU1 reads "coccu1".
     */
    private TextView CNAME1, COCCU1, CADDR1, CMOB1, CDOA1, CRNO1, CMYR1, CMAKE1, CENO1, CCNO1, CGNAM1, CGFN1, CGOCC1, CGADD1;
    private TextView CGMOB1, CLAMT_1, CLTRM_1, CEMI_1, CFINE1, CINSC1, CSDAT1, CEDAT1;
    private ImageView CPIC1;
    /**
     * Created in onCreate before cust_profile runs. cust_profile and refresh add requests to it,
     * and onDestroy cancels and stops it, so it must exist before any of those are called.
     */
    private RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below; otherwise they find no views
        // and the later setText calls fail.
        setContentView(R.layout.cust_home);

        mDrawer_layout = findViewById(R.id.cust_home_drawer);
        mToolbar = findViewById(R.id.nav_action);

        setSupportActionBar(mToolbar);
        // The toggle draws the drawer icon in the toolbar, and syncState matches that icon to the
        // drawer's current open or closed state. onOptionsItemSelected passes item taps to it
        // first.
        mToggle = new ActionBarDrawerToggle(this, mDrawer_layout, R.string.open, R.string.close);
        mDrawer_layout.addDrawerListener(mToggle);
        mToggle.syncState();
        // The title is hidden. Home-as-up is enabled so the toggle icon appears and its tap
        // reaches onOptionsItemSelected as the home item.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        navigationView = findViewById(R.id.cust_home_nav_view);

        navigationView.setNavigationItemSelectedListener(this);

        c_emi = findViewById(R.id.btn_emi);

        // Opens EmiStatementActivity with the clear-task and no-animation flags, then finish()
        // removes this screen from the back stack.
        c_emi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent emiloan_intent = new Intent(CustHomeActivity.this, EmiStatementActivity.class);
                startActivity(emiloan_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NO_ANIMATION));
                finish();
            }
        });

        CNAME1 = findViewById(R.id.cust_name_t2);
        COCCU1 = findViewById(R.id.cust_occ_t2);
        CADDR1 = findViewById(R.id.cust_addr_t2);
        CMOB1 = findViewById(R.id.cust_mbl_t2);
        CDOA1 = findViewById(R.id.cust_aggr_t2);
        CRNO1 = findViewById(R.id.cust_reg_t2);
        CMYR1 = findViewById(R.id.cust_mgf_t2);
        CMAKE1 = findViewById(R.id.cust_makr_t2);
        CENO1 = findViewById(R.id.cust_eng_t2);
        CCNO1 = findViewById(R.id.cust_chs_t2);
        CGNAM1 = findViewById(R.id.cust_gurn_t2);
        CGFN1 = findViewById(R.id.gur_fnam_t2);
        CGOCC1 = findViewById(R.id.gur_focc_t2);
        CGADD1 = findViewById(R.id.gur_addr_t2);
        CGMOB1 = findViewById(R.id.gur_mbl_t2);
        CLAMT_1 = findViewById(R.id.cust_lamt_t2);
        CLTRM_1 = findViewById(R.id.l_term_t2);
        CEMI_1 = findViewById(R.id.emi_t1);
        CFINE1 = findViewById(R.id.l_fine_t2);
        CINSC1 = findViewById(R.id.ins_t2);
        CSDAT1 = findViewById(R.id.s_t2);
        CEDAT1 = findViewById(R.id.e_t2);
        CPIC1 = findViewById(R.id.cust_img);

        // Cached values are shown before any network reply, so the screen fills at once. A key
        // that was never written shows "Not Available". After logout the keys hold "", so those
        // views show blank text.
        SharedPreferences sharedPreferences_cprofile = getSharedPreferences("custprofile",Context.MODE_PRIVATE);
        String m_name = sharedPreferences_cprofile.getString("cname","Not Available");
        String m_occu = sharedPreferences_cprofile.getString("coccu1","Not Available");
        String m_addr = sharedPreferences_cprofile.getString("caddr","Not Available");
        String m_mob = sharedPreferences_cprofile.getString("coccu","Not Available");
        String m_doa = sharedPreferences_cprofile.getString("cdoa","Not Available");
        String m_rno = sharedPreferences_cprofile.getString("crno","Not Available");
        String m_myr = sharedPreferences_cprofile.getString("cmyr","Not Available");
        String m_make= sharedPreferences_cprofile.getString("cmake","Not Available");
        String m_eno= sharedPreferences_cprofile.getString("ceno","Not Available");
        String m_cno= sharedPreferences_cprofile.getString("ccno","Not Available");
        String g_name= sharedPreferences_cprofile.getString("cgnam","Not Available");
        String g_fname= sharedPreferences_cprofile.getString("cgfn","Not Available");
        String g_occ= sharedPreferences_cprofile.getString("cgocc","Not Available");
        String g_addr= sharedPreferences_cprofile.getString("cgadd","Not Available");
        String g_mob= sharedPreferences_cprofile.getString("cgmob","Not Available");
        String l_amt= sharedPreferences_cprofile.getString("clamt","Not Available");
        String l_term= sharedPreferences_cprofile.getString("cltrm","Not Available");
        String e_emi1= sharedPreferences_cprofile.getString("cemi1","Not Available");
        String e_emi2= sharedPreferences_cprofile.getString("cemi2","Not Available");
        // For example, cemi1 "1500" and cemi2 "1200" give "1500 & 1200", and with both keys
        // missing the text is "Not Available & Not Available". Unlike the reply handlers, this
        // path does not trim cemi1.
        String e_emi =e_emi1+" & "+e_emi2;
        String l_fine= sharedPreferences_cprofile.getString("cfine","Not Available");
        String ins= sharedPreferences_cprofile.getString("cinsc","Not Available");
        String l_sd= sharedPreferences_cprofile.getString("csdat","Not Available");
        String l_ed= sharedPreferences_cprofile.getString("cedat","Not Available");

        CNAME1.setText(m_name);
        COCCU1.setText(m_occu);
        CADDR1.setText(m_addr);
        CMOB1.setText(m_mob);
        CDOA1.setText(m_doa);
        CRNO1.setText(m_rno);
        CMYR1.setText(m_myr);
        CMAKE1.setText(m_make);
        CENO1.setText(m_eno);
        CCNO1.setText(m_cno);
        CGNAM1.setText(g_name);
        CGFN1.setText(g_fname);
        CGOCC1.setText(g_occ);
        CGADD1.setText(g_addr);
        CGMOB1.setText(g_mob);
        CLAMT_1.setText(l_amt);
        CLTRM_1.setText(l_term);
        CEMI_1.setText(e_emi);
        CFINE1.setText(l_fine);
        CINSC1.setText(ins);
        CSDAT1.setText(l_sd);
        CEDAT1.setText(l_ed);


        // The queue must exist before cust_profile adds its request. A successful reply later
        // replaces the cached texts set above.
        requestQueue = Volley.newRequestQueue(CustHomeActivity.this);
        cust_profile();

    }

    /**
     * Each known drawer id starts its screen with the clear-task and no-animation flags and
     * finishes this one. The Home item starts this activity again, which reloads the cache and
     * sends a new profile request. An id with no branch does nothing. Returning false means
     * NavigationView does not mark the tapped item as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();


        if (id == R.id.cust_home) {
            Intent cust_home = new Intent(CustHomeActivity.this, CustHomeActivity.class);
            startActivity(cust_home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NO_ANIMATION));
            finish();
        } else if (id == R.id.cust_services) {
            Intent cust_services = new Intent(CustHomeActivity.this, CustServicesActivity.class);
            startActivity(cust_services.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NO_ANIMATION));
            finish();
        } else if (id == R.id.cust_offers) {
            Intent cust_offers = new Intent(CustHomeActivity.this, OffersActivity.class);
            startActivity(cust_offers.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NO_ANIMATION));
            finish();
        } else if (id == R.id.cust_about) {
            Intent cust_about = new Intent(CustHomeActivity.this, CustAboutActivity.class);
            startActivity(cust_about.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NO_ANIMATION));
            finish();
        } else if (id == R.id.cust_contact) {
            Intent cust_contact = new Intent(CustHomeActivity.this, CustContactActivity.class);
            startActivity(cust_contact.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NO_ANIMATION));
            finish();
        }
        else if (id == R.id.cust_query) {
            Intent cust_query = new Intent(CustHomeActivity.this, QueryActivity.class);
            startActivity(cust_query.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NO_ANIMATION));
            finish();
        }else if (id == R.id.cust_gal) {
            Intent cust_gal = new Intent(CustHomeActivity.this, CustGalleryActivity.class);
            startActivity(cust_gal.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NO_ANIMATION));
            finish();
        }

        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates R.menu.logout into the toolbar menu. Returning true makes the menu visible.
        getMenuInflater().inflate(R.menu.logout, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle handles the home icon tap first, opening or closing the drawer. Only
        // other items reach the id checks below.
        if(mToggle.onOptionsItemSelected(item))
        {
            Log.d("Navigation Drawer:", "1");
            return true;
        }

        int id = item.getItemId();

        // Logout only opens a confirmation dialog, and refresh only queues a request. Both then
        // fall through to the superclass call, whose result is returned.
        if (id == R.id.logout) {
            logout();
        }
        else if(id == R.id.refresh)
        {
            refresh();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The first Back press closes the drawer and shows a hint. A second press within two seconds
     * takes the normal Back path; after that the next press is a first press again.
     */
    @Override
    public void onBackPressed() {

        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        // Closes the drawer whether or not it is open, then sets the flag so that the next press
        // within the window exits.
        mDrawer_layout.closeDrawers();
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Press once again to exit", Toast.LENGTH_SHORT).show();
        // The Handler is created on the main thread, so the reset runs on its looper after 2000
        // ms. Each first press posts its own reset.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /** Requests still queued or in flight are cancelled, so no reply reaches a destroyed screen. */
    @Override
    protected void onDestroy() {
        requestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
        // After everything is cancelled, stop() halts the queue's dispatch threads. Nothing here
        // starts the queue again, so requests added later would not be sent.
        requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Fetches the profile for the stored login, caches every field in "custprofile" and redraws
     * the views from that cache. The reply must be a JSON object holding a "ixsatoCustomer" array
     * whose first element carries every key read below.
     */
    private void cust_profile() {

        // The login email and password are read from "custloginapp". If either key is missing, the
        // literal "Not Available" is posted as CID or CPWD, and the reply is handled like any
        // other.
        SharedPreferences sharedPreferences = getSharedPreferences("custloginapp",Context.MODE_PRIVATE);
        final String id = sharedPreferences.getString("cemail", "Not Available");
        final String pass = sharedPreferences.getString("cpass", "Not Available");

        // Volley delivers both the success and the error callbacks on the main thread, so the
        // handlers below can update views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.lender.example/API/cprofile.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonarray = jsonObject.getJSONArray("ixsatoCustomer");
                    // Only the first customer object is used. An empty "ixsatoCustomer" array
                    // makes getJSONObject(0) throw a JSONException, which is caught below, and the
                    // screen keeps its cached values.
                    JSONObject custdata = jsonarray.getJSONObject(0);

                    // The photo address is the image base path with the CPIC value appended.
                    // getString throws JSONException when a key is absent, so one missing field
                    // ends the handler before anything is written to the cache or shown.
                    String url = "https://lender.example/images/cpic/" +custdata.getString("CPIC");
                    String name = custdata.getString("CNAME");
                    // COCCU is read twice, once for the "coccu" key and once for "coccu1".
                    String occu = custdata.getString("COCCU");
                    String oc = custdata.getString("COCCU");
                    String addr = custdata.getString("CADDR");
                    String mob = custdata.getString("CMOB");
                    String email = custdata.getString("CMAIL");
                    String doa = custdata.getString("CDOA");
                    String rno = custdata.getString("CRNO");
                    String myr= custdata.getString("CMYR");
                    String make= custdata.getString("CMAKE");
                    String eno= custdata.getString("CENO");
                    String cno= custdata.getString("CCNO");
                    String g_name= custdata.getString("CGNAM");
                    String g_fname= custdata.getString("CGFN");
                    String g_occ= custdata.getString("CGOCC");
                    String g_addr= custdata.getString("CGADD");
                    String g_mob= custdata.getString("CGMOB");
                    String l_amt= custdata.getString("CLAMT");
                    String l_term= custdata.getString("CLTRM");
                    String e_emi1= custdata.getString("CEMI1");
                    String e_emi2= custdata.getString("CEMI2");
                    String l_fine= custdata.getString("CFINE");
                    String ins= custdata.getString("CINSC");
                    String l_sd= custdata.getString("CSDAT");
                    String l_ed= custdata.getString("CEDAT");

                    SharedPreferences sharedPreferences = getSharedPreferences("custprofile",Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    // Within one editor, a later put to the same key replaces an earlier one.
                    // "coccu" is set to the occupation here and to the mobile at the second put,
                    // so after apply it holds CMOB, while "coccu1" holds COCCU. The reads below
                    // fill CMOB1 from "coccu" and COCCU1 from "coccu1".
                    editor.putString("cname", name);
                    editor.putString("coccu", occu);
                    editor.putString("coccu1", oc);
                    editor.putString("caddr", addr);
                    editor.putString("coccu", mob);
                    // The email is cached under "cmail" but is not shown on this screen.
                    editor.putString("cmail", email);
                    editor.putString("cdoa", doa);
                    editor.putString("crno", rno);
                    editor.putString("cmyr", myr);
                    editor.putString("cmake", make);
                    editor.putString("ceno", eno);
                    editor.putString("ccno", cno);
                    editor.putString("cgnam", g_name);
                    editor.putString("cgfn", g_fname);
                    editor.putString("cgocc", g_occ);
                    editor.putString("cgadd", g_addr);
                    editor.putString("cgmob", g_mob);
                    editor.putString("clamt", l_amt);
                    editor.putString("cltrm", l_term);
                    editor.putString("cemi1", e_emi1);
                    editor.putString("cemi2", e_emi2);
                    editor.putString("cfine", l_fine);
                    editor.putString("cinsc", ins);
                    editor.putString("csdat", l_sd);
                    editor.putString("cedat", l_ed);

                    // The picture is loaded straight from the response and its address is not
                    // cached, so CPIC1 stays empty until a request succeeds. The onCreate path
                    // never sets it. Glide ties the load to this activity's lifecycle, and
                    // onDestroy cancels the request, so this never runs for a destroyed screen.
                    Glide.with(CustHomeActivity.this)
                            .load(url)
                            .into(CPIC1);

                    // apply updates the in-memory preferences at once and writes them to disk in
                    // the background, so the reads just below already see the new values.
                    editor.apply();

                    // The views are refilled by reading the cache back rather than from the parsed
                    // strings, so the screen matches what the next onCreate would show.
                    SharedPreferences sharedPreferences_cprofile = getSharedPreferences("custprofile",Context.MODE_PRIVATE);
                    String m_name = sharedPreferences_cprofile.getString("cname","Not Available");
                    String m_occu = sharedPreferences_cprofile.getString("coccu1","Not Available");
                    String m_addr = sharedPreferences_cprofile.getString("caddr","Not Available");
                    String m_mob = sharedPreferences_cprofile.getString("coccu","Not Available");
                    String m_doa = sharedPreferences_cprofile.getString("cdoa","Not Available");
                    String m_rno = sharedPreferences_cprofile.getString("crno","Not Available");
                    String m_myr = sharedPreferences_cprofile.getString("cmyr","Not Available");
                    String m_make= sharedPreferences_cprofile.getString("cmake","Not Available");
                    String m_eno= sharedPreferences_cprofile.getString("ceno","Not Available");
                    String m_cno= sharedPreferences_cprofile.getString("ccno","Not Available");
                    String m_gname= sharedPreferences_cprofile.getString("cgnam","Not Available");
                    String m_gfname= sharedPreferences_cprofile.getString("cgfn","Not Available");
                    String m_gocc= sharedPreferences_cprofile.getString("cgocc","Not Available");
                    String m_gaddr= sharedPreferences_cprofile.getString("cgadd","Not Available");
                    String m_gmob= sharedPreferences_cprofile.getString("cgmob","Not Available");
                    String m_lamt= sharedPreferences_cprofile.getString("clamt","Not Available");
                    String m_lterm= sharedPreferences_cprofile.getString("cltrm","Not Available");
                    // cemi1 is trimmed before it is joined. For example, " 1500 " and "1200" give
                    // "1500 & 1200"; cemi2 keeps any surrounding spaces.
                    String m_emi1= sharedPreferences_cprofile.getString("cemi1","Not Available").trim();
                    String m_emi2= sharedPreferences_cprofile.getString("cemi2","Not Available");
                    String e_emi =m_emi1+" & "+m_emi2;
                    String m_fine= sharedPreferences_cprofile.getString("cfine","Not Available");
                    String m_ins= sharedPreferences_cprofile.getString("cinsc","Not Available");
                    String m_sd= sharedPreferences_cprofile.getString("csdat","Not Available");
                    String m_ed= sharedPreferences_cprofile.getString("cedat","Not Available");

                    CNAME1.setText(m_name);
                    COCCU1.setText(m_occu);
                    CADDR1.setText(m_addr);
                    CMOB1.setText(m_mob);
                    CDOA1.setText(m_doa);
                    CRNO1.setText(m_rno);
                    CMYR1.setText(m_myr);
                    CMAKE1.setText(m_make);
                    CENO1.setText(m_eno);
                    CCNO1.setText(m_cno);
                    CGNAM1.setText(m_gname);
                    CGFN1.setText(m_gfname);
                    CGOCC1.setText(m_gocc);
                    CGADD1.setText(m_gaddr);
                    CGMOB1.setText(m_gmob);
                    CLAMT_1.setText(m_lamt);
                    CLTRM_1.setText(m_lterm);
                    CEMI_1.setText(e_emi);
                    CFINE1.setText(m_fine);
                    CINSC1.setText(m_ins);
                    CSDAT1.setText(m_sd);
                    CEDAT1.setText(m_ed);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley failure gives the same toast, including a timeout, no network, or
                // an HTTP status outside the success range. The cache and views are left as they
                // were.
                Toast.makeText(CustHomeActivity.this,"Check Internet Connection!",Toast.LENGTH_LONG).show();
                error.printStackTrace();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> param = new HashMap<String, String>();
                param.put("CID",id);
                param.put("CPWD",pass);
                return param;
            }
        };

        requestQueue.add(stringRequest);

    }

    /**
     * Asks for confirmation first; no stored value changes until the user taps Yes.
     */
    private void logout() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage("Are you sure you want to logout?");
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                SharedPreferences sharedPreferences_cprofile = getSharedPreferences("custprofile", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor_cprofile = sharedPreferences_cprofile.edit();

                // The keys are set to "" rather than removed, so later reads return "" instead of
                // the "Not Available" default. The EMI line then shows " & ".
                editor_cprofile.putString("cname", "");
                editor_cprofile.putString("coccu1", "");
                editor_cprofile.putString("caddr", "");
                editor_cprofile.putString("coccu", "");
                editor_cprofile.putString("cmail", "");
                editor_cprofile.putString("cdoa", "");
                editor_cprofile.putString("crno", "");
                editor_cprofile.putString("cmyr", "");
                editor_cprofile.putString("cmake", "");
                editor_cprofile.putString("ceno", "");
                editor_cprofile.putString("ccno", "");
                editor_cprofile.putString("cgnam", "");
                editor_cprofile.putString("cgfn", "");
                editor_cprofile.putString("cgocc", "");
                editor_cprofile.putString("cgadd", "");
                editor_cprofile.putString("cgmob", "");
                editor_cprofile.putString("clamt", "");
                editor_cprofile.putString("cltrm", "");
                editor_cprofile.putString("cemi1", "");
                editor_cprofile.putString("cemi2", "");
                editor_cprofile.putString("cfine", "");
                editor_cprofile.putString("cinsc", "");
                editor_cprofile.putString("csdat", "");
                editor_cprofile.putString("cedat", "");

                editor_cprofile.apply();

                //Clear the saved login state and credentials.
                SharedPreferences sharedPreferences = getSharedPreferences("custloginapp", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                // After these writes, any profile request built later posts empty CID and CPWD
                // values.
                editor.putBoolean("loggedin", false);
                editor.putString("cemail", "");
                editor.putString("cpass", "");

                editor.apply();

                // Opens CustLoginActivity with the clear-task and no-animation flags and finishes
                // this screen. onDestroy then cancels any profile request that is still pending.
                Intent login = new Intent(CustHomeActivity.this, CustLoginActivity.class);
                startActivity(login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NO_ANIMATION));
                finish();

            }
        });
        // No only dismisses the dialog and leaves all stored values unchanged.
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });
        alertDialog.create().show();
    }

    /**
     * Sends the same POST as cust_profile, using the credentials stored at the time of the tap.
     * The reply is handled step for step as in cust_profile: same fields and cache keys, same
     * failure paths, and the same trim of cemi1. Each tap queues a new request, so several taps
     * can send several requests, and each reply redraws the views when it arrives.
     */
    public void refresh()
    {
        SharedPreferences sharedPreferences = getSharedPreferences("custloginapp",Context.MODE_PRIVATE);
        final String id = sharedPreferences.getString("cemail", "Not Available");
        final String pass = sharedPreferences.getString("cpass", "Not Available");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.lender.example/API/cprofile.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonarray = jsonObject.getJSONArray("ixsatoCustomer");
                    // Only element 0 is used. An empty array or any missing key below throws, and
                    // the catch at the end prints the error and leaves the views unchanged.
                    JSONObject custdata = jsonarray.getJSONObject(0);

                    String url = "https://lender.example/images/cpic/" +custdata.getString("CPIC");
                    String name = custdata.getString("CNAME");
                    String occu = custdata.getString("COCCU");
                    String oc = custdata.getString("COCCU");
                    String addr = custdata.getString("CADDR");
                    String mob = custdata.getString("CMOB");
                    String email = custdata.getString("CMAIL");
                    String doa = custdata.getString("CDOA");
                    String rno = custdata.getString("CRNO");
                    String myr= custdata.getString("CMYR");
                    String make= custdata.getString("CMAKE");
                    String eno= custdata.getString("CENO");
                    String cno= custdata.getString("CCNO");
                    String g_name= custdata.getString("CGNAM");
                    String g_fname= custdata.getString("CGFN");
                    String g_occ= custdata.getString("CGOCC");
                    String g_addr= custdata.getString("CGADD");
                    String g_mob= custdata.getString("CGMOB");
                    String l_amt= custdata.getString("CLAMT");
                    String l_term= custdata.getString("CLTRM");
                    String e_emi1= custdata.getString("CEMI1");
                    String e_emi2= custdata.getString("CEMI2");
                    String l_fine= custdata.getString("CFINE");
                    String ins= custdata.getString("CINSC");
                    String l_sd= custdata.getString("CSDAT");
                    String l_ed= custdata.getString("CEDAT");

                    SharedPreferences sharedPreferences = getSharedPreferences("custprofile",Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    editor.putString("cname", name);
                    // As in cust_profile, the second put to "coccu" stores the mobile number, and
                    // "coccu1" keeps the occupation.
                    editor.putString("coccu", occu);
                    editor.putString("coccu1", oc);
                    editor.putString("caddr", addr);
                    editor.putString("coccu", mob);
                    editor.putString("cmail", email);
                    editor.putString("cdoa", doa);
                    editor.putString("crno", rno);
                    editor.putString("cmyr", myr);
                    editor.putString("cmake", make);
                    editor.putString("ceno", eno);
                    editor.putString("ccno", cno);
                    editor.putString("cgnam", g_name);
                    editor.putString("cgfn", g_fname);
                    editor.putString("cgocc", g_occ);
                    editor.putString("cgadd", g_addr);
                    editor.putString("cgmob", g_mob);
                    editor.putString("clamt", l_amt);
                    editor.putString("cltrm", l_term);
                    editor.putString("cemi1", e_emi1);
                    editor.putString("cemi2", e_emi2);
                    editor.putString("cfine", l_fine);
                    editor.putString("cinsc", ins);
                    editor.putString("csdat", l_sd);
                    editor.putString("cedat", l_ed);

                    // Glide starts a new load into CPIC1, which replaces any load started for that
                    // view earlier. The image address itself is not cached.
                    Glide.with(CustHomeActivity.this)
                            .load(url)
                            .into(CPIC1);

                    // The write is applied to memory at once, so the reads below see this reply's
                    // values.
                    editor.apply();

                    SharedPreferences sharedPreferences_cprofile = getSharedPreferences("custprofile",Context.MODE_PRIVATE);
                    String m_name = sharedPreferences_cprofile.getString("cname","Not Available");
                    String m_occu = sharedPreferences_cprofile.getString("coccu1","Not Available");
                    String m_addr = sharedPreferences_cprofile.getString("caddr","Not Available");
                    String m_mob = sharedPreferences_cprofile.getString("coccu","Not Available");
                    String m_doa = sharedPreferences_cprofile.getString("cdoa","Not Available");
                    String m_rno = sharedPreferences_cprofile.getString("crno","Not Available");
                    String m_myr = sharedPreferences_cprofile.getString("cmyr","Not Available");
                    String m_make= sharedPreferences_cprofile.getString("cmake","Not Available");
                    String m_eno= sharedPreferences_cprofile.getString("ceno","Not Available");
                    String m_cno= sharedPreferences_cprofile.getString("ccno","Not Available");
                    String m_gname= sharedPreferences_cprofile.getString("cgnam","Not Available");
                    String m_gfname= sharedPreferences_cprofile.getString("cgfn","Not Available");
                    String m_gocc= sharedPreferences_cprofile.getString("cgocc","Not Available");
                    String m_gaddr= sharedPreferences_cprofile.getString("cgadd","Not Available");
                    String m_gmob= sharedPreferences_cprofile.getString("cgmob","Not Available");
                    String m_lamt= sharedPreferences_cprofile.getString("clamt","Not Available");
                    String m_lterm= sharedPreferences_cprofile.getString("cltrm","Not Available");
                    // Same trim as in cust_profile: only spaces around cemi1 are removed before it
                    // is joined with cemi2.
                    String m_emi1= sharedPreferences_cprofile.getString("cemi1","Not Available").trim();
                    String m_emi2= sharedPreferences_cprofile.getString("cemi2","Not Available");
                    String e_emi =m_emi1+" & "+m_emi2;
                    String m_fine= sharedPreferences_cprofile.getString("cfine","Not Available");
                    String m_ins= sharedPreferences_cprofile.getString("cinsc","Not Available");
                    String m_sd= sharedPreferences_cprofile.getString("csdat","Not Available");
                    String m_ed= sharedPreferences_cprofile.getString("cedat","Not Available");

                    CNAME1.setText(m_name);
                    COCCU1.setText(m_occu);
                    CADDR1.setText(m_addr);
                    CMOB1.setText(m_mob);
                    CDOA1.setText(m_doa);
                    CRNO1.setText(m_rno);
                    CMYR1.setText(m_myr);
                    CMAKE1.setText(m_make);
                    CENO1.setText(m_eno);
                    CCNO1.setText(m_cno);
                    CGNAM1.setText(m_gname);
                    CGFN1.setText(m_gfname);
                    CGOCC1.setText(m_gocc);
                    CGADD1.setText(m_gaddr);
                    CGMOB1.setText(m_gmob);
                    CLAMT_1.setText(m_lamt);
                    CLTRM_1.setText(m_lterm);
                    CEMI_1.setText(e_emi);
                    CFINE1.setText(m_fine);
                    CINSC1.setText(m_ins);
                    CSDAT1.setText(m_sd);
                    CEDAT1.setText(m_ed);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same handling as cust_profile: a long toast and a printed stack trace, with no
                // retry by this code.
                Toast.makeText(CustHomeActivity.this,"Check Internet Connection!",Toast.LENGTH_LONG).show();
                error.printStackTrace();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // The values captured when refresh ran are posted as CID and CPWD.
                Map<String, String> param = new HashMap<String, String>();
                param.put("CID",id);
                param.put("CPWD",pass);
                return param;
            }
        };

        requestQueue.add(stringRequest);
    }
}
