package app.ixsato.samratfinanceproject;

import android.os.Bundle;
import android.widget.TextView;

/** Customer screen for the customers' offers. */
public class OffersActivity extends DrawerActivity {

    public OffersActivity() {
        super(R.layout.cust_info, CustHomeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.info_text)).setText(R.string.offers_text);
    }
}
