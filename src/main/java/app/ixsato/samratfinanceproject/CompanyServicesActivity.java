package app.ixsato.samratfinanceproject;

/** Public screen that tells the company's services. */
public class CompanyServicesActivity extends InfoActivity {

    public CompanyServicesActivity() {
        super(R.layout.info, PreLoginActivity.class, R.string.services_text);
    }
}
