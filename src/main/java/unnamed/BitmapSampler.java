package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

/** Picks the sample size for decoding a picture at about the size it will be shown. */
public class BitmapSampler {

    public Context context;

    public BitmapSampler(Context context) {
        this.context = context;
    }

    /**
     * The largest power of two that keeps the decoded width and height at or above the requested
     * ones. options must hold the picture's size (a decode with inJustDecodeBounds).
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        while (options.outHeight / (inSampleSize * 2) >= reqHeight && options.outWidth / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
