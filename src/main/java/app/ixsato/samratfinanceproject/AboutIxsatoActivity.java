package app.ixsato.samratfinanceproject;

/** Public screen about the company. */
public class AboutIxsatoActivity extends InfoActivity {

    public AboutIxsatoActivity() {
        super(R.layout.info, PreLoginActivity.class, R.string.about_text);
    }
}
