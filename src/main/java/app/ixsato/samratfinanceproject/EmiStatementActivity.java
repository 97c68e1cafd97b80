/*
 * Shows the saved customer's EMI rows in a vertical RecyclerView. onCreate calls emi_statement,
 * which reads the id and password from "custloginapp" and posts them as CID and CPWD through a new
 * Volley queue. Each object in the reply's ixsatoEmi array becomes an Emi appended to emiList, and
 * an EmiAdapter over that list is set only after the whole array is read. A network error shows a
 * toast, and unreadable JSON prints a stack trace and sets no adapter. onDestroy stops the queue.
 */
package app.ixsato.samratfinanceproject;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the saved customer's EMIs, fetched with the login kept in "custloginapp" as
 * CustHomeActivity posts it. A refused login gets an empty "ixsatoEmi" array and shows no rows.
 */
public class EmiStatementActivity extends DrawerActivity {

    /**
     * Filled only by the single request that onCreate sends, so rows are not added twice.
     */
    private final List<Emi> emiList = new ArrayList<>();
    private RecyclerView recyclerView;
    private RequestQueue requestQueue;

    public EmiStatementActivity() {
        super(R.layout.emi_statement, CustHomeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = findViewById(R.id.emi_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        emi_statement();
    }

    private void emi_statement() {
        // If nothing was saved, the "Not Available" defaults are posted as they are, and the
        // server decides the reply.
        SharedPreferences sharedPreferences = getSharedPreferences("custloginapp", Context.MODE_PRIVATE);
        final String id = sharedPreferences.getString("cemail", "Not Available");
        final String pass = sharedPreferences.getString("cpass", "Not Available");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.lender.example/API/cemi.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonarray = new JSONObject(response).getJSONArray("ixsatoEmi");
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject emi = jsonarray.getJSONObject(i);
                        // All eight keys must be present on each element. One missing key throws a
                        // JSONException that skips the adapter, so even the rows already read are
                        // not shown.
                        emiList.add(new Emi(emi.getString("EAMT"), emi.getString("EFINE"), emi.getString("EDAMT"),
                                emi.getString("EDAT"), emi.getString("ERAMT"), emi.getString("EPDAT"),
                                emi.getString("EPREF"), emi.getString("ESTAT")));
                    }
                    // The adapter is set even when the array is empty, which gives a list with
                    // zero rows rather than no adapter.
                    recyclerView.setAdapter(new EmiAdapter(EmiStatementActivity.this, emiList));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley error, including an HTTP error status, leads to this same message.
                Toast.makeText(EmiStatementActivity.this, "Check Internet Connection!", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<String, String>();
                param.put("CID", id);
                param.put("CPWD", pass);
                return param;
            }
        };

        // The queue is created only here. Since onCreate always calls emi_statement, onDestroy
        // finds it set.
        requestQueue = Volley.newRequestQueue(EmiStatementActivity.this);
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        // Stopping halts the queue's dispatchers once the screen is going away.
        requestQueue.stop();
        super.onDestroy();
    }
}
