/*
 * Plain mutable holder for one stored notification, filled through setters and read through
 * getters. Each field mirrors a column of the notifications table, but the id is kept as text
 * rather than as the integer key.
 */
package unnamed;

/** One stored notification as NotificationPane lists it. */
public class DeviceInfo {
    /**
     * The row's _id as a string. deleteById takes an int, so this value must be parsed back before
     * a row is deleted.
     */
    private String id;
    private String message;
    private String appNo;
    private String appType;
    private String paymentStatus;
    private String esignStatus;
    /**
     * The stored time text, in the "dd/MM/yyyy HH:mm" form that insertNotification writes.
     */
    private String date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAppNo() {
        return appNo;
    }

    public void setAppNo(String appNo) {
        this.appNo = appNo;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getEsignStatus() {
        return esignStatus;
    }

    public void setEsignStatus(String esignStatus) {
        this.esignStatus = esignStatus;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
