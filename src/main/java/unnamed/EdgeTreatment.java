package unnamed;

public class EdgeTreatment {

  /**
   * Adds this edge, ending at {@code (length, 0)}, to {@code shapePath}.
   */
  public void getEdgePath(
      float length, float sizePercent, float interpolation, com.google.android.material.shape.ShapePath shapePath) {
    // sizePercent and interpolation are unused in this default implementation.
    shapePath.lineTo(length, 0);
  }

  /** Returns whether the generated edge should be displayed. */
  public boolean isEdgeEnabled() {
    return false;
  }
}
