package app.ixsato.samratfinanceproject;

import android.os.Bundle;
import android.widget.TextView;

/** Customer screen that tells how to contact the company. */
public class CustContactActivity extends DrawerActivity {

    public CustContactActivity() {
        super(R.layout.cust_info, CustHomeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.info_text)).setText(R.string.contact_text);
    }
}
