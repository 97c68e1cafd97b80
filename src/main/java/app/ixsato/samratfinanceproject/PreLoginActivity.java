package app.ixsato.samratfinanceproject;

import android.os.Bundle;
import android.view.View;

/** The public home and the app's start: the public drawer and the way to PreOfferActivity. */
public class PreLoginActivity extends DrawerActivity {

    public PreLoginActivity() {
        super(R.layout.pre_login, PreLoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_offer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(PreOfferActivity.class);
            }
        });
    }
}
