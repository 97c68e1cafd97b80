/*
 * Constants for a login flow: the form keys, the endpoint, the response body that means success,
 * and the myloginapp preferences file with its keys for email, password and a logged-in flag.
 */
package app.ixsato.samratfinanceproject;

public class Config {

    public static final String KEY_EMAIL = "IID";
    public static final String KEY_PASSWORD = "IPWD";
    public static final String myURL = "https://www.lender-portal.example/API/login.php";

    public static final String LOGIN_SUCCESS = "success";
    public static final String SHARED_PREF_NAME = "myloginapp";
    public static final String EMAIL_SHARED_PREF = "email";
    public static final String PASS_SHARED_PREF = "ipass";
    public static final String LOGGEDIN_SHARED_PREF = "loggedin";

}
