/*
 * Holds the name of the custprofile preferences file and the string keys for customer profile
 * fields stored in it. These are plain constants with no logic. The code that writes a field and
 * the code that reads it must use the same constant for the data to match.
 */
package app.ixsato.samratfinanceproject;

public class CustProfileDetails {

        /**
         * Changing this name or any key value leaves data saved under the old one unread by code
         * that uses the new one.
         */
        public static final String CUST_PSHARED_PREF_NAME = "custprofile";
        public static final String CNAME_sPREF = "cname";
        public static final String CMOB_sPREF = "coccu";
        public static final String CMAIL_sPREF = "cmail";
        public static final String CADDR_sPREF = "caddr";
        public static final String CDOA_sPREF = "cdoa";
        public static final String CINSC_sPREF = "cinsc";
        public static final String CCNO_sPREF = "ccno";
        public static final String COCCU_sPREF = "coccu";
        public static final String CMYR_sPREF = "cmyr";
        public static final String CLTRM_sPREF = "cltrm";
        public static final String CMAKE_sPREF = "cmake";
        public static final String CLAMT_sPREF = "clamt";
        public static final String CEMI1_sPREF = "cemi1";
        public static final String CEMI2_sPREF = "cemi2";
        public static final String CEDAT_sPREF = "cedat";
        public static final String CSDAT_sPREF = "csdat";
        public static final String CFINE_sPREF = "cfine";
        public static final String CGNAM_sPREF = "cgnam";
        public static final String CGFN_sPREF = "cgfn";
        public static final String CGMOB_sPREF = "cgmob";
        public static final String CGOCC_sPREF = "cgocc";
        public static final String CGADD_sPREF = "cgadd";
        public static final String CRNO_sPREF = "crno";
        public static final String COCCU1_sPREF = "coccu1";
        public static final String CENO_sPREF = "ceno";
        public static final String COFFS_sPREF = "coffs";

}
