/*
 * Callbacks a document picker invokes with its request code; onCancel and onResult default to
 * doing nothing, so implementers must supply only the selection and removal handlers.
 */
package unnamed;

import android.content.Intent;

import androidx.documentfile.provider.DocumentFile;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Listener containing callbacks relative to a document picker.
 */
public interface DocumentPickListener {

    default void onCancel(int requestCode) {
    }

    default void onResult(int requestCode, @NotNull Intent intent) {
    }

    void onDocumentsSelected(int requestCode, @NotNull List<? extends DocumentFile> selected);

    void onDocumentsRemoved(int requestCode, @NotNull List<? extends DocumentFile> removed);

}
