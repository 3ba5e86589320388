/*
 * Builds the payment menu screen in code for a PaymentOptions host activity. The screen is a
 * weighted vertical layout holding a header view, a scrolling list of tappable rows for the
 * payment options, and a last view supplied by the host. The host is captured in onAttach and read
 * heavily in onCreateView, which takes option codes from u, labels from t, per-option JSON from G
 * and flags from PaymentState, and writes the new list container into the host's E field. Rows get
 * fixed ids and their option code as tag, and they share the host's listener J. valMap, mobile and
 * email survive recreation through onSaveInstanceState and onCreate, while setRetainInstance keeps
 * the instance across configuration changes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.billdesk.sdk.PaymentOptions;
import com.billdesk.sdk.R;
import com.billdesk.utils.Helper;

import java.util.HashMap;

import org.json.JSONException;

public class PaymentMenuFragment extends Fragment{

    /**
     * Outermost view returned by onCreateView; it is replaced with a new layout on each call.
     */
    public LinearLayout rootLayout;
    /**
     * Only stored, saved and restored in this class; none of its entries are read here.
     */
    public HashMap<String, Object> valMap;
    public String mobile;
    public String email;

    /**
     * Assigned in onAttach, and every lookup in onCreateView goes through it, so the fragment must
     * be attached before its view is built.
     */
    public PaymentOptions paymentOptions;

    public final String tag = PaymentMenuFragment.class.getName();

    /**
     * No-argument constructor for framework recreation; the fields then stay null until onCreate
     * restores them from the saved bundle.
     */
    public PaymentMenuFragment() {
    }

    /**
     * Set only by the four-argument constructor; onSaveInstanceState does not write it.
     */
    public Bundle arguments;

    /**
     * Keeps the caller's map and strings as given; they outlive rotation through the retained
     * instance and process recreation through onSaveInstanceState.
     */
    public PaymentMenuFragment(HashMap<String, Object> valMap, String email, String mobile, Bundle arguments) {
        this.valMap = valMap;
        this.mobile = mobile;
        this.email = email;
        this.arguments = arguments;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity is not a PaymentOptions, so the fragment
        // can only be added to that activity.
        paymentOptions = (PaymentOptions) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the instance retained, a rotation reuses this object, including fields set by the
        // constructor, instead of constructing a new one.
        setRetainInstance(true);
        // A non-null bundle means the fragment is being recreated, so the values come from
        // onSaveInstanceState and the keys must match the ones written there.
        if (savedInstanceState != null) {
            savedInstanceState.toString();
            // The unchecked cast relies on onSaveInstanceState having stored a HashMap under this
            // key.
            valMap = (HashMap) savedInstanceState.getSerializable("valMap");
            mobile = savedInstanceState.getString("mobile");
            email = savedInstanceState.getString("email");
        } else {
            valMap = this.valMap;
            mobile = this.mobile;
            email = this.email;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Context context = getActivity();

        rootLayout = new LinearLayout(context);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // With a weight sum of 10, the header gets weight 1 and the scroll list weight 8, and the
        // remaining share is left for the view added last.
        rootLayout.setWeightSum(10);

        rootLayout.setLayoutParams(lp);

        rootLayout.setBackgroundColor(Helper.w("bd_body_bg", SdkResourceIds.bodyBgColor, getContext()));

        // The header view comes from Helper.i, called with an empty string and the host activity.
        View v = Helper.i("", paymentOptions);
        int h;

        // Base heights are fixed pixel values, 38 in landscape and 12 in portrait; weight 1 then
        // adds the header's share of any leftover vertical space on top of this height.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            h = 38;
        } else {
            h = 12;
        }
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);
        lp.weight = 1;
        v.setLayoutParams(lp);
        rootLayout.addView(v);

        rootLayout.setOrientation(LinearLayout.VERTICAL);

        try {
            // When the two Helper.t lookups return 0 and -1, the activity is switched to follow
            // the sensor orientation; any exception leaves the orientation unchanged.
            if (Helper.t(getActivity(),"config")==0 && Helper.t(getActivity(), "default")==-1) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        } catch (Exception e) {
            e.toString();
            e.getMessage();
        }

        LinearLayout.LayoutParams pm;

        {
            Context c = paymentOptions.getApplicationContext();
            ScrollView s = new ScrollView(c);
            // Height 0 with weight 8 makes the scroll view's height come entirely from its weight
            // share.
            pm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 8);
            s.setLayoutParams(pm);

            // The loop body runs at most once, because every path through it ends in break; the
            // break is used to leave the menu build early.
            while (true) {
                Context c1;
                Context n;
                TextView amt_tv;
                boolean isChromeless;
                ImageButton ib;

                // When Helper.j(x) is not "NA" and D is set, a non-null x finishes the host and
                // leaves the loop, so the scroll view stays empty but is still added below; if
                // that block throws, the menu is built as usual.
                if (!Helper.j(paymentOptions.x).equals("NA") && paymentOptions.D) {
                    try {
                        if (paymentOptions.x != null) {

                            paymentOptions.finish();
                            // the activity is closing, so the menu is not built
                            break;
                        }
                    } catch (Exception e) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("Unable to parse this force option value [");
                        sb.append(paymentOptions.x);
                        sb.append("]");
                    }
                }
                c1 = paymentOptions.getApplicationContext();
                // Ten density-independent pixels converted to pixels and truncated: at density
                // 2.5, dp10 is 25 and dp5 is 12, because halving uses integer division.
                int dp10 = (int) (10 * (paymentOptions.getResources().getDisplayMetrics().density));
                int dp5 = dp10/2;
                Context finalC = c1;
                // A new vertical container is created on each build and stored in the host's E
                // field; the rows are added to it below, and it becomes the scroll view's only
                // child.
                paymentOptions.E = new LinearLayout(finalC);
                paymentOptions.E.setOrientation(LinearLayout.VERTICAL);
                paymentOptions.E.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                paymentOptions.E.setPadding(dp10, dp10, dp10, dp10);
                paymentOptions.E.setGravity(Gravity.TOP);

                n = paymentOptions.getApplicationContext();
                amt_tv = new TextView(n);
                // The amount is PaymentState.e appended as text after the rupee sign, with no
                // formatting applied here.
                amt_tv.setText("Payment Amount: \u20b9 " + PaymentState.e);
                Helper.setFont(amt_tv, false, paymentOptions);
                amt_tv.setGravity(Gravity.CENTER);
                amt_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                amt_tv.setPadding(10, 30, 10, 30);
                paymentOptions.E.addView(amt_tv);

                // u and t are indexed together, so u must have at least as many entries as t.
                int menusLength = paymentOptions.t.length;
                isChromeless = false;

                int index = 0;

                Context t = paymentOptions.getApplicationContext();

                int btnHgth, icn, ld;
                // getDimension returns pixels for the current configuration, and the cast
                // truncates them to an int.
                icn = (int)paymentOptions.getResources().getDimension(R.dimen.menu_button_height);
                // isChromeless is true when a dimen named menu_button_height is found by name in
                // the application's own package.
                isChromeless = t.getResources().getIdentifier("menu_button_height", "dimen", t.getPackageName()) == 0 ? false : true;;
                // For example, icn 150 gives ld 6; it is used as inner padding only in the
                // isChromeless case, since the other branches reset it to 0.
                ld = icn / 25;

                if (isChromeless) {
                    btnHgth = icn;
                } else if (paymentOptions.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Non-chromeless landscape buttons are five thirds as tall, with the division
                    // done first: icn 100 gives 33 * 5 = 165, not 166.
                    btnHgth = (icn/3)*5;
                    ld = 0;
                } else {
                    btnHgth = icn;
                    ld = 0;
                }

                int resourceId;
                // A zero id here makes each setBackground below fall back to the bundled
                // label_bg_img drawable.
                resourceId = Helper.d("bd_label_bg_img", paymentOptions.getApplicationContext());
                for (index = 0; index < menusLength; index++) {
                    String menuSelected = paymentOptions.u[index];
                    String menuDeclaredName = paymentOptions.t[index];

                    // The option matching PaymentState.t[0] never gets a text row; it only becomes
                    // an image button, and only when PaymentState.l is set and the quick-pay list
                    // is non-empty.
                    if (PaymentState.t[0].equalsIgnoreCase(menuSelected))
                    {

                        if (PaymentState.l) {
                            JsonArray quickPayEls = null;
                            try {

                                if (PaymentState.k != null) {

                                    // A null PaymentState.k or a JSONException leaves quickPayEls
                                    // null, and then no button is added.
                                    quickPayEls = new JsonArray(PaymentState.k.getJSONArray("quick_pay_list"));
                                }
                            } catch (JSONException e2) {
                                e2.getMessage();
                            }
                            if (quickPayEls != null && quickPayEls.length() > 0) {
                                ib = new ImageButton(paymentOptions);
                                // quick pay button image, Base64-encoded PNG
                                String imgSrc = "iVBORw0KGgoAAAANSUhEUgAAAPoAAAB4CAYAAADblO/uAAAABGdBTUEAAK/INwWK6QAAABl0RVh0U29mdHdhcmUAQWRvYmUgSW1hZ2VSZWFkeXHJZTwAABQMSURBVHja7J0LdBzVece/mVlp9bLFyjbEdnlYtuNAYoyRDaEFA0EmMXCghUqhbWhLGmRe6aEn9EhJ27RJDzlWQ0pJHYI2de0QIMEimKTBNFgpCa+4IJ1AwSQYI+wYHEiw19bD2udMv5u9Ey2rmZ07syNpLf4/zneQ9zl77/3f77vfvXOvZlkWAQBmNjqKAAAIHQAAoQMAIHQAAIQOAIDQAQAQOgAAQgcAQOgAAAgdAAChAwAgdAAAhA4AgNABABA6AABCBwBA6AAACB0AAKEDACB0AACEDgCA0AEAEDoAEDoAAEIHAEDoAAAIHQAAoQMAIHQAAIQOAIDQAQA22siti8L8vCU6WZcbZKUPmPUbv3Z4BfH/b+R/1/LjP+DnXwnri7Zs3oTaA2CKPbrBdiXbRra/YVtkkcb/WeK5E9n+mu1rbG1sVSh2AKaWSAjvv5jtErY1bMuFwHXNpBotS0krQqalUUQzT+LnhL2P7UK2R9l+yJZGFQBQuUIXXnkFWyvbVWyrCp5LcJg+FqUcpdjRm6Ql+bF32OayfVDah9lOZ3uM7QUIHoDKEroQ+PFs57GtZ7vA5TOrCkL3KofvWSnto2w9bD9h+zUED8D0Cl2M5Wuk5/4026VstS6v1Yo+NyIfc0J0GKtlGP9Vtp1sIgIwUTUATL3Ql7Ndz3YZ25wSIhccZntJKPVQLkpjZOyKatnDBlGji3prpGdfLcfud7P1o2oAmDqhL2H7Mynw97PNLvFa4Ykf4mD9OynLeFok4/4u9izdeWTl9p9n5hw83jja3qSn/phfU285i30B28dlSL+d7V7yOR13Xcf1qNHKodPj+W4U0fQLXUyur5ECFwm340p8xhjbk2yPsP032+4cR+oRsk5dUXtg5Bqzdv/+XN32NzONu/uSJz5Xq+XWxfTkmgiZs6yJEX0D25mygzlNfqYYv782Cb9dTPW1SGuWVkwf2yDbQMHfQI0NEHrlCn0+2xlsf0T5bHpTifcOS48rBPAdymfPBaewfM9jEX8slas7fGHt/u1kjD67L7lgT5KMPVEyf7wr3dR2xIpeXKtnl0cp12BOFLyIHMS8/EdElCDtebY3y/y9zdLTCJHHFF7fWvTvXra4/M0Vxb81Phbl/9WxWS55kwxHWSPXH75kJrVfq4z3Jgo68D7594wWumgE9VIEf8L2Scpn1kuRZdvBdjvbT+VjjZSfMvuUCMG5BqIZSyfTqv7DKiuy6eSqoQe+MOfJ18k0dn3x0Dm73sjVfy9Hxo0p07g0opmiQ4k6fM9x8nquYNvCdh/bHrZR8pewE6LuUPAyKlFAm2wY6yvMw/8F220lGv//sF0N3/auNtFa0Jn3ySijbyb+WJFNF4tYrpEi+lu2eQrve0N6t/+l/Kq4Zvne++SYPmq7EVbj/KSlf3bMjNybyUWvNi1jdlesn+6a1/f8udEDN79t1n0qa+k/8fg+0RHcwnY/27VsC338xhbZKW0IsdxE4+iXnUelIDrrubL+nGwOtO1Zp2G3k4ry6P8pw/XjSX1JbI7Gp8E+xPZ1OaZ2CvU1FnyEw/Pl7OH/mUOBqzhkv9+09G9fNesXqVl6+rGvHjljd52eOb/JSF0Tpez5ZM/Avzv0FB3KMrbPsX2M8qvxVEUem4SyE5/ZI/+OV0BdYkoyHDpl3a6faUI/T3oDr3GQVhQJ2P8W3uIcKcRSGDxuX8CtcUHSjCxm4V8w2xh76KN1+x6drWX2VOnZvZuHP/jC3mxja5M+1t6op1c6jN3FAydQfmXddIq8kEoSuytVmvm2oWUhYzU65LCseyYJPe0gdNEiRKZbLFEVS1YvLPEZmvTu9SpfqP32w7Vl/P9lyVzN6Q1aZuXF9a/2kWY+O2xW9//KrO0/kJn14i8yTVfUaNk1/LrFNDFpmFYUoB+RJwoSMm5Z+FLfNVCJCR2OjfbVarl/fTnT1PNMcj4k7M+zx2W7mBFCzzqEgL9k+zLbZrbPUj777aRZO4zPFnUSr7LtonyC7gOUv4NtwhtZ8GflrMhZhqVfFNGs+y9vePUZMkZ2P3pkxSNPJRf2LYyMXMMNVYz9lxQNK7IKldSiWAZxaQMOEUGHj3G4EPuqCqrbdyKauVEna+MPx04+2Du6dNmQWf3OcdV0UGFI0kHj047F5ThA41OOvVTZU445OiTXVTtwuhxnh1Z3G5Bkp0gek6GcpfEZEvlZkw5+UnYNY/CKyvF9he0l6fcu5p9A/krKM/0iZ1V+xcnVilVz0OD2VEotvrPy0XcrHb2pWTKiInnqtHIs5eeIB+dwqRU/d4tIpWB5GHsMm1ffadSnq4E6OhlqOmNEv3DW04uDm4dMuTlv6j+q1zCyFnMMhWX5tLp1li3xug4z6dviMfrzE1a/wu7cqft5aB1ssrVcxQedW153yOnbIMnO6zn75ms4SZXTI47d2Klxnj1d56SU8fbU9tvYYu1fLsH0/2z9QfprnUSn8hLyIP5Ve80ipq81aemsqV3P7RXX7Lrml8Wc0kquO5iw94nOytMOHyFWmUgbka1XE3jldPbaW76AfZA9+Vp2WveX59Lxffimxmp5Ozr+yVss+bJB1QokOs02KNsgsQpgzEDsUIrGBEBJlIgppVxB7a5ED6ZTl1F/QGbaWGCIWd4pOw0mva2gro0P6XWSjewynSeH5A1Lgf075ue79BWNoS3ryF2UIJKbevsl21C1nZJJ2UrWWnTtLT4ueQgtQiSoNrt3neDoh3+M1Xmv2MWQIOTQzN1druTYu8Jc5TBdLj+k3udpPsuhFZFYry1xzKa+tVF7S0o4GyunoehRFvjbEcXOXYqRGBYItJ3rpkJ1ES9HQ0ev7m8t4XpRVr15W2xrvHcXuMU94VIDoEMQa9i+x3cS2TYYtNDERqJlisU0AlauseAu6sk01C9s2HUKvMdKjv8rV0x1HzqQHR0VKgz5TpZmbaDyRqbl4gp4QL6OtDJF3TLHIqSDX4NWJqXheP0PLQs8+oJDnaCujzMV1J8oRulYwJvRT+Lul5/885W9PLSZHweeEVXrbcpIr3QqV0jodQt82/H7qPryKXkzPJfbit3EIf7uiFw4Lezjkl04FkSdkuD4ZGfBEiJ2CKsX5nPgkC31ad4F9SUYBYeI5VqHys8S9CpU45TwwuoyGzGq9RsveRflFRSphZLPi722XQuv1ELlfIaosS074yJEEFV1Yde+3gys3fPcK2wft6HW6t3tuoPJuTPDr0cNYx9wXwnWEH7pr2VqDrG/xnzcEaGilBGYnreLybydBtwcQYptCRDHZIlcZ6g2UEHpClksXjWf1uxTbSKzAMSUoWFKuVbVjmmn7ujf7qLSgDFSi0Cl/z8LVITbwdpcG21ck9vUBO9DpFnmLwjUMFnVqg1I8dpTTJH+/fTOMfWOMPW3rJ5oIInSvsP13kUKEQKmC7ZANrSvAmG6qEZGR2Bug3mcDc2sgfR6d3SrZoQWNkmLTJPIW6Qk7FTq7PpcOUIW4/PwNimVgLz5q9gjfBwucSYtHHQ3OVI8edm9vN4ieGfj7yh2LDtLk3dK5PiSRuy1i2UBq04nlrorzm8/x49WVvfl7UegqiRfRAIrnlTsKxK4SlieO4XJI0PTfk91cAWUUJ/fErT2nvsOlM7FXDLYF+M6whP6uTmOmhe59HgmKZgWRuy3p7CgRzk1GLmAyiVX4tW+g6d31pXi4VtgGOhXakb2e3u9U66BHG7bD94RHZz3hZpyZ5tG9PGmbQgMrVYAdigkcEI7Yp0vkTjMLPdImO9pQCd+92vEEZxRU6GJd9dEQfpTYd04LuZK8PJnb4gyVhRte3lDV41cyzRVyHXZ+ZCrpdhG5atsIS+gJD6G3eji73rCELm6QOJu872zzalAfnoRCUvEUMZdwJ4wFEcfCJoMDHvUSq5DrVAmTy8Ve2rxYhusJl+tQ+Rx7Tj1eRjvwmlNv8fDojuN8lTG6k8cV95mL21DFrqNiGeuz5HFnWgEnyU7iCpeeSS/Dy9vLFFs8PLIIwdodCrid1NZdB60kN2ENulToZDZuryFK9xR1OF51tYHUp7SK6fL47kFSW9IcU/iebpe6DXIbb7yMNtgbVOhurxEHOnyGbR3lN4UUgt8tw3EnxJ50Yl85cYiDWNjhtllhFZFlVGlm0CVzcYVxtL0qy2lRg72764aAhew3497q0gu3TrLA2jyE7rW7ij0fHTRpFpdlvcPjt9pj0iDRVhidVYvCd3SX6FBjAetnMEAH4brLkUronpDjcbcbTYR4b5PCaZOCriqIBqKyU7hZdgg3lRB5VifrrYxlHBk2q8XFWQEbkEpCzL5lsNWl8vze85wgtdsencLCmIMnm8zxqZdovDbvKNwxVeUecnLpUEmxzHqocoYTfnIy5QyD4mHWq5PQhbgy0gTfYPsntr0eXyKOUb6TTdwauUY+Jo5aEvegi22ab6X8Mk1XDM3aWRMZ/dwTYyc9cseRldRgpNP8WEYL3ohUeusd0jppfJ9ve3cVv9652WdDKAzv7GWpdgc0mQ1bZbFLh4O3bS4Qd6ygUypnl5kBBbFPdsc3WR6/nJmDUIXuFJaLHWPEPm+XSYEekF/6lBxXf4Kc91UXnyVuUhFZy9+j/MkqooLEAY2LnMbd1m8f1PgLs89VGcn7SM88vm1o+SvbRpamZDhwqUbWh8j5cAevXrbbR+NoDSFUtrdBWl9USYOKjWXrFDfQboXfbJeLvea7pcRv30rB7xe3x6TNHpFPH039rIZX/XU6DF/sDrGcvQnsfE+bD5EPlhK64eDlT5G9rEiafY/yp3yIE1nEEUzPyE7gcspn34sRojxDenhHZ2zJqL5BT+0iPfVwMtvw2L1DZzxjaLnsk2Mn0jtmzYXHG2OXW/lNKZc4RB6Gwg/votLTaZOFHWZ2F3isSg05VZM+zYqdlfDsqwI26i6Fzs7egHMqVx6qTNn20/hmmWE4jULxtvmoz5KJtloXr75cmijY06XY/4/t+1L0L0qxC1HPdfgMFw/Obl/PvE5adufedGzbnuzshxK5uty9Ix/ggb25fJaevmCuMSayrOeWCNlrfYbwUy32RJG3moppoiB00fhBk2H/7iCNWmVl41TvzDqo2CGGWY7FXrpZodzjXkJ/TibU5rq85vel2UcZ/1SO1/+d7QeUP2tNhPRiS+dSxypbEbJ+o2vWy29kG7aaWvab3x1devTB0aXaXH3slHn62NlVmvUJg8zLNCqZhTsoOxw/4/VBUrtbKSzxxB0e21qBQrfvEtsRQiONU7BkZHFdeeUnpmN5bDepH8xJkyD2ToXXlESXQr1DiiFXQmPiCKR7KL998/myk3id7e8pfzij2PTgbZqYnRefl+Ox9p5qPfsvaVO/uvvwqq/f/Ou1R3em3hdZFBk6t1FPf7lGy31LiJycL8CS17ZXJvxuCFBRqyic01T6SniUuMtzveQ/ix/kWo0AzyVk2XSX0Vl0UThbPanuyzfVdxMOBsw/hDHEiIfxmoj8ERvZfsT2l5Q/cLG+xOvXyd7/YTaxbdFuGcaLnWD/i+1GGdLbybahej15DxnJe95Kz33l84fOGU6yb2dhL2EPf0O1lhNHNItsfFWJ60zKaEKcE/dztpGAlWVvEtAhQ8QWH++1NxwYKHisp6iw13tUhh1ZtHqMCbvJ/+EIorjddnol+ZylEImoHittl4nbdGZQ7+6nw+maQrGLellM48thYwrhvlfI77YKrzAUV6kHz+hGG7l1UeG/xaq1syh/NvoVHmPhwzKEFiH9AzQ+/SYOQryIW9s6QzMPRfWx7z8+2rzz8dTCN0WGvT95wskxI9XO3psjBG2FTlasROtLyZzAg5RffWd/B23ZvGnCi6/ruN5v5cU8xlZeq6fsm1wGfCah7G2EmosqPfCxTplMpkrWn9vaCBFp7auqqlI9gM0ul5hDwwpzo8RjlZaC9lPYXhJllE3hTVP2FKhXp9ul0jkWC91GnLd2AdullD93rYZKj5mfkILfziH6AYsFzQJuqY2MDj919JTdW4ZOo92ZpvlzjLF1dXr2Evbka/j5eR4C/7H8zMdlxPAuQhI6AJXEa+QvaZuQUYbnEMFteesuaU9Tft5cjE+Wunh4scpNhN9ikcyZbN9lb/1chvSBF8YW0Kah5Y1v5BrOPLlq6Ep2NR+3BW65h+ivyp7sPngN8B6ig/zPzHSr5gG81ro/L02IWLjLiyh/Q0vURfA3cJDQyuPufxw2q799W+JsGqPI2vnG6BfZi59qugs8LYcCwnvfLb05AO8l/C6uGSQfCVvV21Sfkommv5J/Z0q8dgHbavHBTUZSHCawmsP5hSVOZMjKyEH0aNdR+Hu9A3AsjPf9LLJRPSLMt9CFTodlSC3EflOJsNos6ggy5H5DjIgWPs12LeXPYh+m4Ke0AHCsYu9qo+KhhQZVT/hVDt2dxtD75Pj5ZcpPtV3JdmqRh86yFycrP9OTpYnnmYultOLsNZFs+xkFmy4DYCZhr+NfT85Tv/amnYG2Kgu6OeRRGW4LjyzOLxeLaf6A8gm7mElaNEUGD+RzIvsultPa0wOvyfdtlzYcZkl9I343mguYSaIPjXJ3gRUHLPZK0YpkwrXsyZeYlqblF8VkSdcsnT37AX5cRALiyGSxFHQIdQnA1BHWds9C8FvkuEEsthkuCN3fks89JCMAAMAUo1mWhVIAYIaDI5kAgNABABA6AABCBwBA6AAACB0AAKEDACB0AACEDgCA0AEAEDoAAEIHAEDoAAAIHQAAoQMAIHQAAIQOAIDQAQAQOgAAQgcAQOgAAAgdAAChAwChowgAgNABABA6AABCBwBA6AAACB0AAKEDACB0AACEDsB7if8XYAB2e7Tdfx34RwAAAABJRU5ErkJggg==";
                                // The embedded image is decoded again on every view build;
                                // decodeByteArray returns null for bytes it cannot decode, which
                                // leaves the button without an image.
                                byte[] decodedString2 = Base64.decode(imgSrc, Base64.DEFAULT);
                                // Id 13 sets the quick-pay button apart from the text rows, which
                                // use 10, 14 and 15.
                                int id = 13;
                                ib.setImageBitmap(BitmapFactory.decodeByteArray(decodedString2, 0, decodedString2.length));
                                ib.setScaleType(ImageView.ScaleType.FIT_XY);
                                ib.setBackground(resourceId != 0 ? ContextCompat.getDrawable(paymentOptions, resourceId) : ContextCompat.getDrawable(paymentOptions, R.drawable.label_bg_img));

                                // The result of Helper.e is cast to LinearLayout.LayoutParams, so
                                // any other type would throw here; in chromeless mode the height
                                // is then forced to btnHgth.
                                pm = (LinearLayout.LayoutParams) Helper.e(paymentOptions, Gravity.CENTER, btnHgth, 90, new int[]{dp5, dp5, dp5, dp5});
                                if (isChromeless) {
                                    pm.height = btnHgth;
                                }
                                ib.setLayoutParams(pm);
                                if (ld != 0) {
                                    ib.setPadding(ld, ld, ld, ld);
                                }

                                // This FIT_CENTER replaces the FIT_XY set above, so it is the
                                // scale type in effect.
                                ib.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                ib.setAdjustViewBounds(true);
                                ib.setId(id);
                                // The option code is kept as the tag, and the same listener J is
                                // set on every row.
                                ib.setTag(menuSelected);
                                ib.setOnClickListener(paymentOptions.J);
                                paymentOptions.E.addView(ib);
                            }
                        }

                    } else {
                        LinearLayout ll = new LinearLayout(paymentOptions.getApplicationContext());
                        ll.setOrientation(LinearLayout.HORIZONTAL);
                        ll.setGravity(Gravity.CENTER);
                        // The option's JSON is read from G under PaymentState.b + "Other" + option
                        // code; a missing entry gives "{}", so the row has no logo but still shows
                        // its label. Any exception in this block drops only this row through
                        // continue, and the remaining options are still built.
                        try {
                            //for pay option
                            JsonResponse er = new JsonResponse(paymentOptions.G.getString(PaymentState.b + "Other" + menuSelected, "{}"));
                            //for logo
                            if (er.has("logo_menu") && !Helper.j(er.getString("logo_menu")).equalsIgnoreCase("NA")) {
                                ImageView logoView = new ImageView(paymentOptions.getApplicationContext());
                                logoView.setPadding(dp5, dp5, dp5, dp5);
                                logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                logoView.setAdjustViewBounds(true);
                                ll.addView(logoView);

                                final String logoString = er.getString("logo_menu");
                                // Values starting with "http" also cover https; a Bitmap cached in
                                // PaymentState.p under that URL is shown at once, otherwise a
                                // UrlRequestTask is created with the view, the URL and the host.
                                if (logoString.startsWith("http")) {
                                    if (PaymentState.p != null && PaymentState.p.containsKey(logoString)) {
                                        Bitmap foundBitmap = (Bitmap) PaymentState.p.get(logoString);
                                        logoView.setImageBitmap(foundBitmap);
                                    } else {
                                        new UrlRequestTask(logoView, logoString, paymentOptions);
                                    }
                                } else {
                                    // Any other value is treated as inline Base64 image data; bad
                                    // Base64 throws and is caught here, which leaves the logo view
                                    // empty while the label is still added.
                                    try {
                                        byte[] decodedArray = Base64.decode(logoString, Base64.DEFAULT);
                                        Bitmap bitmapArray = BitmapFactory.decodeByteArray(decodedArray, 0, decodedArray.length);
                                        logoView.setImageBitmap(bitmapArray);
                                    } catch (Exception e1) {
                                        e1.toString();
                                        e1.getMessage();
                                    }
                                }
                            }
                            TextView tv = new TextView(paymentOptions.getApplicationContext());
                            tv.setText(menuDeclaredName);
                            // Helper.c gives a size in pixels, which is divided back into
                            // density-independent units and applied as sp: 48 px at density 3
                            // gives 16.
                            int pixels = Helper.c("button_font_size", SdkResourceIds.buttonFontSize, paymentOptions);
                            float dpSz = pixels / paymentOptions.getResources().getDisplayMetrics().density;
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, dpSz);
                            tv.setTextColor(paymentOptions.getResources().getColor(R.color.bd_label_text));
                            Helper.setFont(tv, false, paymentOptions);
                            ll.addView(tv);
                            // Uses the same background fallback as the quick-pay button.
                            ll.setBackground(resourceId != 0 ? ContextCompat.getDrawable(paymentOptions, resourceId) : ContextCompat.getDrawable(paymentOptions, R.drawable.label_bg_img));

                            pm = (LinearLayout.LayoutParams) Helper.e(paymentOptions, Gravity.CENTER, btnHgth, 90, new int[]{dp5, dp5, dp5, dp5});
                            if (isChromeless) {
                                pm.height = btnHgth;
                            }
                            ll.setLayoutParams(pm);

                            if (ld != 0) {
                                ll.setPadding(ld, ld, ld, ld);
                            }
                            ll.setOnClickListener(paymentOptions.J);

                            // The ids group the options, ignoring case: 10 for PaymentState.t[1],
                            // 14 for t[2] or t[3], and 15 for all others.
                            if (menuSelected.equalsIgnoreCase(PaymentState.t[1]))
                            {
                                ll.setId(10);
                            } else if (menuSelected.equalsIgnoreCase(PaymentState.t[2]) || menuSelected.equalsIgnoreCase(PaymentState.t[3]))
                            {
                                ll.setId(14);
                            } else {
                                ll.setId(15);
                            }
                            ll.setTag(menuSelected);
                        } catch (Exception e) {
                            e.toString();
                            e.getMessage();
                            continue;
                        }
                        // Only reached when the try block completes, so a row that failed part way
                        // is never added.
                        paymentOptions.E.addView(ll);

                    }
                }
                // A ScrollView takes only one direct child, so the rows sit inside the E container
                // rather than directly in the scroll view.
                s.addView(paymentOptions.E);

                // fillViewport stretches the container to at least the scroll view's height when
                // there are only a few rows.
                s.setFillViewport(true);
                // The children of the host's C view are cleared only after a full build; the early
                // exit through finish skips this line.
                paymentOptions.C.removeAllViews();
                break;
            }

            // The fixed id 1423 and the add happen both after a full build and after an early
            // exit.
            s.setId(1423);
            rootLayout.addView(s);
            // The view returned by Q(false) goes last, below the list, and takes the weight left
            // over from the sum of 10.
            rootLayout.addView(paymentOptions.Q(false));
        }

        return rootLayout;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys here must match the ones read in onCreate, and valMap is stored as
        // Serializable, so its values must also be serializable for the bundle to be written.
        outState.putSerializable("valMap", valMap);
        outState.putString("mobile", mobile);
        outState.putString("email", email);
        outState.toString();
    }

}
