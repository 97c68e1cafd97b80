package app.ixsato.samratfinanceproject;

import android.os.Bundle;
import android.widget.TextView;

/** Customer screen about the company. */
public class CustAboutActivity extends DrawerActivity {

    public CustAboutActivity() {
        super(R.layout.cust_info, CustHomeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.info_text)).setText(R.string.about_text);
    }
}
