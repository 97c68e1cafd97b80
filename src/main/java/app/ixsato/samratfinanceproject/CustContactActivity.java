package app.ixsato.samratfinanceproject;

/** Customer screen that tells how to contact the company. */
public class CustContactActivity extends InfoActivity {

    public CustContactActivity() {
        super(R.layout.cust_info, CustHomeActivity.class, R.string.contact_text);
    }
}
