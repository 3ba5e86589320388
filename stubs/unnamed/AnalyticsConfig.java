package unnamed;

/**
 * Stand-in for the analytics settings of the newer PayU analytics library that the copied PayU code
 * (AnalyticsEventSender, AnalyticsTracker) was written against (that version is not served): the
 * app name and the account id and secret of the analytics account.
 */
public class AnalyticsConfig {

    private String appName;
    private String accountId;
    private String secret;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
