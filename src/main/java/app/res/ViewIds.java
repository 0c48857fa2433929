/*
 * Holds a flat table of int IDs for views, one public static final field per view, which other
 * code passes wherever a view has to be found or matched. Most fields get their value in their own
 * declaration, which makes them constant variables. A smaller set is declared with no value and
 * filled in by the static initializer at the end of the class, so those fields hold their numbers
 * only once the class has initialized. In declaration order, each value is strictly greater than
 * the one before it, so no two fields share an ID.
 */
package app.res;

/**
 * IDs for views. Used for uniquely identifying views in layouts, finding views,
 * etc.
 */
@SuppressWarnings("unused")
public final class ViewIds {

    /**
     * A field given its value in its own declaration, like this one, is a constant variable under
     * the Java language rules. Its value is fixed when a using class is compiled, so changing a
     * number here means rebuilding every class that uses it. It may also appear as a case label in
     * a switch, and reading it does not by itself start this class's initialization.
     */
    public static final int NO_DEBUG = 2131296263;
    public static final int SHOW_ALL = 2131296265;
    public static final int SHOW_PATH = 2131296266;
    public static final int SHOW_PROGRESS = 2131296267;
    public static final int accelerate = 2131296271;
    public static final int accessibility_action_clickable_span = 2131296272;
    /**
     * The values of the accessibility_custom_action fields follow the sorted order of their names,
     * not the numeric suffix: _0 is 2131296273, _1 is 2131296274, _10 is 2131296275, and _2 only
     * comes at 2131296285. So the ID for suffix N cannot be found by adding N to _0; read the
     * named field instead.
     */
    public static final int accessibility_custom_action_0 = 2131296273;
    public static final int accessibility_custom_action_1 = 2131296274;
    public static final int accessibility_custom_action_10 = 2131296275;
    public static final int accessibility_custom_action_11 = 2131296276;
    public static final int accessibility_custom_action_12 = 2131296277;
    public static final int accessibility_custom_action_13 = 2131296278;
    public static final int accessibility_custom_action_14 = 2131296279;
    public static final int accessibility_custom_action_15 = 2131296280;
    public static final int accessibility_custom_action_16 = 2131296281;
    public static final int accessibility_custom_action_17 = 2131296282;
    public static final int accessibility_custom_action_18 = 2131296283;
    public static final int accessibility_custom_action_19 = 2131296284;
    public static final int accessibility_custom_action_2 = 2131296285;
    public static final int accessibility_custom_action_20 = 2131296286;
    public static final int accessibility_custom_action_21 = 2131296287;
    public static final int accessibility_custom_action_22 = 2131296288;
    public static final int accessibility_custom_action_23 = 2131296289;
    public static final int accessibility_custom_action_24 = 2131296290;
    public static final int accessibility_custom_action_25 = 2131296291;
    public static final int accessibility_custom_action_26 = 2131296292;
    public static final int accessibility_custom_action_27 = 2131296293;
    public static final int accessibility_custom_action_28 = 2131296294;
    public static final int accessibility_custom_action_29 = 2131296295;
    public static final int accessibility_custom_action_3 = 2131296296;
    public static final int accessibility_custom_action_30 = 2131296297;
    public static final int accessibility_custom_action_31 = 2131296298;
    public static final int accessibility_custom_action_4 = 2131296299;
    public static final int accessibility_custom_action_5 = 2131296300;
    public static final int accessibility_custom_action_6 = 2131296301;
    public static final int accessibility_custom_action_7 = 2131296302;
    public static final int accessibility_custom_action_8 = 2131296303;
    public static final int accessibility_custom_action_9 = 2131296304;
    public static final int action_bar = 2131296306;
    public static final int action_bar_activity_content = 2131296307;
    public static final int action_bar_container = 2131296308;
    public static final int action_bar_root = 2131296309;
    public static final int action_bar_spinner = 2131296310;
    public static final int action_bar_subtitle = 2131296311;
    public static final int action_bar_title = 2131296312;
    public static final int action_container = 2131296313;
    public static final int action_context_bar = 2131296314;
    public static final int action_divider = 2131296315;
    public static final int action_image = 2131296316;
    public static final int action_menu_divider = 2131296317;
    public static final int action_menu_presenter = 2131296318;
    public static final int action_mode_bar = 2131296319;
    public static final int action_mode_bar_stub = 2131296320;
    public static final int action_mode_close_button = 2131296321;
    public static final int action_text = 2131296322;
    public static final int actions = 2131296323;
    public static final int activity_chooser_view_content = 2131296325;
    public static final int add = 2131296342;
    public static final int adjust_height = 2131296343;
    public static final int adjust_width = 2131296344;
    public static final int alertTitle = 2131296348;
    public static final int aligned = 2131296349;
    public static final int animateToEnd = 2131296354;
    public static final int animateToStart = 2131296355;
    public static final int asConfigured = 2131296369;
    public static final int async = 2131296370;
    public static final int auto = 2131296374;
    public static final int autoComplete = 2131296375;
    public static final int autoCompleteToEnd = 2131296376;
    public static final int autoCompleteToStart = 2131296377;
    public static final int baseline = 2131296387;
    public static final int blocking = 2131296393;
    public static final int bottom = 2131296398;
    public static final int bounce = 2131296401;
    public static final int buttonPanel = 2131296417;
    public static final int center = 2131296449;
    public static final int chain = 2131296452;
    public static final int checkbox = 2131296458;
    public static final int checked = 2131296460;
    public static final int chronometer = 2131296463;
    public static final int content = 2131296502;
    public static final int contentPanel = 2131296503;
    public static final int cos = 2131296509;
    /**
     * This field has no initializer; the static block below gives it 2131296510. That value falls
     * between cos (2131296509) and custom (2131296528), so the ascending order still holds. As a
     * blank final it is not a constant variable: it cannot be a case label in a switch, and other
     * classes read its value from this class at run time, after the static block has run.
     */
    public static final int countdownTimerText;
    public static final int custom = 2131296528;
    public static final int customPanel = 2131296529;
    public static final int dark = 2131296532;
    public static final int decelerate = 2131296535;
    public static final int decelerateAndComplete = 2131296536;
    public static final int decor_content_parent = 2131296537;
    public static final int default_activity_button = 2131296538;
    public static final int deltaRelative = 2131296540;
    public static final int dialog_button = 2131296550;
    public static final int dragDown = 2131296562;
    public static final int dragEnd = 2131296563;
    public static final int dragLeft = 2131296564;
    public static final int dragRight = 2131296565;
    public static final int dragStart = 2131296566;
    public static final int dragUp = 2131296567;
    public static final int easeIn = 2131296576;
    public static final int easeInOut = 2131296577;
    public static final int easeOut = 2131296578;
    /**
     * Blank final, set to 2131296579 in the static block. That sits between easeOut (2131296578)
     * and edit_query (2131296580), which are given their values here in their declarations.
     */
    public static final int edit_password;
    public static final int edit_query = 2131296580;
    /**
     * Blank final, set to 2131296584 in the static block. That is just below end (2131296585), so
     * this field and end hold adjacent IDs even though only end is a constant variable.
     */
    public static final int email_mobile_otp_txt;
    public static final int end = 2131296585;
    public static final int expand_activities_button = 2131296622;
    public static final int expanded_menu = 2131296624;
    /**
     * This field and the next are blank finals set to the adjacent values 2131296625 and
     * 2131296626 in the static block. They lie between expanded_menu (2131296624) and flip
     * (2131296650).
     */
    public static final int eye_verifyconfpwd;
    public static final int eye_verifynewpwd;
    public static final int flip = 2131296650;
    public static final int forever = 2131296661;
    /**
     * The four forgot_ fields are blank finals set to 2131296662 through 2131296665 in the static
     * block, one apart. forever, just above, holds 2131296661, so the run continues straight on
     * from it.
     */
    public static final int forgot_edit_email;
    public static final int forgot_login;
    public static final int forgot_password;
    public static final int forgot_sendcode;
    public static final int gone = 2131296721;
    public static final int group_divider = 2131296724;
    public static final int headerFrameLayout = 2131296737;
    public static final int headerText = 2131296740;
    /**
     * Blank final, set to 2131296751 in the static block. That lies between headerText
     * (2131296740) and home (2131296753).
     */
    public static final int header_title;
    public static final int home = 2131296753;
    public static final int honorRequest = 2131296758;
    public static final int icon = 2131296767;
    public static final int icon_group = 2131296770;
    public static final int icon_only = 2131296773;
    public static final int ignore = 2131296778;
    public static final int ignoreRequest = 2131296779;
    public static final int image = 2131296780;
    public static final int included = 2131296807;
    public static final int info = 2131296810;
    public static final int invisible = 2131296826;
    public static final int italic = 2131296827;
    public static final int jumpToEnd = 2131296830;
    public static final int jumpToStart = 2131296831;
    public static final int layout = 2131296841;
    public static final int left = 2131296843;
    public static final int leftHeaderIcon = 2131296844;
    public static final int light = 2131296846;
    public static final int line1 = 2131296847;
    public static final int line3 = 2131296848;
    /**
     * Blank final, set to 2131296849 in the static block. That sits exactly between line3
     * (2131296848) and linear (2131296850).
     */
    public static final int line_header;
    public static final int linear = 2131296850;
    public static final int listMode = 2131296853;
    public static final int list_item = 2131296855;
    /**
     * The login_ fields form one unbroken run from 2131296882 to 2131296892, but they alternate
     * between the two kinds. backarrow, edit_email, enter and signup are blank finals set in the
     * static block; the rest get their values in their declarations. Moving a field from one kind
     * to the other keeps its number but changes whether it can be a switch case label.
     */
    public static final int login_backarrow;
    public static final int login_edit_email;
    public static final int login_email_mobile = 2131296884;
    public static final int login_enter;
    public static final int login_firstscreen = 2131296886;
    public static final int login_home_signup = 2131296887;
    public static final int login_newUser = 2131296888;
    public static final int login_signup;
    public static final int login_social_fb = 2131296890;
    public static final int login_social_gmail = 2131296891;
    public static final int login_user_screen = 2131296892;
    public static final int message = 2131296916;
    public static final int middle = 2131296922;
    public static final int motion_base = 2131296936;
    public static final int multiply = 2131297009;
    public static final int none = 2131297043;
    public static final int normal = 2131297044;
    public static final int notification_background = 2131297054;
    public static final int notification_main_column = 2131297055;
    public static final int notification_main_column_container = 2131297056;
    public static final int off = 2131297064;
    public static final int on = 2131297070;
    /**
     * Blank final, set to 2131297075 in the static block. The otp_ run then goes on without gaps:
     * the four edit boxes hold 2131297076 through 2131297079, and otp_edit_text and otp_verify_btn
     * hold 2131297080 and 2131297081.
     */
    public static final int otp_change_mail;
    /**
     * The four otp_edit_box fields hold consecutive values in this file. For example,
     * otp_edit_box4 minus otp_edit_box1 is 2131297079 minus 2131297076, which is 3. Since each box
     * has its own named field, lookups can use those fields directly.
     */
    public static final int otp_edit_box1 = 2131297076;
    public static final int otp_edit_box2 = 2131297077;
    public static final int otp_edit_box3 = 2131297078;
    public static final int otp_edit_box4 = 2131297079;
    public static final int otp_edit_text;
    public static final int otp_verify_btn;
    public static final int packed = 2131297083;
    public static final int parent = 2131297089;
    public static final int parentPanel = 2131297091;
    public static final int parentRelative = 2131297092;
    public static final int path = 2131297097;
    public static final int pathRelative = 2131297098;
    public static final int percent = 2131297102;
    public static final int position = 2131297123;
    public static final int postLayout = 2131297124;
    public static final int progress_circular = 2131297131;
    public static final int progress_horizontal = 2131297132;
    public static final int radio = 2131297134;
    public static final int rectangles = 2131297140;
    /**
     * Blank final, set to 2131297146 in the static block. That lies between rectangles
     * (2131297140) and reverseSawtooth (2131297154).
     */
    public static final int register_login;
    public static final int reverseSawtooth = 2131297154;
    public static final int right = 2131297156;
    public static final int rightHeaderIcon = 2131297158;
    public static final int right_icon = 2131297161;
    public static final int right_side = 2131297162;
    public static final int root_otp_layout = 2131297163;
    public static final int sawtooth = 2131297169;
    public static final int screen = 2131297176;
    public static final int scrollIndicatorDown = 2131297178;
    public static final int scrollIndicatorUp = 2131297179;
    public static final int scrollView = 2131297180;
    public static final int search_badge = 2131297185;
    public static final int search_bar = 2131297186;
    public static final int search_button = 2131297187;
    public static final int search_close_btn = 2131297188;
    public static final int search_edit_frame = 2131297189;
    public static final int search_go_btn = 2131297190;
    public static final int search_mag_icon = 2131297191;
    public static final int search_plate = 2131297192;
    public static final int search_src_text = 2131297193;
    public static final int search_voice_btn = 2131297194;
    public static final int select_dialog_listview = 2131297213;
    public static final int shortcut = 2131297230;
    /**
     * show_pass_btn, show_pass_btn_signup and the signup_ fields are blank finals, except
     * signup_layout. Their static-block values run 2131297236 through 2131297243 with no gap.
     * signup_layout keeps its own declared 2131297241 in the middle of that run.
     */
    public static final int show_pass_btn;
    public static final int show_pass_btn_signup;
    public static final int signup_edit_email;
    public static final int signup_firstname;
    public static final int signup_lastname;
    public static final int signup_layout = 2131297241;
    public static final int signup_password;
    public static final int signup_termconditions;
    public static final int sin = 2131297247;
    public static final int spacer = 2131297264;
    public static final int spline = 2131297272;
    public static final int split_action_bar = 2131297273;
    public static final int spread = 2131297274;
    public static final int spread_inside = 2131297275;
    public static final int square = 2131297276;
    public static final int src_atop = 2131297279;
    public static final int src_in = 2131297280;
    public static final int src_over = 2131297281;
    public static final int standard = 2131297282;
    public static final int start = 2131297283;
    public static final int startHorizontal = 2131297284;
    public static final int startVertical = 2131297285;
    public static final int staticLayout = 2131297288;
    public static final int staticPostLayout = 2131297289;
    public static final int stop = 2131297294;
    public static final int submenuarrow = 2131297300;
    public static final int submit_area = 2131297303;
    public static final int tabMode = 2131297320;
    public static final int tag_accessibility_actions = 2131297327;
    public static final int tag_accessibility_clickable_spans = 2131297328;
    public static final int tag_accessibility_heading = 2131297329;
    public static final int tag_accessibility_pane_title = 2131297330;
    public static final int tag_screen_reader_focusable = 2131297334;
    public static final int tag_transition_group = 2131297336;
    public static final int tag_unhandled_key_event_manager = 2131297337;
    public static final int tag_unhandled_key_listeners = 2131297338;
    public static final int text = 2131297353;
    public static final int text2 = 2131297355;
    public static final int textSizeTextView = 2131297358;
    public static final int textSpacerNoButtons = 2131297359;
    public static final int textSpacerNoTitle = 2131297360;
    public static final int time = 2131297385;
    public static final int title = 2131297396;
    public static final int titleDividerNoCustom = 2131297397;
    public static final int title_template = 2131297399;
    public static final int toolbar = 2131297404;
    public static final int top = 2131297407;
    public static final int topPanel = 2131297412;
    public static final int triangle = 2131297427;
    public static final int unchecked = 2131297429;
    public static final int uniform = 2131297430;
    public static final int up = 2131297433;
    /**
     * user_signup and the four verifyforgot_ fields are blank finals set to the consecutive values
     * 2131297443 through 2131297447. They sit between up (2131297433) and visible (2131297468).
     */
    public static final int user_signup;
    public static final int verifyforgot_confirmpwd;
    public static final int verifyforgot_newpassword;
    public static final int verifyforgot_otp;
    public static final int verifyforgot_verify_btn;
    public static final int visible = 2131297468;
    public static final int webView = 2131297475;
    public static final int wide = 2131297482;
    public static final int wrap = 2131297486;
    /**
     * This is the last declared field and holds the largest value in the class, 2131297487. The
     * smallest is NO_DEBUG at 2131296263.
     */
    public static final int wrap_content = 2131297487;

