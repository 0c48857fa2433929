/*
 * Holds one named int constant per text entry, 248 public static final fields and no methods.
 * Callers read the fields directly, and nothing is shared or changed at run time. The names are in
 * character-code order, and the values rise strictly with them. The values are therefore all
 * distinct, but they are not contiguous: some ranges are skipped between neighbours.
 */
package app.res;

/**
 * Final with no declared constructor, so it gets the implicit public no-argument constructor but
 * cannot be subclassed. It has no instance state, so creating an instance serves no purpose; every
 * use is a static field read such as StringResources.ok.
 */
public final class StringResources {
   /**
    * Each field is a compile-time constant initialised with a literal, so javac copies its value
    * into every class that reads it. If a value here changes, callers compiled earlier keep the
    * old number until they are recompiled too. This name starts with a capital letter, which sorts
    * before every lowercase name, so it comes first and holds the lowest value, 2131755019.
    */
   public static final int Story_detail_not_found = 2131755019;
   /**
    * This block runs without a gap from 2131755021 to 2131755047, which is 27 fields, one per
    * step. No field holds 2131755020, the value between the first field and this one.
    */
   public static final int abc_action_bar_home_description = 2131755021;
   public static final int abc_action_bar_up_description = 2131755022;
   public static final int abc_action_menu_overflow_description = 2131755023;
   public static final int abc_action_mode_done = 2131755024;
   public static final int abc_activity_chooser_view_see_all = 2131755025;
   public static final int abc_activitychooserview_choose_application = 2131755026;
   public static final int abc_capital_off = 2131755027;
   public static final int abc_capital_on = 2131755028;
   public static final int abc_menu_alt_shortcut_label = 2131755029;
   public static final int abc_menu_ctrl_shortcut_label = 2131755030;
   public static final int abc_menu_delete_shortcut_label = 2131755031;
   public static final int abc_menu_enter_shortcut_label = 2131755032;
   public static final int abc_menu_function_shortcut_label = 2131755033;
   public static final int abc_menu_meta_shortcut_label = 2131755034;
   public static final int abc_menu_shift_shortcut_label = 2131755035;
   public static final int abc_menu_space_shortcut_label = 2131755036;
   public static final int abc_menu_sym_shortcut_label = 2131755037;
   public static final int abc_prepend_shortcut_label = 2131755038;
   public static final int abc_search_hint = 2131755039;
   public static final int abc_searchview_description_clear = 2131755040;
   public static final int abc_searchview_description_query = 2131755041;
   public static final int abc_searchview_description_search = 2131755042;
   public static final int abc_searchview_description_submit = 2131755043;
   public static final int abc_searchview_description_voice = 2131755044;
   public static final int abc_shareactionprovider_share_with = 2131755045;
   public static final int abc_shareactionprovider_share_with_application = 2131755046;
   public static final int abc_toolbar_collapse_description = 2131755047;
   /**
    * The numbering goes on at 2131755048, directly after the block above, and stays consecutive
    * through the next few names.
    */
   public static final int about_app = 2131755048;
   public static final int action_settings = 2131755049;
   public static final int add_to_my_playlist_txt = 2131755050;
   public static final int advertisement_text = 2131755051;
   public static final int agree_link = 2131755052;
   public static final int agree_link_one = 2131755053;
   public static final int agree_link_three = 2131755054;
   public static final int agree_link_two = 2131755055;
   public static final int all_notifications_txt = 2131755056;
   public static final int already_account = 2131755057;
   public static final int and = 2131755058;
   /**
    * The previous field is 2131755058 and this one is 2131755060, so 2131755059 belongs to no
    * field in this class. Code that walks the values by adding one would hit that unnamed number.
    */
   public static final int app_name = 2131755060;
   /**
    * The values jump from 2131755060 to 2131755070 here, so nine numbers are skipped. The sort
    * order of the names still holds, since "app_name" sorts before "btn_done".
    */
   public static final int btn_done = 2131755070;
   public static final int btn_login = 2131755071;
   public static final int btn_signup = 2131755072;
   public static final int btn_verify = 2131755073;
   public static final int cancel_text = 2131755074;
   public static final int cast_app_name = 2131755076;
   public static final int casting_to_device = 2131755121;
   public static final int citizen_journalist = 2131755126;
   /**
    * Every field is a plain int, so the compiler cannot tell one entry's number from another's.
    * Passing the wrong field where a text ID is expected compiles without error and only shows up
    * at run time.
    */
   public static final int com_amazonaws_identity_pool_id = 2131755129;
   public static final int comment_and_join_text = 2131755153;
   public static final int comments_txt = 2131755154;
   /**
    * Fifteen fields in a row take the consecutive values 2131755155 through 2131755169. Because
    * every value is a constant expression, these can serve directly as case labels in a switch,
    * and the distinct values mean no two labels clash.
    */
   public static final int common_google_play_services_enable_button = 2131755155;
   public static final int common_google_play_services_enable_text = 2131755156;
   public static final int common_google_play_services_enable_title = 2131755157;
   public static final int common_google_play_services_install_button = 2131755158;
   public static final int common_google_play_services_install_text = 2131755159;
   public static final int common_google_play_services_install_title = 2131755160;
   public static final int common_google_play_services_notification_channel_name = 2131755161;
   public static final int common_google_play_services_notification_ticker = 2131755162;
   public static final int common_google_play_services_unknown_issue = 2131755163;
   public static final int common_google_play_services_unsupported_text = 2131755164;
   public static final int common_google_play_services_update_button = 2131755165;
   public static final int common_google_play_services_update_text = 2131755166;
   public static final int common_google_play_services_update_title = 2131755167;
   public static final int common_google_play_services_updating_text = 2131755168;
   public static final int common_google_play_services_wear_update_text = 2131755169;
   /**
    * Names with a shared prefix sort by their following characters, and the underscore comes
    * before every lowercase letter. That places "common_" before "confirm", which gives 2131755170
    * here and 2131755173 a few lines down.
    */
   public static final int common_open_on_phone = 2131755170;
   public static final int common_signin_button_text = 2131755171;
   public static final int common_signin_button_text_long = 2131755172;
   public static final int confirmpassword_hint = 2131755173;
   public static final int connection_lost = 2131755174;
   public static final int connection_lost_retry = 2131755175;
   public static final int connection_recovered = 2131755176;
   public static final int connection_temp_lost = 2131755177;
   public static final int continuefacebook = 2131755178;
   public static final int continuegoogle = 2131755179;
   public static final int createpassword_hint = 2131755181;
   public static final int done_text = 2131755188;
   public static final int duration = 2131755190;
   public static final int edit_text = 2131755191;
   public static final int email_hint = 2131755192;
   public static final int enter_msg_text = 2131755195;
   public static final int enter_name_text = 2131755196;
   public static final int enter_subject_text = 2131755197;
   public static final int error = 2131755198;
   /**
    * The gap from the previous field is 2131755249 minus 2131755198, which is 51. The ten fields
    * from here to 2131755258 are consecutive.
    */
   public static final int failed_app_launch_timeout = 2131755249;
   public static final int failed_to_connect = 2131755250;
   public static final int failed_to_find_app = 2131755251;
   public static final int failed_to_launch_app = 2131755252;
   public static final int failed_to_pause = 2131755253;
   public static final int failed_to_perform_action = 2131755254;
   public static final int failed_to_play = 2131755255;
   public static final int failed_to_seek = 2131755256;
   public static final int failed_to_set_mute = 2131755257;
   public static final int failed_to_set_volume = 2131755258;
   public static final int favourite_text = 2131755259;
   /**
    * "feed_back" sorts before "feedback_mail_id" because the underscore's code is lower than 'b',
    * so this field gets the smaller value, 2131755262 against 2131755263.
    */
   public static final int feed_back = 2131755262;
   public static final int feedback_mail_id = 2131755263;
   public static final int feedback_popup_msg = 2131755264;
   public static final int feedback_thankyou = 2131755265;
   public static final int firstname_hint = 2131755267;
   public static final int forgot_email_hint = 2131755268;
   public static final int forgot_header = 2131755269;
   public static final int forgot_reset_header = 2131755270;
   public static final int forgot_reset_sub_header = 2131755271;
   public static final int forgot_send_btn = 2131755272;
   public static final int forgot_subheader = 2131755273;
   public static final int forgotpasswd = 2131755274;
   public static final int from_txt = 2131755275;
   public static final int general_settings_text = 2131755278;
   /**
    * The largest gap in the class is here: 2131755408 minus 2131755278 is 130 values with no field
    * between them.
    */
   public static final int lastname_hint = 2131755408;
   public static final int list_of_videos = 2131755410;
   public static final int live = 2131755411;
   public static final int live_tv_txt = 2131755414;
   public static final int loading = 2131755417;
   public static final int login = 2131755419;
   public static final int login_dialog_header = 2131755420;
   public static final int login_dialog_subheader = 2131755421;
   public static final int login_email_mobile = 2131755422;
   public static final int login_error_response = 2131755423;
   public static final int login_not_text = 2131755424;
   public static final int login_read_stories = 2131755425;
   public static final int login_sign_up_btn = 2131755426;
   public static final int mailto = 2131755427;
   public static final int media_route_menu_title = 2131755430;
   public static final int menu_and_setting_text = 2131755431;
   public static final int mobile_network_txt = 2131755432;
   public static final int mobileto = 2131755433;
   public static final int more_stories = 2131755434;
   public static final int more_videos_txt = 2131755435;
   /**
    * The value goes from 2131755435 to 2131755494, a gap of 59, even though the names in between
    * sort right next to each other.
    */
   public static final int mute = 2131755494;
   public static final int newpassword_hint = 2131755495;
   public static final int newuser = 2131755496;
   public static final int next_article_hint_text = 2131755497;
   public static final int next_story = 2131755498;
   public static final int next_text = 2131755499;
   public static final int night_mode_text = 2131755500;
   public static final int no_device = 2131755501;
   public static final int no_video_found = 2131755502;
   public static final int notification_hub_text = 2131755504;
   public static final int notification_text = 2131755505;
   public static final int notifications_text = 2131755506;
   public static final int offline_saving_txt = 2131755516;
   public static final int ok = 2131755517;
   public static final int ok_text = 2131755518;
   public static final int oops = 2131755519;
   public static final int oops_text = 2131755520;
   public static final int open_now_text = 2131755521;
   public static final int opinion_txt = 2131755527;
   public static final int or = 2131755528;
   /**
    * Eight fields follow on consecutive values from 2131755529 to 2131755536, in the sort order of
    * their suffixes. Renaming one of them would not move its number, but every caller that uses
    * the old name would fail to compile.
    */
   public static final int otp_chagnemail = 2131755529;
   public static final int otp_changemobile = 2131755530;
   public static final int otp_didnot_receive = 2131755531;
   public static final int otp_hint = 2131755532;
   public static final int otp_mobile = 2131755533;
   public static final int otp_resend = 2131755534;
   public static final int otp_verify_header = 2131755535;
   public static final int otp_verify_sub_header = 2131755536;
   public static final int password_hint = 2131755537;
   public static final int pause = 2131755543;
   public static final int permission_text = 2131755545;
   public static final int photos_txt = 2131755548;
   public static final int pics_txt = 2131755549;
   public static final int play = 2131755550;
   public static final int please_try_again = 2131755551;
   public static final int poweredby = 2131755553;
   public static final int rating_feedback = 2131755557;
   public static final int rating_popup_txt = 2131755559;
   public static final int read_full_article = 2131755560;
   public static final int read_later = 2131755561;
   public static final int read_offline_text = 2131755562;
   public static final int receiver_app_id = 2131755563;
   public static final int related_news_not_found = 2131755564;
   public static final int remember_password = 2131755566;
   public static final int results_showing_text = 2131755567;
   public static final int save_over_txt = 2131755575;
   public static final int scan_txt = 2131755576;
   public static final int search_hint_txt = 2131755577;
   public static final int search_menu_title = 2131755578;
   public static final int search_text = 2131755579;
   public static final int select_categoris_to_receive_notification_txt = 2131755580;
   /**
    * Inside a shared prefix the values rise with each following character, for example
    * "select_categoris" at 2131755580, then "select_channel" at 2131755581 and "select_gallery" at
    * 2131755582.
    */
   public static final int select_channel_text = 2131755581;
   public static final int select_gallery = 2131755582;
   public static final int select_language = 2131755583;
   public static final int select_sections_to_save_txt = 2131755585;
   public static final int send_text = 2131755586;
   public static final int session_reconnection_attempt = 2131755587;
   public static final int settings_text = 2131755588;
   public static final int share_intent_title = 2131755590;
   public static final int share_play_store_title_txt = 2131755591;
   public static final int share_this_article = 2131755592;
   public static final int share_txt = 2131755593;
   public static final int share_whatsapp_not_instaled = 2131755594;
   public static final int shows_txt = 2131755595;
   public static final int signup = 2131755596;
   public static final int signup_accept = 2131755597;
   public static final int signup_and = 2131755598;
   public static final int signup_privacy = 2131755599;
   public static final int signup_terms = 2131755600;
   public static final int south_asia_txt = 2131755602;
   public static final int sponsered_text = 2131755603;
   public static final int sponsored_by_text = 2131755604;
   public static final int status_bar_notification_info_overflow = 2131755607;
   public static final int stop = 2131755609;
   public static final int submit_text = 2131755610;
   public static final int switch_on_off_txt = 2131755612;
   public static final int take_new_photo = 2131755615;
   public static final int take_video = 2131755616;
   public static final int testDeviceID = 2131755617;
   public static final int text_size_text = 2131755619;
   public static final int this_link = 2131755620;
   /**
    * Nine fields take the consecutive values 2131755621 to 2131755629, ordered by suffix. A caller
    * that picks one of them by a runtime key has to map the key to the field itself, because
    * nothing here links a suffix to its number.
    */
   public static final int ticker_header_bengali = 2131755621;
   public static final int ticker_header_english = 2131755622;
   public static final int ticker_header_gujrati = 2131755623;
   public static final int ticker_header_hindi = 2131755624;
   public static final int ticker_header_kannada = 2131755625;
   public static final int ticker_header_malyalam = 2131755626;
   public static final int ticker_header_marathi = 2131755627;
   public static final int ticker_header_tamil = 2131755628;
   public static final int ticker_header_telugu = 2131755629;
   public static final int title_activity_main = 2131755633;
   public static final int to_txt = 2131755634;
   public static final int trending_stories = 2131755636;
   public static final int trending_txt = 2131755637;
   public static final int trending_videos_txt = 2131755638;
   public static final int turn_notifications_off_txt = 2131755639;
   public static final int unmute = 2131755640;
   public static final int unsupported_version = 2131755641;
   public static final int update_to_latest_version = 2131755643;
   /**
    * Ten consecutive values, from 2131755649 to 2131755658, run to the end of this block.
    * "validate_password" at 2131755655 comes before "validate_passwordlenth" at 2131755656 because
    * a prefix sorts before any longer name.
    */
   public static final int validate_confirmpassword = 2131755649;
   public static final int validate_email_mobile = 2131755650;
   public static final int validate_firstname = 2131755651;
   public static final int validate_lastname = 2131755652;
   public static final int validate_newpassword = 2131755653;
   public static final int validate_otp = 2131755654;
   public static final int validate_password = 2131755655;
   public static final int validate_passwordlenth = 2131755656;
   public static final int validate_termscheck = 2131755657;
   public static final int validate_unique_password = 2131755658;
   public static final int version = 2131755659;
   public static final int video_error_media_load_timeout = 2131755669;
   public static final int video_error_server_unaccessible = 2131755670;
   public static final int video_error_unknown_error = 2131755671;
   public static final int vote_now_text = 2131755673;
   public static final int wifi_txt = 2131755674;
   public static final int wion_txt = 2131755675;
   public static final int world_txt = 2131755676;
   /**
    * The last field, with the highest value, 2131755681. The values span 663 numbers from
    * 2131755019 up to here, but only 248 of them are named, so most numbers in the range have no
    * field in this class.
    */
   public static final int zee_news = 2131755681;
}
