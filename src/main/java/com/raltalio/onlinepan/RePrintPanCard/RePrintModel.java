/*
 * Holds the details of a PAN reprint request as plain Strings: communication address parts,
 * district, state and country, contact details, PAN, pin, amount, coupon number, GSTIN, and the
 * mPAN reference and payment status. Each getter returns its field and each setter stores its
 * argument with no check, trimming or parsing, so null and empty values pass through unchanged.
 * Because the class is Serializable, an instance can travel whole in an Intent extra or a Bundle.
 */
package com.raltalio.onlinepan.RePrintPanCard;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape. Adding, removing or
 * renaming a field changes that value, and a copy serialized before the change then fails to read
 * back with InvalidClassException.
 */
public class RePrintModel implements Serializable{

    /**
     * Address parts are numbered 1 to 4 and 6 to 8, and there is no commAddr5 field.
     */
    private String commAddr1;
    private String commAddr2;
    private String commAddr3;
    private String commAddr4;
    private String commAddr6;
    private String commAddr7;
    private String commAddr8;
    private String commCountry;
    private String commOfficeNm;
    private String commState;
    private String commnDist;
    /**
     * Every field stays null until its setter runs, since no constructor or initializer assigns
     * one.
     */
    private String dob;
    private String emailId;
    private String mobileNo;
    private String panNo;
    private String pinZip;
    /**
     * Kept as text, so any arithmetic on the amount needs parsing by whoever reads it.
     */
    private String rePrintAmount;
    private String rePrintOutCouponNo;
    private String gstin;
    /**
     * For this field and the next, the bean accessors are named getmPan... and setmPan..., with
     * the lower-case m kept after get and set.
     */
    private String mPanReferenceNo;
    private String mPanpaymentStatus;

    public String getCommAddr1() {
        return commAddr1;
    }

    public String getCommAddr2() {
        return commAddr2;
    }

    public String getCommAddr3() {
        return commAddr3;
    }

    public String getCommAddr4() {
        return commAddr4;
    }

    public String getCommAddr6() {
        return commAddr6;
    }

    public String getCommAddr7() {
        return commAddr7;
    }

    public String getCommAddr8() {
        return commAddr8;
    }

    public String getCommCountry() {
        return commCountry;
    }

    public String getCommOfficeNm() {
        return commOfficeNm;
    }

    public String getCommState() {
        return commState;
    }

    public String getCommnDist() {
        return commnDist;
    }

    public String getDob() {
        return dob;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getPanNo() {
        return panNo;
    }

    public String getPinZip() {
        return pinZip;
    }

    public String getRePrintAmount() {
        return rePrintAmount;
    }

    public String getRePrintOutCouponNo() {
        return rePrintOutCouponNo;
    }

    public String getGstin() {
        return gstin;
    }

    public String getmPanReferenceNo() {
        return mPanReferenceNo;
    }

    public String getmPanpaymentStatus() {
        return mPanpaymentStatus;
    }

    public void setCommAddr1(String commAddr1) {
        this.commAddr1 = commAddr1;
    }

    public void setCommAddr2(String commAddr2) {
        this.commAddr2 = commAddr2;
    }

    public void setCommAddr3(String commAddr3) {
        this.commAddr3 = commAddr3;
    }

    public void setCommAddr4(String commAddr4) {
        this.commAddr4 = commAddr4;
    }

    public void setCommAddr6(String commAddr6) {
        this.commAddr6 = commAddr6;
    }

    public void setCommAddr7(String commAddr7) {
        this.commAddr7 = commAddr7;
    }

    public void setCommAddr8(String commAddr8) {
        this.commAddr8 = commAddr8;
    }

    public void setCommCountry(String commCountry) {
        this.commCountry = commCountry;
    }

    public void setCommOfficeNm(String commOfficeNm) {
        this.commOfficeNm = commOfficeNm;
    }

    public void setCommState(String commState) {
        this.commState = commState;
    }

    public void setCommnDist(String commnDist) {
        this.commnDist = commnDist;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setPanNo(String panNo) {
        this.panNo = panNo;
    }

    public void setPinZip(String pinZip) {
        this.pinZip = pinZip;
    }

    public void setRePrintAmount(String rePrintAmount) {
        this.rePrintAmount = rePrintAmount;
    }

    public void setRePrintOutCouponNo(String rePrintOutCouponNo) {
        this.rePrintOutCouponNo = rePrintOutCouponNo;
    }

    public void setGstin(String gstin) {
        this.gstin = gstin;
    }

    public void setmPanReferenceNo(String mPanReferenceNo) {
        this.mPanReferenceNo = mPanReferenceNo;
    }

    public void setmPanpaymentStatus(String mPanpaymentStatus) {
        this.mPanpaymentStatus = mPanpaymentStatus;
    }
}
