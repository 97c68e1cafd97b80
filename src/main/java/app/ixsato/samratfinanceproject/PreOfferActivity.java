/*
 * Shows a promotional image and a three-field form (message, mobile, email), checks for a network
 * and for non-empty input, then posts the values with a timestamp to a remote message endpoint
 * through Volley. A button tap goes through isConnected, then GetValueFromEditText, which fills
 * shared fields that the request's getParams reads when Volley builds the body. On a server reply
 * the screen restarts itself, which empties the form; on a Volley error the typed input stays for
 * another try. The side drawer and the back key leave this screen by starting another activity and
 * finishing this one.
 */
package app.ixsato.samratfinanceproject;

import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PreOfferActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{

    private Toolbar mToolbar;
    private DrawerLayout mDrawer_layout;
    private ActionBarDrawerToggle mToggle;
    private NavigationView navigationView;
    private boolean doubleBackToExitPressedOnce = false;

    private EditText ed_cmsg;
    private EditText ed_mob;
    private EditText ed_mail;
    private Button btn_offer;
    private ImageView img_of;
    /**
     * Created once in onCreate and stopped in onDestroy; each accepted submit adds one request to
     * it.
     */
    RequestQueue requestQueue;

    /**
     * Receives the POST; QueryActivity posts to the same address with the same four keys.
     */
    String HttpCMsgUrl = "https://www.lender.example/API/message.php";
    /**
     * GetValueFromEditText writes these and getParams reads them later, so they hold the most
     * recent submit's values rather than a copy per request.
     */
    String Sender, Mob,Mail, Body, Sdat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_offer);

        //Side Navigation Bar
        mDrawer_layout = findViewById(R.id.off_drawer);
        mToolbar = findViewById(R.id.nav_action);
        // Has to come before getSupportActionBar below, which only returns the toolbar-backed
        // action bar after this call.
        setSupportActionBar(mToolbar);
        mToggle = new ActionBarDrawerToggle(this,mDrawer_layout,R.string.open,R.string.close);
        mDrawer_layout.addDrawerListener(mToggle);
        // Called after the listener is registered so the toolbar indicator matches the drawer's
        // current open or closed state.
        mToggle.syncState();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Taps on this home icon reach onOptionsItemSelected, where the toggle opens or closes the
        // drawer.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        navigationView = findViewById(R.id.offer_nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // ed_cmsg holds the message body even though its layout id is ed_nam.
        ed_cmsg = findViewById(R.id.ed_nam);
        ed_mob = findViewById(R.id.ed_mob);
        ed_mail = findViewById(R.id.ed_mail);
        btn_offer = findViewById(R.id.btn_off);
        img_of = findViewById(R.id.img_of);
        requestQueue = Volley.newRequestQueue(PreOfferActivity.this);

        // Glide fetches the image asynchronously from a remote address, so the form can be used
        // before or without it.
        Glide.with(this ).load("https://www.lender.example/images/Gift/preoffer.png").into(img_of);
        btn_offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline only a toast appears and nothing is queued.
                if (isConnected(PreOfferActivity.this))
                {
                    GetValueFromEditText();
                }
                else
                {
                    Toast.makeText(PreOfferActivity.this,"Check Internet Connection",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    public void GetValueFromEditText(){
        // Taken at tap time as day/month/year with a 24-hour clock in the device's default time
        // zone, and sent as SDAT.
        Sdat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());
        // Trimming makes a field of only spaces count as empty.
        Body = ed_cmsg.getText().toString().trim();
        Mail = ed_mail.getText().toString().trim();
        Mob = ed_mob.getText().toString().trim();

        // Checked in the order body, email, mobile; the first empty one stops the submit with the
        // same message, so the toast does not say which field is missing.
        if (Body.isEmpty()){
            Toast.makeText(PreOfferActivity.this,"Field can't be empty...",Toast.LENGTH_SHORT).show();
        }else if(Mail.isEmpty()){
            Toast.makeText(PreOfferActivity.this,"Field can't be empty...",Toast.LENGTH_SHORT).show();
        }else if(Mob.isEmpty()){
            Toast.makeText(PreOfferActivity.this,"Field can't be empty...",Toast.LENGTH_SHORT).show();
        }else{

            StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpCMsgUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The raw response text is shown as is; nothing in it is parsed, so
                            // any reply Volley reports as successful takes this path.
                            Toast.makeText(PreOfferActivity.this, response, Toast.LENGTH_SHORT).show();
                            // Starting a fresh copy of this activity and finishing the current one
                            // resets the form and reloads the image.
                            Intent in = new Intent(PreOfferActivity.this, PreOfferActivity.class);
                            startActivity(in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            finish();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Timeouts, lost connections and HTTP error codes all end here; the
                            // form keeps its text so the user can send again.
                            Toast.makeText(PreOfferActivity.this, "Server Problem!", Toast.LENGTH_LONG).show();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();

                    // The mobile number goes under SENDER and the email under EMAIL.
                    params.put("SENDER", Mob);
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



    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each listed item opens its screen and finishes this one; an id not listed here does
        // nothing.
        if(id == R.id.c_login){
            Intent in = new Intent(PreOfferActivity.this, CustLoginActivity.class);
            startActivity(in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }else if(id == R.id.home){
            Intent in = new Intent(PreOfferActivity.this, PreLoginActivity.class);
            startActivity(in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }else if(id == R.id.i_login){
            Intent in = new Intent(PreOfferActivity.this, InvestLoginActivity.class);
            startActivity(in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }else if(id == R.id.services){
            Intent in = new Intent(PreOfferActivity.this, CompanyServicesActivity.class);
            startActivity(in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }else if(id == R.id.about){
            Intent in = new Intent(PreOfferActivity.this, AboutIxsatoActivity.class);
            startActivity(in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }else if(id == R.id.contact){
            Intent in = new Intent(PreOfferActivity.this, ContactActivity.class);
            startActivity(in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }else if(id == R.id.gal){
            Intent in = new Intent(PreOfferActivity.this, GalleryActivity.class);
            startActivity(in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
        // Returning false leaves the tapped item not shown as checked in the drawer.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes taps on the home icon; any other item falls through to the default
        // handling.
        if(mToggle.onOptionsItemSelected(item)){
            Log.d("Navigation Drawer:", "1");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back always leads to PreLoginActivity instead of the previous screen.
        Intent in = new Intent(PreOfferActivity.this, PreLoginActivity.class);
        startActivity(in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
    
    /**
     * Returns true only when the active network is connected or connecting and the Wi-Fi or mobile
     * network is too; an active network of any other type on its own gives false.
     */
    public boolean isConnected(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo actNw = cm.getActiveNetworkInfo();
        if (actNw != null && actNw.isConnectedOrConnecting()) {
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting()))
                return true;
            else
                return false;
        } else
            return false;
    }
}
