package com.itextpdf.text.pdf.codec;

/**
 * Stand-in for iText 5's com.itextpdf.text.pdf.codec.Base64 (AGPL, not used here): decodes with
 * java.util.Base64 (MIME decoder, so line breaks are skipped). The app passes only NO_OPTIONS.
 */
public class Base64 {

    public static final int NO_OPTIONS = 0;

    public static byte[] decode(String s, int options) {
        return java.util.Base64.getMimeDecoder().decode(s);
    }
}
