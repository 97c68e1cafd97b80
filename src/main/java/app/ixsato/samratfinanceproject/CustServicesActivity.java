package app.ixsato.samratfinanceproject;

import android.os.Bundle;
import android.widget.TextView;

/** Customer screen that tells the company's services. */
public class CustServicesActivity extends DrawerActivity {

    public CustServicesActivity() {
        super(R.layout.cust_info, CustHomeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.info_text)).setText(R.string.services_text);
    }
}
