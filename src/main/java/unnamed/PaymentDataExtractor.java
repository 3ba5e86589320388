/*
 * Reads the paymentDataJson string extra from an intent, null when absent.
 */
package unnamed;

import android.content.Intent;

public final class PaymentDataExtractor {
    public static String getPaymentDataJson(Intent intent) {
        return intent.getStringExtra("paymentDataJson");
    }
}
