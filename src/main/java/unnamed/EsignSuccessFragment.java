package unnamed;

/**
 * SuccessFragment after the documents of an e-Sign or e-KYC application were submitted
 * (EsignUploadFragment, PanEkycAddressFragment(2), RegeneratePanEsignFragment): arguments app_Number,
 * pdfname (and app_type), the PDF its caller saved, its own message.
 */
public class EsignSuccessFragment extends SuccessFragment {

    public EsignSuccessFragment() {
        messageId = R.string.newpan_esign_success;
    }
}
