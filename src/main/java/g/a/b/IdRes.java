/*
 * Holds named int constants in one final class made only of public static final int fields, with
 * no methods, so reading a field is its whole interface and there is no shared state, data path or
 * call order. Each initializer is a literal, which makes every field a compile-time constant:
 * javac copies the number into each class that reads it, so editing a value here changes nothing
 * in already-compiled readers until they are rebuilt. Values rise strictly from top to bottom, so
 * no two fields share a number. They follow the character-code order of the names rather than any
 * numeric suffix, and the gaps between neighbours leave the set sparse rather than a dense range.
 */
package g.a.b;

/**
 * Declared final so it cannot be subclassed. With no constructor written, Java supplies a public
 * no-argument one, but an instance would carry nothing because every member is static.
 */
public final class IdRes {
    /**
     * Uppercase letters sort below every lowercase one by character code, which is why these four
     * names lead the class with its smallest values, 2131361793 to 2131361801. The jump from
     * 2131361794 to 2131361800 leaves five numbers with no name in this class.
     */
    public static final int BOTTOM_END = 2131361793;
    public static final int BOTTOM_START = 2131361794;
    public static final int TOP_END = 2131361800;
    public static final int TOP_START = 2131361801;
    public static final int accessibility_action_clickable_span = 2131361802;
    /**
     * The accessibility_custom_action_ block spans 32 fields with consecutive values from
     * 2131361803 to 2131361834, ordered as strings rather than by suffix. _1 is 2131361804, _10
     * through _19 take 2131361805 to 2131361814, and _2 arrives only at 2131361815. Action N
     * therefore cannot be computed as accessibility_custom_action_0 + N: for N = 2 that sum gives
     * 2131361805, which is accessibility_custom_action_10.
     */
    public static final int accessibility_custom_action_0 = 2131361803;
    public static final int accessibility_custom_action_1 = 2131361804;
    public static final int accessibility_custom_action_10 = 2131361805;
    public static final int accessibility_custom_action_11 = 2131361806;
    public static final int accessibility_custom_action_12 = 2131361807;
    public static final int accessibility_custom_action_13 = 2131361808;
    public static final int accessibility_custom_action_14 = 2131361809;
    public static final int accessibility_custom_action_15 = 2131361810;
    public static final int accessibility_custom_action_16 = 2131361811;
    public static final int accessibility_custom_action_17 = 2131361812;
    public static final int accessibility_custom_action_18 = 2131361813;
    public static final int accessibility_custom_action_19 = 2131361814;
    /**
     * Placed after _19 because the character '2' sorts after '1' at the first differing position.
     * Its value, 2131361815, is twelve above accessibility_custom_action_0 rather than two.
     */
    public static final int accessibility_custom_action_2 = 2131361815;
    public static final int accessibility_custom_action_20 = 2131361816;
    public static final int accessibility_custom_action_21 = 2131361817;
    public static final int accessibility_custom_action_22 = 2131361818;
    public static final int accessibility_custom_action_23 = 2131361819;
    public static final int accessibility_custom_action_24 = 2131361820;
    public static final int accessibility_custom_action_25 = 2131361821;
    public static final int accessibility_custom_action_26 = 2131361822;
    public static final int accessibility_custom_action_27 = 2131361823;
    public static final int accessibility_custom_action_28 = 2131361824;
    public static final int accessibility_custom_action_29 = 2131361825;
    public static final int accessibility_custom_action_3 = 2131361826;
    public static final int accessibility_custom_action_30 = 2131361827;
    public static final int accessibility_custom_action_31 = 2131361828;
    public static final int accessibility_custom_action_4 = 2131361829;
    public static final int accessibility_custom_action_5 = 2131361830;
    public static final int accessibility_custom_action_6 = 2131361831;
    public static final int accessibility_custom_action_7 = 2131361832;
    public static final int accessibility_custom_action_8 = 2131361833;
    public static final int accessibility_custom_action_9 = 2131361834;
    /**
     * action0 holds 2131361835 and action_bar holds 2131361837, so 2131361836 has no name here.
     * action0 comes first because the digit '0' sorts below '_'. A reverse lookup from int to
     * field name built by scanning this class must allow for numbers with no match.
     */
    public static final int action0 = 2131361835;
    public static final int action_bar = 2131361837;
    public static final int action_bar_activity_content = 2131361838;
    public static final int action_bar_container = 2131361839;
    public static final int action_bar_root = 2131361840;
    public static final int action_bar_spinner = 2131361841;
    public static final int action_bar_subtitle = 2131361842;
    public static final int action_bar_title = 2131361843;
    public static final int action_container = 2131361844;
    public static final int action_context_bar = 2131361845;
    public static final int action_divider = 2131361846;
    public static final int action_image = 2131361847;
    public static final int action_menu_divider = 2131361848;
    public static final int action_menu_presenter = 2131361849;
    public static final int action_mode_bar = 2131361850;
    public static final int action_mode_bar_stub = 2131361851;
    public static final int action_mode_close_button = 2131361852;
    public static final int action_settings = 2131361853;
    public static final int action_text = 2131361856;
    public static final int actions = 2131361857;
    public static final int activity_chooser_view_content = 2131361858;
    /**
     * add at 2131361869 follows activity_chooser_view_content at 2131361858, a gap of eleven.
     * Nothing in this class relies on how far apart neighbours are, so spacing says nothing about
     * which names belong together.
     */
    public static final int add = 2131361869;
    public static final int alertTitle = 2131361872;
    public static final int animView = 2131361875;
    public static final int ans_container = 2131361877;
    public static final int ans_icon = 2131361878;
    public static final int ans_icon_good = 2131361879;
    public static final int answer_text = 2131361880;
    public static final int async = 2131361882;
    public static final int auto = 2131361886;
    public static final int blocking = 2131361891;
    public static final int bottom = 2131361892;
    /**
     * Because these are constant variables, they can serve directly as case labels in a switch
     * over an int. The strictly rising values mean no two labels drawn from this class collide; a
     * shared value would make such a switch fail to compile.
     */
    public static final int btn_no = 2131361899;
    public static final int btn_play_again = 2131361900;
    public static final int btn_share = 2131361901;
    public static final int btn_yes = 2131361902;
    public static final int buttonPanel = 2131361903;
    public static final int cancel_action = 2131361910;
    public static final int cancel_button = 2131361911;
    public static final int card_view = 2131361912;
    public static final int categoryLinearLayout = 2131361913;
    public static final int categoryRecyclerView = 2131361914;
    public static final int center = 2131361915;
    public static final int checkbox = 2131361919;
    public static final int checked = 2131361920;
    public static final int chip = 2131361921;
    /**
     * chip sorts before chip1 because a name that is a prefix of another comes first. chip1 to
     * chip3 come before chip_group because digits sort below '_', giving 2131361921 through
     * 2131361925 in that order.
     */
    public static final int chip1 = 2131361922;
    public static final int chip2 = 2131361923;
    public static final int chip3 = 2131361924;
    public static final int chip_group = 2131361925;
    public static final int chronometer = 2131361926;
    public static final int clear_text = 2131361928;
    public static final int confirm_button = 2131361933;
    public static final int container = 2131361936;
    public static final int content = 2131361937;
    public static final int contentPanel = 2131361940;
    public static final int coordinator = 2131361942;
    public static final int correct_ans_text = 2131361945;
    public static final int custom = 2131361948;
    public static final int customPanel = 2131361949;
    public static final int cut = 2131361950;
    public static final int date_picker_actions = 2131361952;
    public static final int decor_content_parent = 2131361953;
    public static final int default_activity_button = 2131361954;
    public static final int design_bottom_sheet = 2131361955;
    public static final int design_menu_item_action_area = 2131361956;
    public static final int design_menu_item_action_area_stub = 2131361957;
    public static final int design_menu_item_text = 2131361958;
    public static final int design_navigation_view = 2131361959;
    public static final int dialog_button = 2131361961;
    public static final int dropdown_menu = 2131361969;
    public static final int edit_query = 2131361972;
    public static final int end = 2131361981;
    public static final int end_padder = 2131361982;
    public static final int expand_activities_button = 2131361986;
    public static final int expanded_menu = 2131361987;
    public static final int fab = 2131361988;
    public static final int fabNext = 2131361989;
    public static final int fade = 2131361990;
    public static final int fill = 2131361991;
    public static final int filled = 2131361994;
    public static final int first_text = 2131361995;
    public static final int fixed = 2131361997;
    public static final int floating = 2131361998;
    public static final int forever = 2131361999;
    public static final int ghost_view = 2131362007;
    public static final int ghost_view_holder = 2131362008;
    public static final int given_ans_text = 2131362009;
    public static final int gone = 2131362010;
    public static final int greeting_text = 2131362011;
    public static final int group_divider = 2131362015;
    public static final int home = 2131362022;
    public static final int icon = 2131362025;
    public static final int icon_group = 2131362026;
    public static final int image = 2131362029;
    /**
     * imageView precedes imageViewMenu and imageViewQuestion because a prefix sorts ahead of its
     * longer forms, giving 2131362030, 2131362031 and 2131362032.
     */
    public static final int imageView = 2131362030;
    public static final int imageViewMenu = 2131362031;
    public static final int imageViewQuestion = 2131362032;
    public static final int info = 2131362035;
    public static final int infoText = 2131362036;
    public static final int italic = 2131362039;
    public static final int item_touch_helper_previous_elevation = 2131362040;
    public static final int labeled = 2131362041;
    public static final int largeLabel = 2131362042;
    public static final int left = 2131362043;
    public static final int lifeLinearLayout = 2131362044;
    /**
     * line1 at 2131362046 and line3 at 2131362047 differ by one even though their suffixes differ
     * by two. No line2 is declared, so a value cannot be derived from the digits at the end of a
     * name.
     */
    public static final int line1 = 2131362046;
    public static final int line3 = 2131362047;
    public static final int linearLayoutResult = 2131362048;
    public static final int linearQustion = 2131362049;
    public static final int linear_test = 2131362050;
    public static final int listMode = 2131362051;
    public static final int list_item = 2131362052;
    public static final int loadingView = 2131362053;
    public static final int lyt_graph = 2131362056;
    public static final int masked = 2131362066;
    public static final int media_actions = 2131362067;
    public static final int menuView = 2131362068;
    public static final int message = 2131362069;
    public static final int mini = 2131362072;
    public static final int month_grid = 2131362074;
    public static final int month_navigation_bar = 2131362075;
    public static final int month_navigation_fragment_toggle = 2131362076;
    public static final int month_navigation_next = 2131362077;
    public static final int month_navigation_previous = 2131362078;
    public static final int month_title = 2131362079;
    /**
     * The mtrl_ fields form an unbroken run from 2131362080 to 2131362099. Across this stretch
     * each line is exactly one more than the line before, unlike most of the class.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131362080;
    public static final int mtrl_calendar_days_of_week = 2131362081;
    public static final int mtrl_calendar_frame = 2131362082;
    public static final int mtrl_calendar_main_pane = 2131362083;
    public static final int mtrl_calendar_months = 2131362084;
    public static final int mtrl_calendar_selection_frame = 2131362085;
    public static final int mtrl_calendar_text_input_frame = 2131362086;
    public static final int mtrl_calendar_year_selector_frame = 2131362087;
    public static final int mtrl_card_checked_layer_id = 2131362088;
    public static final int mtrl_child_content_container = 2131362089;
    public static final int mtrl_internal_children_alpha_tag = 2131362090;
    public static final int mtrl_picker_fullscreen = 2131362091;
    public static final int mtrl_picker_header = 2131362092;
    public static final int mtrl_picker_header_selection_text = 2131362093;
    public static final int mtrl_picker_header_title_and_selection = 2131362094;
    public static final int mtrl_picker_header_toggle = 2131362095;
    public static final int mtrl_picker_text_input_date = 2131362096;
    public static final int mtrl_picker_text_input_range_end = 2131362097;
    public static final int mtrl_picker_text_input_range_start = 2131362098;
    public static final int mtrl_picker_title_text = 2131362099;
    public static final int multiply = 2131362100;
    public static final int navigation_header_container = 2131362113;
    public static final int noDataView = 2131362115;
    public static final int none = 2131362117;
    public static final int normal = 2131362118;
    public static final int notification_background = 2131362119;
    public static final int notification_main_column = 2131362120;
    public static final int notification_main_column_container = 2131362121;
    public static final int off = 2131362122;
    public static final int on = 2131362123;
    public static final int outline = 2131362124;
    public static final int parallax = 2131362126;
    public static final int parentPanel = 2131362128;
    public static final int parent_matrix = 2131362129;
    public static final int password_toggle = 2131362132;
    public static final int pin = 2131362138;
    public static final int previous_progress_bar = 2131362139;
    public static final int progressBarLoader = 2131362140;
    public static final int progress_circular = 2131362141;
    public static final int progress_horizontal = 2131362142;
    public static final int prompt_container = 2131362143;
    public static final int question_text = 2131362144;
    public static final int radio = 2131362145;
    public static final int right = 2131362152;
    public static final int right_icon = 2131362153;
    public static final int right_side = 2131362154;
    public static final int rounded = 2131362156;
    public static final int row_index_key = 2131362157;
    public static final int rvContentScore = 2131362158;
    public static final int rvQuiz = 2131362159;
    public static final int save_non_transition_alpha = 2131362160;
    public static final int save_overlay_view = 2131362161;
    public static final int scale = 2131362162;
    public static final int score_container = 2131362163;
    public static final int score_progress_bar = 2131362164;
    public static final int score_prompt = 2131362165;
    public static final int screen = 2131362166;
    public static final int scrollIndicatorDown = 2131362168;
    public static final int scrollIndicatorUp = 2131362169;
    public static final int scrollView = 2131362170;
    public static final int scrollable = 2131362171;
    public static final int search_badge = 2131362173;
    public static final int search_bar = 2131362174;
    public static final int search_button = 2131362175;
    public static final int search_close_btn = 2131362176;
    public static final int search_edit_frame = 2131362177;
    public static final int search_go_btn = 2131362178;
    public static final int search_mag_icon = 2131362179;
    public static final int search_plate = 2131362180;
    public static final int search_src_text = 2131362181;
    public static final int search_voice_btn = 2131362182;
    public static final int select_dialog_listview = 2131362183;
    public static final int selected = 2131362184;
    public static final int share_text = 2131362189;
    public static final int shortcut = 2131362190;
    public static final int skip_progress_bar = 2131362197;
    /**
     * skip_prompt also names a field in StringRes, which holds 2131886460 against 2131362198 here.
     * A file that statically imports both gets an ambiguity error at each unqualified use, and
     * writing the class name in front picks one.
     */
    public static final int skip_prompt = 2131362198;
    public static final int slide = 2131362199;
    public static final int smallLabel = 2131362200;
    public static final int snackbar_action = 2131362201;
    public static final int snackbar_text = 2131362202;
    public static final int spacer = 2131362205;
    public static final int split_action_bar = 2131362206;
    public static final int src_atop = 2131362209;
    public static final int src_in = 2131362210;
    public static final int src_over = 2131362211;
    public static final int start = 2131362213;
    public static final int status_bar_latest_event_content = 2131362214;
    public static final int stretch = 2131362215;
    public static final int submenuarrow = 2131362216;
    public static final int submit_area = 2131362217;
    public static final int tabMode = 2131362218;
    /**
     * The tag_ fields run from 2131362220 to 2131362227. 2131362219 is skipped before them, and
     * the test_checkbox_ pair that follows resumes at 2131362229, skipping 2131362228.
     */
    public static final int tag_accessibility_actions = 2131362220;
    public static final int tag_accessibility_clickable_spans = 2131362221;
    public static final int tag_accessibility_heading = 2131362222;
    public static final int tag_accessibility_pane_title = 2131362223;
    public static final int tag_screen_reader_focusable = 2131362224;
    public static final int tag_transition_group = 2131362225;
    public static final int tag_unhandled_key_event_manager = 2131362226;
    public static final int tag_unhandled_key_listeners = 2131362227;
    public static final int test_checkbox_android_button_tint = 2131362229;
    public static final int test_checkbox_app_button_tint = 2131362230;
    public static final int text = 2131362231;
    public static final int text2 = 2131362232;
    /**
     * Uppercase letters sort below '_', so textSpacerNoButtons, textSpacerNoTitle and
     * textViewNameMenu all precede text_input_end_icon. textViewResult precedes
     * textViewResult_first and textViewResult_second because it is a prefix of both.
     */
    public static final int textSpacerNoButtons = 2131362234;
    public static final int textSpacerNoTitle = 2131362235;
    public static final int textViewNameMenu = 2131362239;
    public static final int textViewResult = 2131362240;
    public static final int textViewResult_first = 2131362241;
    public static final int textViewResult_second = 2131362242;
    public static final int text_input_end_icon = 2131362247;
    public static final int text_input_start_icon = 2131362248;
    public static final int textinput_counter = 2131362253;
    public static final int textinput_error = 2131362254;
    public static final int textinput_helper_text = 2131362255;
    public static final int textinput_placeholder = 2131362256;
    public static final int textinput_prefix_text = 2131362257;
    public static final int textinput_suffix_text = 2131362258;
    public static final int third_text = 2131362259;
    public static final int time = 2131362261;
    public static final int title = 2131362262;
    public static final int titleDividerNoCustom = 2131362264;
    public static final int title_template = 2131362265;
    public static final int toolbar = 2131362266;
    public static final int top = 2131362267;
    public static final int topPanel = 2131362268;
    public static final int touch_outside = 2131362271;
    public static final int transition_current_scene = 2131362272;
    public static final int transition_layout_save = 2131362273;
    public static final int transition_position = 2131362274;
    public static final int transition_scene_layoutid_cache = 2131362275;
    public static final int transition_transform = 2131362276;
    /**
     * tvQuestionText at 2131362280 comes before tvQuestionTitle at 2131362281 because 'e' sorts
     * below 'i' where the names first differ. Both sort ahead of txt_score since 'v' is below 'x'.
     */
    public static final int tvQuestionText = 2131362280;
    public static final int tvQuestionTitle = 2131362281;
    public static final int txt_score = 2131362282;
    public static final int txt_skip = 2131362283;
    public static final int txt_wrong = 2131362284;
    public static final int unchecked = 2131362285;
    public static final int uniform = 2131362286;
    public static final int unlabeled = 2131362287;
    public static final int up = 2131362288;
    /**
     * view_0 and view_1 precede view_offset_helper because digits sort below letters. The pair
     * sits one apart, at 2131362292 and 2131362293.
     */
    public static final int view_0 = 2131362292;
    public static final int view_1 = 2131362293;
    public static final int view_offset_helper = 2131362294;
    public static final int visible = 2131362295;
    public static final int vw_loader = 2131362297;
    public static final int withinBounds = 2131362304;
    public static final int wrap_content = 2131362306;
    public static final int wrong_progress_bar = 2131362307;
    public static final int wrong_prompt = 2131362308;
    /**
     * your_ans_container closes the class with its largest value, 2131362310, still well below
     * Integer.MAX_VALUE of 2147483647, so every field here is a positive int. The smallest
     * StringRes value is 2131886167, which is higher, so an int taken from one of the two classes
     * never also appears in the other.
     */
    public static final int your_ans_container = 2131362310;
}
