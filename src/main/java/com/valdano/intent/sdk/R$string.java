/*
 * Maps string resource names to fixed int identifiers that callers pass to resource lookups
 * instead of literal text. Each field is a compile-time constant, so the Java compiler copies its
 * value into every class that reads it. Changing a number here reaches other code only after that
 * code is rebuilt. The class holds no state and has no methods.
 */
package com.valdano.intent.sdk;

public final class R$string {
  /**
   * The values in this block rise by one per field, from 2131886113 to 2131886139, in the same
   * order as the fields are listed.
   */
  public static final int abc_action_bar_home_description = 2131886113;

  public static final int abc_action_bar_up_description = 2131886114;

  public static final int abc_action_menu_overflow_description = 2131886115;

  public static final int abc_action_mode_done = 2131886116;

  public static final int abc_activity_chooser_view_see_all = 2131886117;

  public static final int abc_activitychooserview_choose_application = 2131886118;

  public static final int abc_capital_off = 2131886119;

  public static final int abc_capital_on = 2131886120;

  public static final int abc_menu_alt_shortcut_label = 2131886121;

  public static final int abc_menu_ctrl_shortcut_label = 2131886122;

  public static final int abc_menu_delete_shortcut_label = 2131886123;

  public static final int abc_menu_enter_shortcut_label = 2131886124;

  public static final int abc_menu_function_shortcut_label = 2131886125;

  public static final int abc_menu_meta_shortcut_label = 2131886126;

  public static final int abc_menu_shift_shortcut_label = 2131886127;

  public static final int abc_menu_space_shortcut_label = 2131886128;

  public static final int abc_menu_sym_shortcut_label = 2131886129;

  public static final int abc_prepend_shortcut_label = 2131886130;

  public static final int abc_search_hint = 2131886131;

  public static final int abc_searchview_description_clear = 2131886132;

  public static final int abc_searchview_description_query = 2131886133;

  public static final int abc_searchview_description_search = 2131886134;

  public static final int abc_searchview_description_submit = 2131886135;

  public static final int abc_searchview_description_voice = 2131886136;

  public static final int abc_shareactionprovider_share_with = 2131886137;

  public static final int abc_shareactionprovider_share_with_application = 2131886138;

  public static final int abc_toolbar_collapse_description = 2131886139;

  /**
   * From here the values jump and are no longer consecutive, so no identifier can be worked out
   * from its neighbour by adding an offset.
   */
  public static final int back_button_warning = 2131886169;

  public static final int common_google_play_services_unknown_issue = 2131886345;

  public static final int intent_sdk_name = 2131886445;

  public static final int load_again = 2131886452;

  public static final int no_upi_app_found_error = 2131886545;

  public static final int pay_with = 2131886563;

  public static final int ph_merchantLogoUrl = 2131886598;

  public static final int ph_merchantName = 2131886599;

  public static final int phonepe_app_package = 2131886600;

  public static final int phonepe_app_package_preprod = 2131886601;

  public static final int progress = 2131886606;

  public static final int retry = 2131886621;

  public static final int search_menu_title = 2131886625;

  public static final int status_bar_notification_info_overflow = 2131886641;

  /**
   * These last six values are lower than several fields listed above them, so field order says
   * nothing about numeric order and identifiers should only be compared for equality.
   */
  public static final int cancel = 2131886179;

  public static final int cancel_confirmation = 2131886180;

  public static final int error_message = 2131886389;

  public static final int getting_apps = 2131886408;

  public static final int ok = 2131886550;

  public static final int pay_via = 2131886562;
}
