/*
 * Maps names to int constants in one final class made only of public static final int fields, with
 * no methods, so reading a field is the whole interface and there is no shared state or call
 * order. Each literal initializer makes its field a compile-time constant that javac copies into
 * readers, which keep the old number until recompiled. Values climb strictly down the file in the
 * character-code order of the names, and all of them exceed every value in IdRes.
 */
package g.a.b;

/**
 * Every value here lies between 2131886167 and 2131886474. That band starts far above IdRes's
 * highest value of 2131362310, so the two classes never hand out the same number.
 */
public final class StringRes {
    public static final int abc_action_bar_home_description = 2131886167;
    public static final int abc_action_bar_up_description = 2131886168;
    public static final int abc_action_menu_overflow_description = 2131886169;
    public static final int abc_action_mode_done = 2131886170;
    public static final int abc_activity_chooser_view_see_all = 2131886171;
    public static final int abc_activitychooserview_choose_application = 2131886172;
    public static final int abc_capital_off = 2131886173;
    public static final int abc_capital_on = 2131886174;
    /**
     * The abc_menu_ shortcut labels take consecutive values from 2131886175 to 2131886183 in
     * alphabetical order of the middle word: alt, ctrl, delete, enter, function, meta, shift,
     * space, sym. Their sequence follows spelling, not any ordering of the keys themselves.
     */
    public static final int abc_menu_alt_shortcut_label = 2131886175;
    public static final int abc_menu_ctrl_shortcut_label = 2131886176;
    public static final int abc_menu_delete_shortcut_label = 2131886177;
    public static final int abc_menu_enter_shortcut_label = 2131886178;
    public static final int abc_menu_function_shortcut_label = 2131886179;
    public static final int abc_menu_meta_shortcut_label = 2131886180;
    public static final int abc_menu_shift_shortcut_label = 2131886181;
    public static final int abc_menu_space_shortcut_label = 2131886182;
    public static final int abc_menu_sym_shortcut_label = 2131886183;
    public static final int abc_prepend_shortcut_label = 2131886184;
    public static final int abc_search_hint = 2131886185;
    public static final int abc_searchview_description_clear = 2131886186;
    public static final int abc_searchview_description_query = 2131886187;
    public static final int abc_searchview_description_search = 2131886188;
    public static final int abc_searchview_description_submit = 2131886189;
    public static final int abc_searchview_description_voice = 2131886190;
    public static final int abc_shareactionprovider_share_with = 2131886191;
    public static final int abc_shareactionprovider_share_with_application = 2131886192;
    public static final int abc_toolbar_collapse_description = 2131886193;
    /**
     * app_name and app_title come before appbar_scrolling_view_behavior because '_' sorts below
     * 'b'. app_name at 2131886205 and app_title at 2131886207 leave 2131886206 unnamed in this
     * class.
     */
    public static final int app_name = 2131886205;
    public static final int app_title = 2131886207;
    public static final int appbar_scrolling_view_behavior = 2131886208;
    public static final int bottom_sheet_behavior = 2131886211;
    public static final int character_counter_content_description = 2131886213;
    public static final int character_counter_overflowed_content_description = 2131886214;
    public static final int character_counter_pattern = 2131886215;
    public static final int chip_text = 2131886216;
    public static final int clear_text_end_icon_content_description = 2131886217;
    public static final int correct_ans = 2131886236;
    public static final int error_icon_content_description = 2131886243;
    public static final int exposed_dropdown_menu_content_description = 2131886245;
    public static final int fab_transformation_scrim_behavior = 2131886246;
    public static final int fab_transformation_sheet_behavior = 2131886247;
    /**
     * greeting_text1 to greeting_text3 sit at 2131886352, 2131886353 and 2131886354, after a jump
     * of 105 from fab_transformation_sheet_behavior at 2131886247. Within this trio only, and only
     * because nothing sorts between them, text N equals greeting_text1 + N - 1. For N = 3 that
     * gives 2131886352 + 2 = 2131886354.
     */
    public static final int greeting_text1 = 2131886352;
    public static final int greeting_text2 = 2131886353;
    public static final int greeting_text3 = 2131886354;
    public static final int hide_bottom_view_on_scroll_behavior = 2131886356;
    public static final int icon_content_description = 2131886357;
    public static final int last_result = 2131886358;
    /**
     * The mtrl_ fields run unbroken from 2131886359 to 2131886393, each one more than the line
     * before. Adding a name that sorts inside this block would break the one-step pattern if the
     * numbers were reassigned in order.
     */
    public static final int mtrl_badge_numberless_content_description = 2131886359;
    public static final int mtrl_chip_close_icon_content_description = 2131886360;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131886361;
    public static final int mtrl_picker_a11y_next_month = 2131886362;
    public static final int mtrl_picker_a11y_prev_month = 2131886363;
    public static final int mtrl_picker_announce_current_selection = 2131886364;
    public static final int mtrl_picker_cancel = 2131886365;
    public static final int mtrl_picker_confirm = 2131886366;
    public static final int mtrl_picker_date_header_selected = 2131886367;
    public static final int mtrl_picker_date_header_title = 2131886368;
    public static final int mtrl_picker_date_header_unselected = 2131886369;
    public static final int mtrl_picker_day_of_week_column_header = 2131886370;
    public static final int mtrl_picker_invalid_format = 2131886371;
    public static final int mtrl_picker_invalid_format_example = 2131886372;
    public static final int mtrl_picker_invalid_format_use = 2131886373;
    public static final int mtrl_picker_invalid_range = 2131886374;
    public static final int mtrl_picker_navigate_to_year_description = 2131886375;
    public static final int mtrl_picker_out_of_range = 2131886376;
    public static final int mtrl_picker_range_header_only_end_selected = 2131886377;
    public static final int mtrl_picker_range_header_only_start_selected = 2131886378;
    public static final int mtrl_picker_range_header_selected = 2131886379;
    public static final int mtrl_picker_range_header_title = 2131886380;
    public static final int mtrl_picker_range_header_unselected = 2131886381;
    public static final int mtrl_picker_save = 2131886382;
    public static final int mtrl_picker_text_input_date_hint = 2131886383;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886384;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886385;
    public static final int mtrl_picker_text_input_day_abbr = 2131886386;
    public static final int mtrl_picker_text_input_month_abbr = 2131886387;
    public static final int mtrl_picker_text_input_year_abbr = 2131886388;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886389;
    public static final int mtrl_picker_toggle_to_day_selection = 2131886390;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886391;
    public static final int mtrl_picker_toggle_to_year_selection = 2131886392;
    public static final int mtrl_slider_range_content_description = 2131886393;
    /**
     * next_question at 2131886407 and no_data at 2131886409 leave 2131886408 unnamed. This is
     * another gap, so no neighbour's value can be predicted from the one above it.
     */
    public static final int next_question = 2131886407;
    public static final int no_data = 2131886409;
    public static final int password_toggle_content_description = 2131886410;
    public static final int path_password_eye = 2131886411;
    public static final int path_password_eye_mask_strike_through = 2131886412;
    public static final int path_password_eye_mask_visible = 2131886413;
    public static final int path_password_strike_through = 2131886414;
    public static final int play_again = 2131886415;
    public static final int quiz_promt_third_text = 2131886428;
    public static final int quiz_question_title = 2131886429;
    public static final int record_result = 2131886432;
    public static final int score = 2131886440;
    public static final int score_card = 2131886441;
    public static final int score_card_first = 2131886442;
    public static final int score_card_second = 2131886443;
    public static final int search_menu_title = 2131886445;
    public static final int select_a_category = 2131886447;
    public static final int send_to = 2131886452;
    public static final int share_now = 2131886453;
    public static final int share_prompt = 2131886454;
    public static final int sharing_text = 2131886458;
    /**
     * skip_prompt shares its name with IdRes.skip_prompt but holds 2131886460 rather than
     * 2131362198. Importing both statically leaves the simple name ambiguous, which is a compile
     * error at each unqualified use.
     */
    public static final int skip_prompt = 2131886460;
    public static final int skip_text = 2131886461;
    public static final int skipped = 2131886462;
    public static final int status_bar_notification_info_overflow = 2131886463;
    public static final int tap_again = 2131886464;
    public static final int text_intro_test = 2131886465;
    public static final int title_activity_t = 2131886470;
    public static final int tv_description = 2131886471;
    public static final int wrong = 2131886473;
    /**
     * your_ans closes the class at 2131886474, the highest value here, still under
     * Integer.MAX_VALUE of 2147483647, so each field is a positive int.
     */
    public static final int your_ans = 2131886474;
}
