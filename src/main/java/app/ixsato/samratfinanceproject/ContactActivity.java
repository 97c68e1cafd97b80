package app.ixsato.samratfinanceproject;

/** Public screen that tells how to contact the company. */
public class ContactActivity extends InfoActivity {

    public ContactActivity() {
        super(R.layout.info, PreLoginActivity.class, R.string.contact_text);
    }
}
