package com.itextpdf.text;

import com.lowagie.text.BadElementException;

import java.io.IOException;

/**
 * Stand-in for iText 5's com.itextpdf.text.Image (AGPL, not used here): a copy of the image that
 * OpenPDF's Image.getInstance reads from the bytes, under the iText name.
 */
public class Image extends com.lowagie.text.Image {

    Image(com.lowagie.text.Image image) {
        super(image);
    }

    public static Image getInstance(byte[] data) throws BadElementException, IOException {
        return new Image(com.lowagie.text.Image.getInstance(data));
    }
}
