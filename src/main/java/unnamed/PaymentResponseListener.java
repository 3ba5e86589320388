package unnamed;

import android.content.Intent;

/**
 * Receives the payment gateway's result that a host activity (CSFActivity, DownloadMPanAct, MPanActivity,
 * RePrintPanActivity, AndroidXMLParsingActivity) gets in onNewIntent, for the payment screen that registered it.
 */
public interface PaymentResponseListener {

    void onPaymentResponse(Intent intent);
}
