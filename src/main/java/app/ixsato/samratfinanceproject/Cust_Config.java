/*
 * Constants for the customer login: the form keys posted by CustLoginActivity, the endpoint it
 * posts to, the response body that means success, and the custloginapp preferences file with its
 * keys.
 */
package app.ixsato.samratfinanceproject;

public class Cust_Config {
    public static final String KEY_CEMAIL = "CID";
    public static final String KEY_CPASSWORD = "CPWD";
    public static final String KEY_CFNAM = "CFNAM";
    public static final String KEY_COCCU = "COCCU";
    public static final String myCURL = "https://www.lender-portal.example/API/clogin.php";

    public static final String CUST_LOGIN_SUCCESS = "success";
    public static final String CUST_SHARED_PREF_NAME = "custloginapp";
    public static final String CEMAIL_SHARED_PREF = "cemail";
    public static final String CPASS_SHARED_PREF = "cpass";
    public static final String CFNAM_SHARED_PREF = "cfnam";
    public static final String COCCU_SHARED_PREF = "coccu";
    /**
     * Same key text as in Config, but stored in a different preferences file, so the two never
     * collide.
     */
    public static final String CUST_LOGGEDIN_SHARED_PREF = "loggedin";

}
