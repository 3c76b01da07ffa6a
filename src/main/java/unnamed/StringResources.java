/*
 * Groups int values under descriptive names so other code can refer to them by name; the class has
 * only static final fields. Most get their value in the declaration. Three are assigned in a
 * static initialiser instead, which changes how they count as constants.
 */
package unnamed;

public final class StringResources {
    /**
     * Set by a constant expression, so the value is fixed at compile time and can serve as a
     * switch case label.
     */
    public static final int abc_action_bar_home_description = 2131820547;
    public static final int abc_action_bar_up_description = 2131820548;
    public static final int abc_action_menu_overflow_description = 2131820549;
    public static final int abc_action_mode_done = 2131820550;
    public static final int abc_activity_chooser_view_see_all = 2131820551;
    public static final int abc_activitychooserview_choose_application = 2131820552;
    public static final int abc_capital_off = 2131820553;
    public static final int abc_capital_on = 2131820554;
    public static final int abc_menu_alt_shortcut_label = 2131820555;
    public static final int abc_menu_ctrl_shortcut_label = 2131820556;
    public static final int abc_menu_delete_shortcut_label = 2131820557;
    public static final int abc_menu_enter_shortcut_label = 2131820558;
    public static final int abc_menu_function_shortcut_label = 2131820559;
    public static final int abc_menu_meta_shortcut_label = 2131820560;
    public static final int abc_menu_shift_shortcut_label = 2131820561;
    public static final int abc_menu_space_shortcut_label = 2131820562;
    public static final int abc_menu_sym_shortcut_label = 2131820563;
    public static final int abc_prepend_shortcut_label = 2131820564;
    public static final int abc_search_hint = 2131820565;
    public static final int abc_searchview_description_clear = 2131820566;
    public static final int abc_searchview_description_query = 2131820567;
    public static final int abc_searchview_description_search = 2131820568;
    public static final int abc_searchview_description_submit = 2131820569;
    public static final int abc_searchview_description_voice = 2131820570;
    public static final int abc_shareactionprovider_share_with = 2131820571;
    public static final int abc_shareactionprovider_share_with_application = 2131820572;
    public static final int abc_toolbar_collapse_description = 2131820573;
    public static final int appbar_scrolling_view_behavior = 2131820587;
    public static final int bottom_sheet_behavior = 2131820591;
    /**
     * Declared without a value and assigned in the static block, so it is not a constant variable;
     * it is read at run time after class initialisation and cannot be a switch case label.
     */
    public static final int character_counter_content_description;
    public static final int character_counter_pattern;
    public static final int fab_transformation_scrim_behavior = 2131820717;
    public static final int fab_transformation_sheet_behavior = 2131820718;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820762;
    /**
     * Same as the two blank finals above: its value comes from the static block.
     */
    public static final int mtrl_chip_close_icon_content_description;
    public static final int password_toggle_content_description = 2131820823;
    public static final int path_password_eye = 2131820824;
    public static final int path_password_eye_mask_strike_through = 2131820825;
    public static final int path_password_eye_mask_visible = 2131820826;
    public static final int path_password_strike_through = 2131820827;
    public static final int search_menu_title = 2131820878;
    public static final int status_bar_notification_info_overflow = 2131820890;

    static {
        // Runs once when the class is initialised and gives each of the three blank finals the
        // single assignment Java requires.
        character_counter_content_description = 2131820643;
        character_counter_pattern = 2131820644;
        mtrl_chip_close_icon_content_description = 2131820810;
    }
}
