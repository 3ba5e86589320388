/*
 * Helpers for a card payment flow: form-encoded POST requests over HTTPS, card number and CVV
 * checks, PostData error results and device identifiers. getCardType classifies a number by its
 * leading digits, and isValidCardNumber and isValidCvv branch on that type. isValidCardNumber ends
 * in the Luhn checksum. toFormParam pieces each end in an ampersand, and trimTrailingAmpersand
 * removes the last one from the joined body.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.payu.india.Model.PostData;

import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public class PaymentUtils {

    /**
     * Six-digit prefixes that getCardType checks only after a number has matched a MAES pattern; a
     * hit turns the result into "SMAE", which isValidCvv accepts with any CVV.
     */
    public static Set<String> knownBins = new HashSet<String>();

    static {
        knownBins.add("504435");
        knownBins.add("504645");
        knownBins.add("504775");
        knownBins.add("504809");
        knownBins.add("504993");
        knownBins.add("600206");
        knownBins.add("603845");
        knownBins.add("622018");
        knownBins.add("504774");
    }

    public static HttpsURLConnection openPostConnection(String urlString, String postData) {
        try {
            // A timeout of -1 tells openPostConnectionWithContentType to leave the connect timeout
            // at its default.
            return openPostConnectionWithTimeout(urlString, postData, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static HttpsURLConnection openPostConnectionWithTimeout(String urlString, String postData, int timeout) {
        return openPostConnectionWithContentType(urlString, postData, timeout, "application/x-www-form-urlencoded");
    }

    public static HttpsURLConnection openPostConnectionWithContentType(String urlString, String postData, int timeout, String contentType) {
        HttpsURLConnection con = null;
        try {
            con = (HttpsURLConnection) new URL(urlString).openConnection();
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            if (timeout != -1) {
                con.setConnectTimeout(timeout);
            }

            // Headers must be set before getOutputStream below, which opens the connection;
            // setting them afterwards fails with an IllegalStateException.
            con.setRequestProperty("Content-Type", contentType);
            if (postData != null) {
                // The length is counted from the same default-charset bytes that are written
                // below, so header and body agree even for non-ASCII text.
                con.setRequestProperty("Content-Length", String.valueOf(postData.getBytes().length));
            }

            con.setSSLSocketFactory(new Tls12SocketFactory());

            if (postData != null) {
                byte[] postDataBytes = postData.getBytes();
                con.getOutputStream().write(postDataBytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is logged and reported as a null return, whether it is a malformed URL,
            // an http URL failing the HttpsURLConnection cast, or an I/O error.
            con = null;
        }

        return con;
    }

    public PostData generalError(String description) {
        return buildPostData(
                5001,
                "ERROR",
                description);
    }

    public PostData errorResponse(int code, String description) {
        return buildPostData(code, "ERROR", description);
    }

    /**
     * Packs a code, status and description into a PostData; generalError uses code 5001 and
     * errorResponse a caller-chosen code, both with status "ERROR".
     */
    public PostData buildPostData(int code, String status, String description) {
        PostData responseData = new PostData();
        responseData.setCode(code);
        responseData.setStatus(status);
        responseData.setResult(description);
        return responseData;
    }

    public Boolean isValidLuhn(String ccNumber) {


        // Walks the digits right to left, doubling every second one; a doubled value above 9 loses
        // 9 through (num % 10) + 1, so 7 becomes 14, then 5. For "18": 8 adds 8, then 1 doubles to
        // 2, the sum is 10, and the result is TRUE.
        int sum = 0;
        boolean alternate = false;
        for (int i = ccNumber.length() - 1; i >= 0; i--) {
            String n = ccNumber.substring(i, i+1);
            // Any non-digit character, such as a space or dash, makes parseInt throw
            // NumberFormatException; an empty string skips the loop and yields TRUE.
            int num = Integer.parseInt(n);
            if (alternate) {
                num *= 2;
                if (num > 9) {
                    num = (num % 10) + 1;
                }
            }
            sum += num;
            alternate = !alternate;
        }
        return sum % 10 == 0 ? Boolean.TRUE : Boolean.FALSE;
    }

    public Boolean isValidCardNumber(String cardNumber) {

        // Numbers shorter than 12 are rejected outright; every longer number returns the Luhn
        // result, whichever branch its type and length select.
        if (cardNumber.length() < 12) {
            return Boolean.FALSE;
        } else if (getCardType(cardNumber).contentEquals("RUPAY") && cardNumber.length() == 16) {
            return isValidLuhn(cardNumber);
        } else if (getCardType(cardNumber).contentEquals("VISA") && cardNumber.length() == 16) {
            return isValidLuhn(cardNumber);
        } else if (getCardType(cardNumber).contentEquals("MAST") && cardNumber.length() == 16) {
            return isValidLuhn(cardNumber);
        } else if ((getCardType(cardNumber).contentEquals("MAES") || getCardType(cardNumber).contentEquals("SMAE")) &&
                (cardNumber.length() >= 12 && cardNumber.length() <= 19)) {
            return isValidLuhn(cardNumber);
        } else if (getCardType(cardNumber).contentEquals("DINR") && cardNumber.length() == 14) {
            return isValidLuhn(cardNumber);
        } else if (getCardType(cardNumber).contentEquals("AMEX") && cardNumber.length() == 15) {
            return isValidLuhn(cardNumber);
        } else if (getCardType(cardNumber).contentEquals("JCB") && cardNumber.length() == 16) {
            return isValidLuhn(cardNumber);
        } else {
            return isValidLuhn(cardNumber);
        }
    }

    public boolean isValidCvv(String cardNumber, String cvv) {
        String cardName = getCardType(cardNumber);
        boolean status = false;
        // Types SMAE and UNDEFINED accept any CVV; AMEX needs exactly four characters and every
        // other type exactly three, so "371..." passes with "1234" but fails with "123".
        if (cardName.contentEquals("SMAE")) {
            status = true;
        } else if (cardName.contentEquals("UNDEFINED")) {
            status = true;
        } else if (cardName.contentEquals("")) {
            status = false;
        } else {
            boolean amexCase = cardName.contentEquals("AMEX") & cvv.length() == 4;
            boolean otherCase = !cardName.contentEquals("AMEX") && cvv.length() == 3;
            if (amexCase == true) {
                status = true;
            } else if (otherCase == true) {
                status = true;
            } else {
                status = false;
            }
        }
        return status;
    }

    public String toFormParam(String key, String value) {
        // For example, ("amount", "10") gives "amount=10&"; the trailing ampersand lets pieces be
        // concatenated directly.
        return key + "=" + value + "&";
    }

    /**
     * The first match wins, so anything starting with 4 is VISA. A RuPay number is recognised
     * by its first six digits, whether the rest of the number follows or not.
     */
    public String getCardType(String cardNumber) {
        if (cardNumber.startsWith("4")) {
            return "VISA";
        } else if (cardNumber.matches("^(508[5-9][0-9][0-9]|60698[5-9]|60699[0-9]|607[0-8][0-9][0-9]|6079[0-7][0-9]|60798[0-4]|(?!608000)608[0-4][0-9][0-9]|608500|6521[5-9][0-9]|652[2-9][0-9][0-9]|6530[0-9][0-9]|6531[0-4][0-9])[\\d]*")) {
            return "RUPAY";
        } else if (cardNumber.matches("^((6304)|(6706)|(6771)|(6709))[\\d]+")) {
            return "LASER";
        } else if (cardNumber.matches("6(?:011|5[0-9]{2})[0-9]{12}[\\d]+")) {
            return "LASER";
        } else if (cardNumber.matches("(5[06-8]|6\\d)\\d{14}(\\d{2,3})?[\\d]+") || cardNumber.matches("(5[06-8]|6\\d)[\\d]+") || cardNumber.matches("((504([435|645|774|775|809|993]))|(60([0206]|[3845]))|(622[018])\\d)[\\d]+")) {
            if (cardNumber.length() >= 6 && knownBins.contains(cardNumber.substring(0, 6)))
                return "SMAE";
            return "MAES";
        } else if (cardNumber.matches("^5[1-5][\\d]+") || cardNumber.matches("^(222[1-9][0-9]{2}|22[3-9][0-9]{3}|2[3-6][0-9]{4}|27[0-1][0-9]{3}|2720[0-9]{2})[\\d]*$")) {
            return "MAST";
        } else if (cardNumber.matches("^3[47][\\d]+")) {
            return "AMEX";
        } else if (cardNumber.startsWith("36") || cardNumber.matches("^30[0-5][\\d]+") || cardNumber.matches("2(014|149)[\\d]+")) {
            return "DINR";
        } else if (cardNumber.matches("^35(2[89]|[3-8][0-9])[\\d]+")) {
            return "JCB";
        } else {
            return "UNDEFINED";
        }
    }

    public String getDeviceId2() {
        String deviceId = "default";
        try {
              // Any exception, such as a missing phone-state permission or a failure getting the
              // context from ContextHolder, falls back to "default".
              deviceId = ((TelephonyManager) ContextHolder.peekInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (Exception e) {
            deviceId = "default";
        }
        return deviceId;
    }

    public String getAndroidId() {
        String deviceId = "default";
        try {
            deviceId = Settings.Secure.getString(ContextHolder.peekInstance().getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            deviceId = "default";
        }
        return deviceId;
    }

    public String trimTrailingAmpersand(String data) {
        // Expects a non-empty string, since an empty one makes charAt(-1) throw
        // StringIndexOutOfBoundsException; only one trailing ampersand is removed, so "a=1&b=2&"
        // becomes "a=1&b=2".
        if (data.charAt(data.length() - 1) == '&') {
            data = data.substring(0, data.length() - 1);
        }
        return data;
    }
}
