/*
 * Collects resource ids from an SDK's generated R class under shorter names: colors for the
 * header, body, body text and progress bar; dimensions for header height and two font sizes; and
 * strings for loader text, header alignment and body font face.
 */
package unnamed;

import com.billdesk.sdk.R;

public class SdkResourceIds {

	public static final int headerBgColor = R.color.sdk_bd_header_bg;
	public static final int bodyBgColor = R.color.sdk_bd_body_bg;
	public static final int bodyTextColor = R.color.sdk_bd_body_text;
	public static final int progressBarColor = R.color.sdk_bd_progress_bar;
	public static final int headerHeight = R.dimen.bdsdk_header_height;
	public static final int bodyFontSize = R.dimen.bdsdk_body_font_size;
	public static final int buttonFontSize = R.dimen.bdsdk_button_font_size;
	public static final int loaderString = R.string.bdsdk_loaderString;
	public static final int headerAlign = R.string.bdsdk_header_align;
	public static final int bodyFontFace = R.string.bdsdk_body_font_face;

}
