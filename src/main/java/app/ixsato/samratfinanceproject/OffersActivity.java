package app.ixsato.samratfinanceproject;

/** Customer screen for the customers' offers. */
public class OffersActivity extends InfoActivity {

    public OffersActivity() {
        super(R.layout.cust_info, CustHomeActivity.class, R.string.offers_text);
    }
}
