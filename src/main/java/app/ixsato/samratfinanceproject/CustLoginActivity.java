/*
 * Lets a customer sign in with an ID and password and remembers a successful login. onResume first
 * checks the saved loggedin flag and jumps straight to CustHomeActivity when it is set. Otherwise
 * the login button goes through onClick, which checks connectivity, then login, which validates
 * the fields and posts them with Volley to Cust_Config.myCURL. A body equal to the success string
 * stores the flag and credentials in the custloginapp preferences, so later onResume calls skip
 * the form; the drawer and back key lead to other public screens.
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
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/**
 * Listens for both drawer item picks and the login button click.
 */
public class CustLoginActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    private DrawerLayout mDrawer_layout;
    private ActionBarDrawerToggle mToggle;
    private Toolbar mToolbar;
    private boolean doubleBackToExitPressedOnce = false;
    private static final String[] values = new String[] {"Aldora", "Dumdum","C20" };
    /**
     * Loaded from preferences in onResume; true means a saved successful login.
     */
    private boolean CloggedIn = false;

    private NavigationView navigationView;

    private EditText editTextCId, editTextCPassword;
    private AppCompatButton btnCLogin;
    private ImageButton btn_clog;

    public String c_name;
    public String c_pass;

    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    AutoCompleteTextView ed_cid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cust_login);

        mDrawer_layout = findViewById(R.id.drawer);
        mToolbar = findViewById(R.id.nav_action);
        setSupportActionBar(mToolbar);
        mToggle = new ActionBarDrawerToggle(this,mDrawer_layout,R.string.open,R.string.close);
        mDrawer_layout.addDrawerListener(mToggle);
        mToggle.syncState();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The underline covers characters 0 to 16, which is the whole text: 8 letters, 3 spaces
        // and 5 letters.
        TextView cus_login = findViewById(R.id.ctv_login);
        SpannableString cus_ss = new SpannableString("Customer   Login");
        cus_ss.setSpan(new UnderlineSpan(), 0,16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        cus_login.setText(cus_ss);

        editTextCId= findViewById(R.id.ed_cname);
        editTextCPassword = findViewById(R.id.ed_cpassword);

        btnCLogin = findViewById(R.id.btn_clog);
        progressDialog = new ProgressDialog(this);
        // One queue per activity instance, stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(CustLoginActivity.this);

        // Only this button uses the activity as its click listener, so onClick need not check
        // which view was tapped.
        btnCLogin.setOnClickListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Each branch starts one screen and finishes this one; the login item reloads this screen,
        // and an unmatched id does nothing.
        if(id == R.id.c_login){
            Intent clogin = new Intent(CustLoginActivity.this, CustLoginActivity.class);
            startActivity(clogin.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
        else if(id == R.id.home){
            Intent home = new Intent(CustLoginActivity.this, PreLoginActivity.class);
            startActivity(home.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
        else if(id == R.id.i_login){
            Intent ilogin = new Intent(CustLoginActivity.this, InvestLoginActivity.class);
            startActivity(ilogin.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
        else if(id == R.id.services){
            Intent com_services = new Intent(CustLoginActivity.this, CompanyServicesActivity.class);
            startActivity(com_services.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
        else if(id == R.id.about) {
            Intent about = new Intent(CustLoginActivity.this, AboutIxsatoActivity.class);
            startActivity(about.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
        else if(id == R.id.contact){
            Intent contactus = new Intent(CustLoginActivity.this, ContactActivity.class);
            startActivity(contactus.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
        else if(id == R.id.gal){
            Intent gal = new Intent(CustLoginActivity.this, GalleryActivity.class);
            startActivity(gal.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
        // False keeps the tapped item from being shown as selected.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(mToggle.onOptionsItemSelected(item)){
            return true;
        }
        else
            return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {

        // Back always goes to PreLoginActivity rather than the previous screen.
        Intent home = new Intent(CustLoginActivity.this, PreLoginActivity.class);
        startActivity(home.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * No menu is inflated; returning true still lets the menu be shown, just with no items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including right after onCreate, so a user with a saved login never
        // stays on the form.
        SharedPreferences sharedPreferences = getSharedPreferences(Cust_Config.CUST_SHARED_PREF_NAME, Context.MODE_PRIVATE);

        CloggedIn = sharedPreferences.getBoolean(Cust_Config.CUST_LOGGEDIN_SHARED_PREF, false);

        if(CloggedIn){
            Intent intent = new Intent(CustLoginActivity.this, CustHomeActivity.class);
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
    }

    /**
     * Both fields are trimmed, so input of only spaces counts as empty; the ID is checked first,
     * so when both are empty only the ID message shows.
     */
    private void login() {

        final String cemail = editTextCId.getText().toString().trim();
        final String cpassword = editTextCPassword.getText().toString().trim();

        if(cemail.isEmpty()){

            Toast.makeText(CustLoginActivity.this, "ID can't be empty...", Toast.LENGTH_SHORT).show();
        }
        else if(cpassword.isEmpty()){

            Toast.makeText(CustLoginActivity.this, "Password can't be empty...", Toast.LENGTH_SHORT).show();
        }

        else {
            // Dismissed in whichever callback Volley delivers, success or error.
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();

            StringRequest stringRequest = new StringRequest(Request.Method.POST, Cust_Config.myCURL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            progressDialog.dismiss();

                            // Case is ignored but whitespace is not: a body of SUCCESS passes,
                            // while success followed by a newline fails and reads as bad
                            // credentials.
                            if(response.equalsIgnoreCase(Cust_Config.CUST_LOGIN_SUCCESS)){

                                // commit writes synchronously, so the flag is stored before this
                                // screen finishes and any later onResume here sees it.
                                SharedPreferences sharedPreferences = CustLoginActivity.this.getSharedPreferences(Cust_Config.CUST_SHARED_PREF_NAME, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putBoolean(Cust_Config.CUST_LOGGEDIN_SHARED_PREF, true);
                                editor.putString(Cust_Config.CEMAIL_SHARED_PREF, cemail);
                                editor.putString(Cust_Config.CPASS_SHARED_PREF, cpassword);
                                editor.commit();
                                Intent intent = new Intent(CustLoginActivity.this, CustHomeActivity.class);
                                startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                finish();
                            }
                            else{
                                // Any other body, including an empty one, is treated as rejected
                                // credentials.
                                Toast.makeText(CustLoginActivity.this,"Invalid username or password",Toast.LENGTH_LONG).show();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Reached on network failures, timeouts or error HTTP statuses, not on
                            // wrong credentials.
                            progressDialog.dismiss();
                            Toast.makeText(CustLoginActivity.this, "Server Problem!", Toast.LENGTH_LONG).show();
                        }
                    }){
                // Volley form-encodes this map as the POST body, under the CID and CPWD keys.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    Map<String, String> params = new HashMap<>();
                    params.put(Cust_Config.KEY_CEMAIL, cemail);
                    params.put(Cust_Config.KEY_CPASSWORD, cpassword);

                    return params;
                }
            };

            // Sends asynchronously; Volley delivers the listeners on the main thread, so they may
            // touch views and start activities.
            requestQueue.add(stringRequest);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatcher threads so this screen's queue does no more work once it is
        // destroyed.
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Without a connection the dialog is shown and no request is made.
        if(!isConnected(CustLoginActivity.this)) buildDialog(CustLoginActivity.this).show();
        else {

                login();
        }
    }

    /**
     * Needs an active network that is connected or connecting and, in addition, a Wi-Fi or mobile
     * network in that state; an active connection over some other transport alone returns false.
     */
    public static boolean isConnected(Context context){

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        if(netInfo!=null && netInfo.isConnectedOrConnecting()){

            android.net.NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            android.net.NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if((mobile != null && mobile.isConnectedOrConnecting() || (wifi != null && wifi.isConnectedOrConnecting()))){

                return true;
            }
            else
                return false;
        }
        else
            return false;
    }
    /**
     * Returns the builder with only a title and message and no buttons, so the user closes the
     * dialog with back; the caller shows it.
     */
    public static AlertDialog.Builder buildDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Internet Connection!");
        builder.setMessage("Enable Mobile Data or WIFI connection.");
        return builder;
    }

}
