package app.ixsato.samratfinanceproject;

import android.os.Bundle;
import android.widget.TextView;

/** Public screen that tells how to contact the company. */
public class ContactActivity extends DrawerActivity {

    public ContactActivity() {
        super(R.layout.info, PreLoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.info_text)).setText(R.string.contact_text);
    }
}
