package com.itextpdf.text;

import com.lowagie.text.Rectangle;

/** Stand-in for iText 5's com.itextpdf.text.PageSize (AGPL, not used here): OpenPDF's A4. */
public class PageSize {

    public static final Rectangle A4 = com.lowagie.text.PageSize.A4;
}
