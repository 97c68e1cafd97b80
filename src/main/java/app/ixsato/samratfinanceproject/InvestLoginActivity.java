/*
 * Runs the investor login on the customer login layout, with only the header text changed. A
 * button click first checks connectivity through CustLoginActivity's static helpers and shows its
 * dialog when offline. Otherwise login checks the trimmed fields and posts them under Config's
 * keys to Config.myURL. A reply equal to Config.LOGIN_SUCCESS, ignoring case, saves a logged-in
 * flag with the credentials in Config's preferences file and shows a toast. Any other reply, or an
 * error, shows a message instead. The progress dialog is dismissed in both listeners, and the
 * screen stays open either way.
 */
package app.ixsato.samratfinanceproject;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/**
 * The customer login's twin for investors, on the same layout, with Config in place of
 * Cust_Config. No investor area exists: a good login is saved and told, nothing more.
 */
public class InvestLoginActivity extends DrawerActivity implements View.OnClickListener {

    /**
     * These fields come from the customer layout's ids, because the constructor uses
     * R.layout.cust_login.
     */
    private EditText editTextId, editTextPassword;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;

    public InvestLoginActivity() {
        // Back from here leads to PreLoginActivity.
        super(R.layout.cust_login, PreLoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.ctv_login)).setText("Investor   Login");

        editTextId = findViewById(R.id.ed_cname);
        editTextPassword = findViewById(R.id.ed_cpassword);
        progressDialog = new ProgressDialog(this);
        // One queue per screen, reused by every click; onDestroy stops it.
        requestQueue = Volley.newRequestQueue(InvestLoginActivity.this);
        findViewById(R.id.btn_clog).setOnClickListener(this);
    }

    private void login() {

        // Trimming makes input made only of spaces count as empty. For example, " " becomes "" and
        // gives the password message.
        final String email = editTextId.getText().toString().trim();
        final String password = editTextPassword.getText().toString().trim();

        // The id is checked before the password, so a click shows at most one message and sends
        // nothing while either field is empty.
        if (email.isEmpty()) {
            Toast.makeText(InvestLoginActivity.this, "ID can't be empty...", Toast.LENGTH_SHORT).show();
        } else if (password.isEmpty()) {
            Toast.makeText(InvestLoginActivity.this, "Password can't be empty...", Toast.LENGTH_SHORT).show();
        } else {
            progressDialog.setMessage("Please Wait...");
            // The dialog stays up until a listener dismisses it; a reply or an error each do so.
            progressDialog.show();

            StringRequest stringRequest = new StringRequest(Request.Method.POST, Config.myURL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            progressDialog.dismiss();

                            // The whole body is compared, so a success word with extra text or
                            // whitespace around it counts as a refusal.
                            if (response.equalsIgnoreCase(Config.LOGIN_SUCCESS)) {
                                SharedPreferences sharedPreferences = getSharedPreferences(Config.SHARED_PREF_NAME, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putBoolean(Config.LOGGEDIN_SHARED_PREF, true);
                                editor.putString(Config.EMAIL_SHARED_PREF, email);
                                editor.putString(Config.PASS_SHARED_PREF, password);
                                // commit() writes synchronously, so the values are stored before
                                // the toast shows.
                                editor.commit();
                                Toast.makeText(InvestLoginActivity.this, "Login successful", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(InvestLoginActivity.this, "Invalid username or password", Toast.LENGTH_LONG).show();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();
                            Toast.makeText(InvestLoginActivity.this, "Server Problem!", Toast.LENGTH_LONG).show();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    // Volley calls this when it builds the POST body, and it uses the final values
                    // captured at the click.
                    Map<String, String> params = new HashMap<>();
                    params.put(Config.KEY_EMAIL, email);
                    params.put(Config.KEY_PASSWORD, password);
                    return params;
                }
            };

            // Neither reply changes the screen: success only saves and shows a toast.
            requestQueue.add(stringRequest);
        }
    }

    @Override
    protected void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Connectivity is checked before the fields, so when offline only the dialog shows, even
        // with empty fields.
        if (!CustLoginActivity.isConnected(InvestLoginActivity.this)) CustLoginActivity.buildDialog(InvestLoginActivity.this).show();
        else login();
    }
}
