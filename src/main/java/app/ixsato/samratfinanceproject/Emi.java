/*
 * Holds one EMI record as eight strings set once in the constructor, with a getter for each.
 * EmiAdapter reads them to fill one row, and getEstat decides which status switch that row shows.
 */
package app.ixsato.samratfinanceproject;

public class Emi{
    private String eamt1;
    private String efine1;
    private String edamt1;
    private String edat1;
    private String eramt1;
    private String epdat1;
    private String epref1;
    private String estat1;

    /**
     * All parameters are Strings, so arguments passed in the wrong order still compile; callers
     * must follow this order.
     */
    public Emi(String eamt1, String efine1, String edamt1, String edat1, String eramt1, String epdat1, String epref1, String estat1) {
        this.eamt1 = eamt1;
        this.efine1 = efine1;
        this.edamt1 = edamt1;
        this.edat1 = edat1;
        this.eramt1 = eramt1;
        this.epdat1 = epdat1;
        this.epref1 = epref1;
        this.estat1 = estat1;
    }

    public String getEamt() {
        return eamt1;
    }

    public String getEfine() {
        return efine1;
    }

    public String getEdamt() {
        return edamt1;
    }

    public String getEdat() {
        return edat1;
    }

    public String getEramt() {
        return eramt1;
    }

    public String getEpdat() {
        return epdat1;
    }

    public String getEpref() {
        return epref1;
    }

    public String getEstat() {
        return estat1;
    }
}
