/*
 * Shows an application number and opens the e-sign URL with an encrypted payload when the e-sign
 * button is pressed. onViewCreated reads appNo, formType and applType from the arguments.
 * buildEncryptedData puts them, trimmed and upper-cased, into a JSON object together with a value
 * that encryptWithRandomKey encrypts under a random numeric key, then encrypts the whole JSON with
 * a second key. buildEncryptedData also sets eSignUrl, which is why the click handler calls
 * getEncryptedData before getESignUrl.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;

import java.net.URLEncoder;
import java.security.SecureRandom;

import org.apache.commons.codec.binary.Base64;

public class ESignFragment extends Fragment {

    public String appNo = "";
    public String formType = "";
    public String applType = "";
    public String eSignUrl = "";

    /**
     * Returns null if any step throws, and the click handler treats that as failure.
     */
    public final String buildEncryptedData() {

        // The URL is assigned here rather than at declaration, so getESignUrl returns an empty
        // string until this method has run.
        eSignUrl = "https://www.eservice.example/mobappConnect/gotoeSign3";

        try {
            StringStore cipher = CipherFactory.create("AES");
            JsonResponse jsonResponse = new JsonResponse();
            // If an argument was missing, its field is null and trim throws; the catch below turns
            // that into a null result.
            jsonResponse.put("appNo", appNo.trim().toUpperCase());
            jsonResponse.put("formType", formType.trim().toUpperCase());
            jsonResponse.put("applType", applType.trim().toUpperCase());

            // The decoded value is not stored directly; encryptWithRandomKey wraps it before it
            // goes into usercode.
            String userIp = Base64Decoder.decode(getActivity(), "KD6y2rCFeXl2KsiTQwyP4H+RDwNB1nPvr5jnGewBvcTeAgBCR0nSgnB57EbxT1WCGM5CpwHfzhfYA4XQqaoGMvx9oxTQh/0htH9U1Au5IzF8hdiDol05J1jZ4pZ+eTyUVHaxRg+EbQildZT/NDFHH7H2Izypb873");
            userIp = encryptWithRandomKey(userIp);

            jsonResponse.put("usercode", userIp);

            String idd = Base64Decoder.decode(getActivity(), "MzSBoajFSkNRNZuTIHHUkxU/mZRUdkJMjOkCK891");

            // The whole JSON, including the already encrypted usercode, is encrypted again under
            // this decoded key.
            cipher.setKey(idd);
            String sts = cipher.encrypt(jsonResponse.toString());

            return sts;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Builds an 8-digit decimal key from SecureRandom, for example 04719382, and encrypts the
     * input with it. It returns Base64 of the ciphertext, a colon and the key, so the key travels
     * with the ciphertext. Returns null if encryption throws.
     */
    public final String encryptWithRandomKey(String a) {
        SecureRandom r = new SecureRandom();
        String Alphabet = "";
        for (int j = 0; j < 8; j++) {
            // nextInt(10) yields one digit from 0 to 9, and string concatenation keeps any leading
            // zeros.
            Alphabet += Integer.toString(r.nextInt(10));

        }

        try {
            StringStore cipher = CipherFactory.create("AES");
            cipher.setKey(Alphabet);
            String useripd = cipher.encrypt(a);
            System.out.println(" useripdenc:-" + useripd);
            a = useripd + ":" + Alphabet;
            // getBytes here uses the platform default charset.
            byte[] encodeBytes = Base64.encodeBase64(a.getBytes());
            String b = new String(encodeBytes);

            return b;
        } catch (Exception e) {
            System.out.println("e = " + e);
            return null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // To Prevent screenshots
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        View view = inflater.inflate(R.layout.e_sign, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getString returns null for a missing key. The field then stays null, and
        // buildEncryptedData later returns null.
        appNo = (String) getArguments().getString("appNo");
        formType = (String) getArguments().getString("formType");
        applType = (String) getArguments().getString("applType");

        TextView txtAppNo = view.findViewById(R.id.txtAppliationNo);
        txtAppNo.setText(appNo);

        Button cancelBtn = view.findViewById(R.id.btnCancel);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        Button eSignBtn = view.findViewById(R.id.btnESign);
        eSignBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled while the payload is built, which blocks repeated taps.
                // Each failure path below enables it again.
                eSignBtn.setEnabled(false);
                String encryptedData = getEncryptedData(ESignFragment.this);

                if (encryptedData == null || "".equals(encryptedData)) {
                    eSignBtn.setEnabled(true);
                    Toast.makeText(getActivity(), "Somthing went wrong please try again", Toast.LENGTH_SHORT).show();
                } else {
                    try {

                        Uri.parse(getESignUrl(ESignFragment.this) + "?encData=")
                                .buildUpon()
                                .appendEncodedPath(encryptedData)
                                .build()
                                .toString();

                        // URLEncoder escapes characters such as +, / and = so that the payload
                        // survives as the encData query value.
                        String uri = getESignUrl(ESignFragment.this) + "?encData=" + URLEncoder.encode(encryptedData);
                        System.out.println("baseurl = " + uri);
                        System.out.println("encoded:-" + URLEncoder.encode(encryptedData));
                        System.out.println("encoded in utf8:-" + URLEncoder.encode(encryptedData, "UTF8"));
                        // ACTION_VIEW hands the URL to whichever app handles it. If no app does,
                        // startActivity throws, and the catch enables the button again.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        startActivity(intent);
                    } catch (Exception e) {
                        eSignBtn.setEnabled(true);
                        Toast.makeText(getActivity(), "Somthing went wrong please try again", Toast.LENGTH_SHORT).show();
                        System.out.println("e = " + e);
                    }
                }
            }
        });

    }

    public static String getEncryptedData(ESignFragment fragment) {
        return fragment.buildEncryptedData();
    }

    public static String getESignUrl(ESignFragment fragment) {
        return fragment.eSignUrl;
    }
}
