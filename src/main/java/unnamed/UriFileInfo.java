/*
 * Wraps a Uri with the application context to find the file's name. When UriUtils.isRawFile
 * accepts the Uri, the name comes from its path as a File; otherwise, or when that gives no name,
 * it comes from the content resolver's display-name column. Equality, hash code and string form
 * depend on the Uri alone.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.anggrayudi.storage.extension.UriUtils;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class UriFileInfo {
    public final Context appContext;
    public final Uri uri;

    public UriFileInfo(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.uri = uri;
        // Only the application context is kept, so an instance created from an Activity does not
        // hold on to that Activity.
        this.appContext = context.getApplicationContext();
    }

    /**
     * Reads the named column from the first row only. It returns null when the resolver gives no
     * cursor, the result has no rows, or the column is absent. The cursor is closed on every path
     * once it has been obtained.
     */
    public final String queryColumn(String columnName) {
        Cursor cursor = appContext.getContentResolver().query(uri, new String[]{columnName}, null,
                null, null);
        if (cursor == null) {
            return null;
        }

        try {
            if (!cursor.moveToFirst()) {
                return null;
            }

            int columnIndex = cursor.getColumnIndex(columnName);
            if (columnIndex == -1) {
                return null;
            }

            return cursor.getString(columnIndex);
        } finally {
            cursor.close();
        }
    }

    public final String getFileName() {
        File localFile = getLocalFile();
        String name = localFile != null ? localFile.getName() : null;
        // For a raw file Uri with path "/data/report.pdf" this gives "report.pdf" without a query;
        // any other Uri falls back to the display-name lookup.
        return name == null ? queryColumn(OpenableColumns.DISPLAY_NAME) : name;
    }

    public final boolean isLocalFile() {
        return UriUtils.isRawFile(uri);
    }

    public final File getLocalFile() {
        if (!isLocalFile()) {
            return null;
        }
        String path = uri.getPath();
        // A raw file Uri with no path gives null here, and getFileName then falls back to the
        // resolver query.
        return path != null ? new File(path) : null;
    }

    @Override
    public boolean equals(Object o) {
        // Only the Uri is compared, so instances built from different contexts but the same Uri
        // are equal, which matches hashCode.
        return o == this || o instanceof UriFileInfo && Intrinsics.areEqual(((UriFileInfo) o).uri, uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }

    @Override
    public String toString() {
        String uriString = uri.toString();
        Intrinsics.checkNotNullExpressionValue(uriString, "uri.toString()");
        return uriString;
    }
}
