package unnamed;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Stand-in for the BillDesk SDK's shared payment state (the SDK is not served; no screen of this
 * app opens the SDK screens that fill it). Members are named as the copied SDK code in unnamed
 * (PaymentMenuFragment, UrlRequestTask) calls them: e the amount shown, t the menu keys (quick pay
 * first), l whether quick pay is on, k the SDK's configuration reply, b the prefix of the menu
 * entries kept in the screen's preferences, p the logos already loaded, by URL.
 */
public final class PaymentState {

    public static String e = "";
    public static String[] t = {"quickpay", "netbanking", "creditcard", "debitcard"};
    public static boolean l;
    public static JsonResponse k;
    public static String b = "";
    public static HashMap<String, Bitmap> p = new HashMap<>();

    private PaymentState() {
    }
}
