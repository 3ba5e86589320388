/*
 * Callback contract for storage requests keyed by requestCode: onStarted and onActivityResult come
 * with default bodies, while implementers must handle permission denial, file selection and file
 * moves.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.anggrayudi.storage.file.StorageType;

import kotlin.jvm.internal.Intrinsics;

public interface StorageAccessCallback {

    default void onStarted(int requestCode) {
    }

    /**
     * The default only passes intent to Intrinsics.checkNotNullParameter and does nothing else.
     */
    default void onActivityResult(int requestCode,Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
    }

    void onPermissionDenied(int requestCode);

    void onFileSelected(int requestCode, androidx.documentfile.provider.DocumentFile file);

    void onFileMoved(int requestCode, String str, Uri fileUri, StorageType storageType, StorageType storageType2);
}
