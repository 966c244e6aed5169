/*
 * Holds one record of mobile, name, CNIC and address as strings; DetailsAdapter reads all four to
 * fill a row and copies the CNIC on a long press.
 */
package com.MX.Syvemex.simownerchecker;

public class DetailsModel {
    private String Mobile;

    /**
     * This is the only constructor, and it takes the values in the order mobile, name, CNIC,
     * address; there is no no-argument constructor.
     */
    public DetailsModel(String mobile, String NAME, String CNIC, String ADDRESS) {
        Mobile = mobile;
        this.NAME = NAME;
        this.CNIC = CNIC;
        this.ADDRESS = ADDRESS;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getCNIC() {
        return CNIC;
    }

    public void setCNIC(String CNIC) {
        this.CNIC = CNIC;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    private String NAME;
    private String CNIC;
    private String ADDRESS;
}
