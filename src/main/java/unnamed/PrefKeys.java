/*
 * Groups public static string constants for key names, a tag and key prefixes; the fields are not
 * final, so any code can reassign them.
 */
package unnamed;

public class PrefKeys {
    public static String snoozeBackwardWindowAction = "snooze_backward_window_action";
    public static String customBrowserTag = "NB_CUSTOM_BROWSER";
    public static String buttonClickPrefix = "button_click_";
    public static String rememberLoginPrefix = "nb_remember_login_";

    public static String checkboxInitState = "nb_checkbox_init_state";
}