    static {
        // Assigns each blank final field declared above exactly once. Java rejects the class if
        // any of them is left unassigned or assigned a second time, so every new field declared
        // without a value needs a line here too. The assignments run in the order written while
        // the class initializes. They go in the same ascending order as the declarations, so each
        // value can be checked against its neighbours in the field list.
        countdownTimerText = 2131296510;
        edit_password = 2131296579;
        email_mobile_otp_txt = 2131296584;
        eye_verifyconfpwd = 2131296625;
        eye_verifynewpwd = 2131296626;
        forgot_edit_email = 2131296662;
        forgot_login = 2131296663;
        forgot_password = 2131296664;
        forgot_sendcode = 2131296665;
        header_title = 2131296751;
        line_header = 2131296849;
        login_backarrow = 2131296882;
        login_edit_email = 2131296883;
        login_enter = 2131296885;
        login_signup = 2131296889;
        otp_change_mail = 2131297075;
        otp_edit_text = 2131297080;
        otp_verify_btn = 2131297081;
        register_login = 2131297146;
        show_pass_btn = 2131297236;
        show_pass_btn_signup = 2131297237;
        signup_edit_email = 2131297238;
        signup_firstname = 2131297239;
        signup_lastname = 2131297240;
        signup_password = 2131297242;
        signup_termconditions = 2131297243;
        user_signup = 2131297443;
        verifyforgot_confirmpwd = 2131297444;
        verifyforgot_newpassword = 2131297445;
        verifyforgot_otp = 2131297446;
        verifyforgot_verify_btn = 2131297447;
    }

}
