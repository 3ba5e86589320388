/*
 * Follows page-load progress for a PaymentWebView. Once a URL passes 20 percent it is added to s
 * if s lacks it, and at 100 percent v is hidden and t shown.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.billdesk.sdk.PaymentWebView;
import com.billdesk.utils.Helper;

public class ProgressChromeClient extends WebChromeClient {

    public final PaymentWebView paymentView;

    public ProgressChromeClient(PaymentWebView paymentWebView) {
        this.paymentView = paymentWebView;

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        // URLs for which Helper.j returns "NA" skip both the recording and the view changes.
        if (Helper.j(view.getUrl()).equals("NA")) return;

        if (!paymentView.s.contains(view.getUrl()) && newProgress > 20) {

            String r = paymentView.r;
            view.getUrl();

            paymentView.s.add(view.getUrl());

        }
        if (newProgress == 100) {
            paymentView.v.setVisibility(View.GONE);
            paymentView.t.setVisibility(View.VISIBLE);
        }
    }
}
