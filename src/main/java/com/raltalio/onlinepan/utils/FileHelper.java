package com.raltalio.onlinepan.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.util.Base64;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files the screens read and write: a picked document copied to a path, and the PDFs the server
 * sends, kept under external storage /PDF and opened through the app's FileProvider.
 */
public class FileHelper {

    /** Copies the content behind uri into the cache directory, under its display name. */
    public static File getFileFromUri(Context context, Uri uri) throws IOException {
        String name = uri.getLastPathSegment();
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) name = cursor.getString(0);
            cursor.close();
        }
        File file = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file, false)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        }
        return file;
    }

    /**
     * Decodes the Base64 text into external storage /PDF/fileName, replacing a file of that name.
     * isEmail is the isemail flag of the request that brought the PDF; saving does not depend on it.
     */
    public static void saveBase64Pdf(Context context, String fileName, String base64, boolean isEmail) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDF/");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName), false)) {
            out.write(Base64.decode(base64, Base64.DEFAULT));
        }
    }

    /** Opens external storage /PDF/fileName in a PDF viewer. */
    public static void openPdf(Context context, String fileName) {
        open(context, fileName, "application/pdf");
    }

    /** Opens external storage /PDF/fileName (the e-PAN XML zip) in a viewer for zip files. */
    public static void openZip(Context context, String fileName) {
        open(context, fileName, "application/zip");
    }

    private static void open(Context context, String fileName, String type) {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDF/", fileName);
        Uri uri = FileProvider.getUriForFile(context, "com.raltalio.onlinepan.provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
