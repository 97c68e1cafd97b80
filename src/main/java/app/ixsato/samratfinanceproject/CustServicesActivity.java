package app.ixsato.samratfinanceproject;

/** Customer screen that tells the company's services. */
public class CustServicesActivity extends InfoActivity {

    public CustServicesActivity() {
        super(R.layout.cust_info, CustHomeActivity.class, R.string.services_text);
    }
}
