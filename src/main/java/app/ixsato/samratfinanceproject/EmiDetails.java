/*
 * Names the custemi preferences file and one key per field of Emi, in the same order, for storing
 * a single EMI record's values.
 */
package app.ixsato.samratfinanceproject;

public class EmiDetails {

        public static final String CUST_EMI_PREF_NAME = "custemi";
        public static final String EAMT_sPREF = "ceamt";
        public static final String EFINE_sPREF = "cefine";
        public static final String EDAMT_sPREF = "cedamt";
        public static final String EDAT_sPREF = "cedat";
        public static final String ERAMT_sPREF = "ceramt";
        public static final String EPDAT_sPREF = "cepdat";
        public static final String EPREF_sPREF = "cepref";
        public static final String ESTAT_sPREF = "cestat";

    }
