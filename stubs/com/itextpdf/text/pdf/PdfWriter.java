package com.itextpdf.text.pdf;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;

import java.io.OutputStream;

/** Stand-in for iText 5's com.itextpdf.text.pdf.PdfWriter (AGPL, not used here): hands on to OpenPDF's. */
public class PdfWriter {

    public static com.lowagie.text.pdf.PdfWriter getInstance(Document document, OutputStream out) throws DocumentException {
        return com.lowagie.text.pdf.PdfWriter.getInstance(document, out);
    }
}
