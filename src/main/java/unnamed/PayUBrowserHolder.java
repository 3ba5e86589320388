/*
 * Abstract holder with one public field for a custom browser callback.
 */
package unnamed;

import com.payu.custombrowser.PayUCustomBrowserCallback;

public abstract class PayUBrowserHolder {
    public PayUCustomBrowserCallback callback;
}
