package unnamed;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the Google Pay in-app payments client (not served), as the copied PayU GPay code
 * (GPayHandler) calls it. No payment is ever made: it answers that Google Pay is not ready to pay,
 * so that code takes its non-in-app route.
 */
public class ReadyToPayClient {

    public Task<Boolean> checkReadyToPay(Activity activity, String paymentMethodsJson) throws NoSuchAlgorithmException {
        return Tasks.forResult(Boolean.FALSE);
    }
}
