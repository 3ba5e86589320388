package unnamed;

/**
 * SuccessFragment for an application whose Aadhaar authentication had succeeded (EkycAddressFragment
 * with authstatus Auth_success): same arguments and PDF, its own message.
 */
public class AuthSuccessFragment extends SuccessFragment {

    public AuthSuccessFragment() {
        messageId = R.string.ekyc_success_auth;
    }
}
