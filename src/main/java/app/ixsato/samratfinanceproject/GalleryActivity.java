package app.ixsato.samratfinanceproject;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

/** Public twin of CustGalleryActivity: the same pictures, with the public drawer. */
public class GalleryActivity extends DrawerActivity {

    public GalleryActivity() {
        super(R.layout.gallery, PreLoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager viewpage = findViewById(R.id.viewPage);
        viewpage.setAdapter(new ImageAdapter(this));
    }
}
