package app.ixsato.samratfinanceproject;

import android.os.Bundle;
import android.widget.TextView;

/** Public screen that tells the company's services. */
public class CompanyServicesActivity extends DrawerActivity {

    public CompanyServicesActivity() {
        super(R.layout.info, PreLoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.info_text)).setText(R.string.services_text);
    }
}
