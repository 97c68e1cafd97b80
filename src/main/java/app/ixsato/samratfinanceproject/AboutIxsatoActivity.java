package app.ixsato.samratfinanceproject;

import android.os.Bundle;
import android.widget.TextView;

/** Public screen about the company. */
public class AboutIxsatoActivity extends DrawerActivity {

    public AboutIxsatoActivity() {
        super(R.layout.info, PreLoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.info_text)).setText(R.string.about_text);
    }
}
