package app.ixsato.samratfinanceproject;

/** Customer screen about the company. */
public class CustAboutActivity extends InfoActivity {

    public CustAboutActivity() {
        super(R.layout.cust_info, CustHomeActivity.class, R.string.about_text);
    }
}
