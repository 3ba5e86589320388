/*
 * Keeps one process-wide ContextHolder, created lazily from the first Context passed to
 * getInstance; later calls return that same holder and ignore their argument. peekInstance reads
 * it without creating one, so it returns null before the first getInstance.
 */
package unnamed;

import android.content.Context;

public class ContextHolder {
    public ContextHolder(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }

    public static ContextHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (ContextHolder.class) {
                if (instance == null) {
                    instance = new ContextHolder(context);
                }
            }
        }
        return instance;
    }

    public static ContextHolder peekInstance() {
        return ContextHolder.instance;
    }

    public Context context;
    public static volatile ContextHolder instance;
}
