package app.ixsato.samratfinanceproject;

import android.os.Bundle;
import android.widget.TextView;

/** An information screen: its side's drawer and a short text from strings.xml. */
abstract class InfoActivity extends DrawerActivity {

    private final int text;

    InfoActivity(int layout, Class<?> home, int text) {
        super(layout, home);
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.info_text)).setText(text);
    }
}
