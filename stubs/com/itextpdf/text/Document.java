package com.itextpdf.text;

import com.lowagie.text.Rectangle;

/**
 * Stand-in for iText 5's com.itextpdf.text.Document (AGPL, not used here): OpenPDF's Document under
 * the iText name, with the constructor the app calls.
 */
public class Document extends com.lowagie.text.Document {

    public Document(Rectangle pageSize) {
        super(pageSize);
    }
}
