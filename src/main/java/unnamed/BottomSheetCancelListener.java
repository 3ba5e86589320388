package unnamed;

/**
 * Notified when the bottom sheet is cancelled.
 */
public interface BottomSheetCancelListener {
    public void onCbBottomSheetCancel();
}
