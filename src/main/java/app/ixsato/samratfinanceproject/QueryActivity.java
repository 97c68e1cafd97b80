/*
 * Lets the user type one message and posts it, with a timestamp and two values read from
 * SharedPreferences, to the same endpoint and keys that PreOfferActivity uses. The button runs
 * isConnected, then GetValueFromEditText, which shows a progress dialog and queues a Volley POST
 * whose getParams reads the stored values when the body is built. Both reply paths dismiss the
 * dialog; success restarts the screen to clear the text, failure keeps it. Drawer items and the
 * back key move to other screens by starting them and finishing this one.
 */
package app.ixsato.samratfinanceproject;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class QueryActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{

    private Toolbar mToolbar;
    private DrawerLayout mDrawer_layout;
    private ActionBarDrawerToggle mToggle;
    private NavigationView navigationView;
    private boolean doubleBackToExitPressedOnce = false;

    private EditText ed_cmsg;
    private Button btn_cquery;
    /**
     * Created once in onCreate and stopped in onDestroy; each accepted submit adds one request to
     * it.
     */
    RequestQueue requestQueue;
    /**
     * One dialog is reused for every submit, and both reply listeners dismiss it.
     */
    ProgressDialog progressDialog;
    String HttpCMsgUrl = "https://www.lender.example/API/message.php";
    /**
     * Body and Sdat are set per submit; Mail is set inside getParams from stored preferences, so
     * these hold the latest values, not one copy per request.
     */
    String Sender, Mail, Body, Sdat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.query);

        //Side Navigation Bar
        mDrawer_layout = findViewById(R.id.cust_query_drawer);
        mToolbar = findViewById(R.id.nav_action);
        // Has to come before getSupportActionBar below, which only returns the toolbar-backed
        // action bar after this call.
        setSupportActionBar(mToolbar);
        mToggle = new ActionBarDrawerToggle(this,mDrawer_layout,R.string.open,R.string.close);
        mDrawer_layout.addDrawerListener(mToggle);
        // Called after the listener is registered so the indicator matches the drawer's current
        // state.
        mToggle.syncState();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        navigationView = findViewById(R.id.cust_query_nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        ed_cmsg = findViewById(R.id.ed_cmsg);
        btn_cquery = findViewById(R.id.btn_cquery);

        requestQueue = Volley.newRequestQueue(QueryActivity.this);
        progressDialog = new ProgressDialog(QueryActivity.this);

        btn_cquery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline only a toast appears; no dialog is shown and nothing is queued.
                if (isConnected(QueryActivity.this))
                {
                    GetValueFromEditText();
                }
                else
                {
                    Toast.makeText(QueryActivity.this, "Check Internet Connection",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    public void GetValueFromEditText(){
        // Taken at tap time as day/month/year with a 24-hour clock in the device's default time
        // zone, and sent as SDAT.
        Sdat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());
        Body = ed_cmsg.getText().toString().trim();

        // Only the message is checked; an empty or spaces-only message stops the submit before the
        // dialog appears.
        if (Body.isEmpty()){
            Toast.makeText(QueryActivity.this,"Field can't be empty...",Toast.LENGTH_SHORT).show();
        }else{
            progressDialog.setMessage("Please Wait While Sending Data...");
            // Shown before the request is queued so the user sees progress while Volley works on
            // its own threads.
            progressDialog.show();

            StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpCMsgUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Dismissed before the activity is finished just below, so the dialog
                            // does not outlive its window.
                            progressDialog.dismiss();
                            Toast.makeText(QueryActivity.this, response, Toast.LENGTH_SHORT).show();
                            // Starting a fresh copy of this screen and finishing the current one
                            // clears the typed message.
                            Intent in = new Intent(QueryActivity.this, QueryActivity.class);
                            startActivity(in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            finish();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Timeouts, lost connections and HTTP error codes all end here; the
                            // message stays so the user can resend.
                            progressDialog.dismiss();
                            Toast.makeText(QueryActivity.this, "Server Problem!", Toast.LENGTH_LONG).show();
                        }
                    }){
                @Override
                protected Map<String, String> getParams() {

                    // Read when Volley builds the body, so the values are whatever was last stored
                    // under these keys; a missing key sends the literal text Not Available
                    // instead.
                    SharedPreferences preferences = getSharedPreferences("custloginapp", MODE_PRIVATE);
                    String Email = preferences.getString("cemail", "Not Available");
                    SharedPreferences sharedPreferences = getSharedPreferences("custprofile", Context.MODE_PRIVATE);
                    Mail = sharedPreferences.getString("cmail", "Not Available");

                    Map<String, String> params = new HashMap<String, String>();
                    // SENDER comes from key cemail in custloginapp and EMAIL from key cmail in
                    // custprofile, which are two separate preference files.
                    params.put("SENDER", Email);
                    params.put("EMAIL", Mail);
                    params.put("BODY", Body);
                    params.put("SDAT", Sdat);
                    return params;
                }
            };

            requestQueue.add(stringRequest);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the dispatcher threads of the queue created in onCreate before the activity is
        // torn down.
        requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Same rule as in PreOfferActivity: an active connected or connecting network is required, and
     * the Wi-Fi or mobile network must be too, so another network type alone gives false.
     */
    public boolean isConnected(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo actNw = cm.getActiveNetworkInfo();
        if (actNw != null && actNw.isConnectedOrConnecting()) {
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            return ((mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting()));
        } else
            return false;
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each listed item opens its screen and finishes this one; an id not listed here does
        // nothing.
        if(id == R.id.cust_home){
            Intent in = new Intent(QueryActivity.this, CustHomeActivity.class);
            startActivity(in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }else if(id == R.id.cust_services){
            Intent in = new Intent(QueryActivity.this, CustServicesActivity.class);
            startActivity(in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }else if(id == R.id.cust_offers){
            Intent in = new Intent(QueryActivity.this, OffersActivity.class);
            startActivity(in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }else if(id == R.id.cust_about){
            Intent in = new Intent(QueryActivity.this, CustAboutActivity.class);
            startActivity(in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }else if(id == R.id.cust_contact){
            Intent in = new Intent(QueryActivity.this, CustContactActivity.class);
            startActivity(in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }else if(id == R.id.cust_query){
            // Picking this item while already here restarts the screen and drops any typed text.
            Intent in = new Intent(QueryActivity.this, QueryActivity.class);
            startActivity(in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }else if(id == R.id.cust_gal){
            Intent in = new Intent(QueryActivity.this, CustGalleryActivity.class);
            startActivity(in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
        // Returning false leaves the tapped item not shown as checked in the drawer.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes taps on the home icon to open or close the drawer; other items fall
        // through to the default handling.
        if(mToggle.onOptionsItemSelected(item)){
            Log.d("Navigation Drawer:", "1");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back always leads to CustHomeActivity instead of the previous screen.
        Intent in = new Intent(QueryActivity.this, CustHomeActivity.class);
        startActivity(in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

}
