/*
 * Holds the colors, stroke, shape and insets used to style a calendar day item, and paints them
 * onto a TextView. create() reads a MaterialCalendarItem style resource into pixel sizes and color
 * lists and passes them to the constructor, which rejects negative insets. apply() sets the text
 * color and installs a new background on each call. That background is a shape drawable with fill
 * and stroke, under a ripple in the text color, wrapped in an inset drawable.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.annotation.StyleRes;
import androidx.core.util.Preconditions;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class CalendarItemStyle {

  /**
   * Kept as the passed Rect, not a copy. Each side is checked to be zero or more.
   */
  public final Rect insets;

  public final ColorStateList fillColor;

  public final ColorStateList textColor;

  public final ColorStateList strokeColor;

  public final ShapeAppearanceModel shapeAppearance;

  public int getInsetTop() {
    return insets.top;
  }

  public int getInsetBottom() {
    return insets.bottom;
  }

  public final int strokeWidth;

  public CalendarItemStyle(
      @NonNull ColorStateList fillColor,
      @NonNull ColorStateList textColor,
      @NonNull ColorStateList strokeColor,
      @Px int strokeWidth,
      @NonNull ShapeAppearanceModel shapeAppearance,
      @NonNull Rect insets) {
    // Preconditions throws IllegalArgumentException for a negative side, before any field is
    // assigned.
    Preconditions.checkArgumentNonnegative(insets.left);
    Preconditions.checkArgumentNonnegative(insets.top);
    Preconditions.checkArgumentNonnegative(insets.right);
    Preconditions.checkArgumentNonnegative(insets.bottom);
    this.insets = insets;
    this.textColor = textColor;
    this.fillColor = fillColor;
    this.strokeColor = strokeColor;
    this.strokeWidth = strokeWidth;
    this.shapeAppearance = shapeAppearance;
  }

  @NonNull
  public static CalendarItemStyle create(@NonNull Context context, @StyleRes int itemStyle) {
    // A style id of 0 is rejected with IllegalArgumentException before any attributes are read.
    Preconditions.checkArgument(itemStyle != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");
    TypedArray itemStyleAttributes =
        context.obtainStyledAttributes(itemStyle, R.styleable.MaterialCalendarItem);
    // Missing inset attributes default to 0. The left and right attributes fill the left and right
    // of the Rect directly, with no layout-direction flip.
    int insetStart = itemStyleAttributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetLeft, 0);
    int insetTop = itemStyleAttributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetTop, 0);
    int insetEnd = itemStyleAttributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetRight, 0);
    int insetBottom = itemStyleAttributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetBottom, 0);
    Rect itemInsets = new Rect(insetStart, insetTop, insetEnd, insetBottom);
    ColorStateList itemFillColor = MaterialResources.getColorStateList(context, itemStyleAttributes, R.styleable.MaterialCalendarItem_itemFillColor);
    ColorStateList itemTextColor = MaterialResources.getColorStateList(context, itemStyleAttributes, R.styleable.MaterialCalendarItem_itemTextColor);
    ColorStateList itemStrokeColor = MaterialResources.getColorStateList(context, itemStyleAttributes, R.styleable.MaterialCalendarItem_itemStrokeColor);
    // getDimensionPixelSize rounds to a whole pixel, while the offset reads above truncate.
    int itemStrokeWidth = itemStyleAttributes.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0);
    ShapeAppearanceModel itemShapeAppearance =
        ShapeAppearanceModel.builder(
                context,
                itemStyleAttributes.getResourceId(
                    R.styleable.MaterialCalendarItem_itemShapeAppearance, 0),
                itemStyleAttributes.getResourceId(
                    R.styleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0))
            .build();
    // Recycled only after the last attribute read. Any read moved below this line would use a
    // recycled array.
    itemStyleAttributes.recycle();
    return new CalendarItemStyle(
        itemFillColor, itemTextColor, itemStrokeColor, itemStrokeWidth, itemShapeAppearance, itemInsets);
  }

  public void apply(@NonNull TextView textView) {
    MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable();
    MaterialShapeDrawable maskDrawable = new MaterialShapeDrawable();
    shapeDrawable.setShapeAppearanceModel(shapeAppearance);
    maskDrawable.setShapeAppearanceModel(shapeAppearance);
    shapeDrawable.setFillColor(fillColor);
    shapeDrawable.setStroke(strokeWidth, strokeColor);
    textView.setTextColor(textColor);
    // The ripple uses the text colors at alpha 30 of 255. The mask, built with the same shape,
    // keeps the ripple inside the item's outline.
    RippleDrawable rippleDrawable =
        new RippleDrawable(textColor.withAlpha(30), shapeDrawable, maskDrawable);
    // The inset wrapper shrinks the drawn background by the insets. For example, a top inset of 4
    // px leaves a 4 px gap above the shape.
    ViewCompat.setBackground(textView, new InsetDrawable(rippleDrawable, insets.left, insets.top, insets.right, insets.bottom));
  }

}
