package unnamed;

import android.os.CountDownTimer;

/**
 * Waits for the merchant's response after PayU's result; when the time runs out the handler
 * finishes with the result it has.
 */
public class MerchantResponseTimer extends CountDownTimer {

    public final UpiResultHandler handler;

    public MerchantResponseTimer(UpiResultHandler handler, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.handler = handler;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        handler.finishWithResult();
    }
}
