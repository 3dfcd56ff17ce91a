package project.dheerajkotwani.qrscannergenerator;

public final class R {

    public static final class color {
        public static int avacado_050 = 2131034141;
        public static int avacado_100 = 2131034142;
        public static int avacado_200 = 2131034143;
        public static int avacado_300 = 2131034144;
        public static int avacado_400 = 2131034145;
        public static int avacado_500 = 2131034146;
        public static int avacado_600 = 2131034147;
        public static int avacado_700 = 2131034148;
        public static int avacado_800 = 2131034149;
        public static int avacado_900 = 2131034150;
        public static int bg_color = 2131034155;
        public static int black = 2131034156;
        public static int blue_050 = 2131034157;
        public static int blue_100 = 2131034158;
        public static int blue_200 = 2131034159;
        public static int blue_300 = 2131034160;
        public static int blue_400 = 2131034161;
        public static int blue_500 = 2131034162;
        public static int blue_600 = 2131034163;
        public static int blue_700 = 2131034164;
        public static int blue_800 = 2131034165;
        public static int blue_900 = 2131034166;
        public static int brown_050 = 2131034173;
        public static int brown_100 = 2131034174;
        public static int brown_200 = 2131034175;
        public static int brown_300 = 2131034176;
        public static int brown_400 = 2131034177;
        public static int brown_500 = 2131034178;
        public static int brown_600 = 2131034179;
        public static int brown_700 = 2131034180;
        public static int brown_800 = 2131034181;
        public static int brown_900 = 2131034182;
        public static int button_bg_color_disabled = 2131034187;
        public static int button_text_color_disabled = 2131034190;
        public static int cider_050 = 2131034195;
        public static int cider_100 = 2131034196;
        public static int cider_200 = 2131034197;
        public static int cider_300 = 2131034198;
        public static int cider_400 = 2131034199;
        public static int cider_500 = 2131034200;
        public static int cider_600 = 2131034201;
        public static int cider_700 = 2131034202;
        public static int cider_800 = 2131034203;
        public static int cider_900 = 2131034204;
        public static int corn_050 = 2131034216;
        public static int corn_100 = 2131034217;
        public static int corn_200 = 2131034218;
        public static int corn_300 = 2131034219;
        public static int corn_400 = 2131034220;
        public static int corn_500 = 2131034221;
        public static int corn_600 = 2131034222;
        public static int corn_700 = 2131034223;
        public static int corn_800 = 2131034224;
        public static int corn_900 = 2131034225;
        public static int gold_050 = 2131034272;
        public static int gold_100 = 2131034273;
        public static int gold_200 = 2131034274;
        public static int gold_300 = 2131034275;
        public static int gold_400 = 2131034276;
        public static int gold_500 = 2131034277;
        public static int gold_600 = 2131034278;
        public static int gold_700 = 2131034279;
        public static int gold_800 = 2131034280;
        public static int gold_900 = 2131034281;
        public static int green_050 = 2131034282;
        public static int green_100 = 2131034283;
        public static int green_200 = 2131034284;
        public static int green_300 = 2131034285;
        public static int green_400 = 2131034286;
        public static int green_500 = 2131034287;
        public static int green_600 = 2131034288;
        public static int green_700 = 2131034289;
        public static int green_800 = 2131034290;
        public static int green_900 = 2131034291;
        public static int grey_050 = 2131034292;
        public static int grey_100 = 2131034293;
        public static int grey_200 = 2131034294;
        public static int grey_300 = 2131034295;
        public static int grey_400 = 2131034296;
        public static int grey_500 = 2131034297;
        public static int grey_600 = 2131034298;
        public static int grey_700 = 2131034299;
        public static int grey_800 = 2131034300;
        public static int grey_900 = 2131034301;
        public static int ic_launcher_background = 2131034304;
        public static int indigo_050 = 2131034305;
        public static int indigo_100 = 2131034306;
        public static int indigo_200 = 2131034307;
        public static int indigo_300 = 2131034308;
        public static int indigo_400 = 2131034309;
        public static int indigo_500 = 2131034310;
        public static int indigo_600 = 2131034311;
        public static int indigo_700 = 2131034312;
        public static int indigo_800 = 2131034313;
        public static int indigo_900 = 2131034314;
        public static int lime_050 = 2131034315;
        public static int lime_100 = 2131034316;
        public static int lime_200 = 2131034317;
        public static int lime_300 = 2131034318;
        public static int lime_400 = 2131034319;
        public static int lime_500 = 2131034320;
        public static int lime_600 = 2131034321;
        public static int lime_700 = 2131034322;
        public static int lime_800 = 2131034323;
        public static int lime_900 = 2131034324;
        public static int night_100 = 2131034948;
        public static int onion_050 = 2131034952;
        public static int onion_100 = 2131034953;
        public static int onion_200 = 2131034954;
        public static int onion_300 = 2131034955;
        public static int onion_400 = 2131034956;
        public static int onion_500 = 2131034957;
        public static int onion_600 = 2131034958;
        public static int onion_700 = 2131034959;
        public static int onion_800 = 2131034960;
        public static int onion_900 = 2131034961;
        public static int orange_050 = 2131034962;
        public static int orange_100 = 2131034963;
        public static int orange_200 = 2131034964;
        public static int orange_300 = 2131034965;
        public static int orange_400 = 2131034966;
        public static int orange_500 = 2131034967;
        public static int orange_600 = 2131034968;
        public static int orange_700 = 2131034969;
        public static int orange_800 = 2131034970;
        public static int orange_900 = 2131034971;
        public static int pink_050 = 2131034972;
        public static int pink_100 = 2131034973;
        public static int pink_200 = 2131034974;
        public static int pink_300 = 2131034975;
        public static int pink_400 = 2131034976;
        public static int pink_500 = 2131034977;
        public static int pink_600 = 2131034978;
        public static int pink_700 = 2131034979;
        public static int pink_800 = 2131034980;
        public static int pink_900 = 2131034981;
        public static int purple_050 = 2131034990;
        public static int purple_100 = 2131034991;
        public static int purple_200 = 2131034992;
        public static int purple_300 = 2131034993;
        public static int purple_400 = 2131034994;
        public static int purple_500 = 2131034995;
        public static int purple_600 = 2131034996;
        public static int purple_700 = 2131034997;
        public static int purple_800 = 2131034998;
        public static int purple_900 = 2131034999;
        public static int rating_1 = 2131035000;
        public static int rating_2 = 2131035001;
        public static int rating_3 = 2131035002;
        public static int rating_4 = 2131035003;
        public static int rating_5 = 2131035004;
        public static int rating_unchecked = 2131035005;
        public static int red_050 = 2131035006;
        public static int red_100 = 2131035007;
        public static int red_200 = 2131035008;
        public static int red_300 = 2131035009;
        public static int red_400 = 2131035010;
        public static int red_500 = 2131035011;
        public static int red_600 = 2131035012;
        public static int red_700 = 2131035013;
        public static int red_800 = 2131035014;
        public static int red_900 = 2131035015;
        public static int teal_050 = 2131035028;
        public static int teal_100 = 2131035029;
        public static int teal_200 = 2131035030;
        public static int teal_300 = 2131035031;
        public static int teal_400 = 2131035032;
        public static int teal_500 = 2131035033;
        public static int teal_600 = 2131035034;
        public static int teal_700 = 2131035035;
        public static int teal_800 = 2131035036;
        public static int teal_900 = 2131035037;
        public static int white = 2131035040;
        public static int yellow_050 = 2131035041;
        public static int yellow_100 = 2131035042;
        public static int yellow_200 = 2131035043;
        public static int yellow_300 = 2131035044;
        public static int yellow_400 = 2131035045;
        public static int yellow_500 = 2131035046;
        public static int yellow_600 = 2131035047;
        public static int yellow_700 = 2131035048;
        public static int yellow_800 = 2131035049;
        public static int yellow_900 = 2131035050;

        private color() {
        }
    }

    public static final class drawable {
        public static int background = 2131165309;
        public static int baseline_add_24 = 2131165310;
        public static int baseline_arrow_back_24 = 2131165311;
        public static int baseline_arrow_back_ios_24 = 2131165312;
        public static int baseline_arrow_forward_ios_24 = 2131165313;
        public static int baseline_check_24 = 2131165314;
        public static int baseline_history_24 = 2131165315;
        public static int baseline_lightbulb_24 = 2131165316;
        public static int baseline_remove_24 = 2131165317;
        public static int bg_corner_12dp = 2131165318;
        public static int bg_corner_16dp = 2131165319;
        public static int bg_corner_24dp = 2131165320;
        public static int bg_corner_36dp = 2131165321;
        public static int bg_corner_4dp = 2131165322;
        public static int bg_corner_8dp = 2131165323;
        public static int bg_corner_8dp_with_stroke = 2131165324;
        public static int bg_outline_4dp = 2131165325;
        public static int bg_outline_corner_12dp = 2131165326;
        public static int bg_outline_corner_16dp = 2131165327;
        public static int close = 2131165336;
        public static int delete = 2131165356;
        public static int download = 2131165362;
        public static int feedback_icon = 2131165363;
        public static int ic_launcher_background = 2131165370;
        public static int ic_launcher_foreground = 2131165371;
        public static int icon_contact = 2131165380;
        public static int icon_event = 2131165381;
        public static int icon_file = 2131165382;
        public static int icon_mail = 2131165383;
        public static int icon_phone = 2131165384;
        public static int icon_sms = 2131165385;
        public static int icon_website = 2131165386;
        public static int icon_wifi = 2131165387;
        public static int outline_camera_24 = 2131165461;
        public static int outline_edit_24 = 2131165462;
        public static int outline_insert_photo_24 = 2131165463;
        public static int outline_lightbulb_24 = 2131165464;
        public static int outline_settings_24 = 2131165465;
        public static int outline_share_24 = 2131165466;
        public static int policy_icon = 2131165467;
        public static int printer = 2131165468;
        public static int qr_app_icon = 2131165469;
        public static int qr_frame = 2131165470;
        public static int send = 2131165471;
        public static int shape_circle = 2131165472;
        public static int share_icon = 2131165473;
        public static int star_icon = 2131165474;
        public static int tick = 2131165476;
        public static int toolbar_shadow = 2131165477;

        private drawable() {
        }
    }

    public static final class font {
        public static int poppins_black = 2131230720;
        public static int poppins_bold = 2131230721;
        public static int poppins_extra_bold = 2131230722;
        public static int poppins_light = 2131230723;
        public static int poppins_medium = 2131230724;
        public static int poppins_regular = 2131230725;
        public static int poppins_semibold = 2131230726;
        public static int poppins_thin = 2131230727;

        private font() {
        }
    }

    public static final class id {
        public static int adView = 2131296327;
        public static int beep_toggle = 2131296349;
        public static int card_print = 2131296369;
        public static int card_save = 2131296370;
        public static int card_share = 2131296371;
        public static int card_view = 2131296372;
        public static int checkbox_all_day = 2131296383;
        public static int container = 2131296397;
        public static int content = 2131296398;
        public static int content_layout = 2131296400;
        public static int feedback_layout = 2131296458;
        public static int icon = 2131296492;
        public static int icon_delete = 2131296493;
        public static int icon_flash = 2131296494;
        public static int icon_select_image = 2131296497;
        public static int image_create = 2131296502;
        public static int image_history = 2131296503;
        public static int image_settings = 2131296504;
        public static int input_address = 2131296509;
        public static int input_body = 2131296510;
        public static int input_company = 2131296511;
        public static int input_description = 2131296512;
        public static int input_email = 2131296513;
        public static int input_end_date = 2131296514;
        public static int input_location = 2131296515;
        public static int input_message = 2131296516;
        public static int input_name = 2131296517;
        public static int input_password = 2131296518;
        public static int input_phone = 2131296519;
        public static int input_ssid = 2131296520;
        public static int input_start_date = 2131296521;
        public static int input_subject = 2131296522;
        public static int input_text = 2131296523;
        public static int input_title = 2131296524;
        public static int input_website = 2131296525;
        public static int layout_bottom_bar = 2131296534;
        public static int layout_right_options = 2131296535;
        public static int layout_seekbar = 2131296536;
        public static int layout_toolbar = 2131296537;
        public static int left_button = 2131296540;
        public static int left_icon = 2131296541;
        public static int left_text = 2131296542;
        public static int linear_layout = 2131296548;
        public static int option_create = 2131296636;
        public static int option_history = 2131296637;
        public static int option_settings = 2131296638;
        public static int preview_view = 2131296658;
        public static int privacy_policy = 2131296659;
        public static int qr_actions = 2131296662;
        public static int qr_card = 2131296663;
        public static int qr_code_name = 2131296664;
        public static int qr_created_at = 2131296665;
        public static int qr_frame = 2131296666;
        public static int qr_icon = 2131296667;
        public static int qr_image = 2131296668;
        public static int qr_info_text = 2131296669;
        public static int qr_text = 2131296670;
        public static int rate_layout = 2131296672;
        public static int recycler_view = 2131296675;
        public static int right_button = 2131296679;
        public static int right_icon = 2131296680;
        public static int right_text = 2131296682;
        public static int rv_history = 2131296685;
        public static int scroll_view = 2131296695;
        public static int scrollview = 2131296697;
        public static int share_layout = 2131296725;
        public static int tab_layout = 2131296766;
        public static int text_app_version = 2131296787;
        public static int text_congratulation = 2131296788;
        public static int text_create = 2131296789;
        public static int text_history = 2131296790;
        public static int text_qr_created = 2131296794;
        public static int text_qr_type = 2131296795;
        public static int text_settings = 2131296796;
        public static int text_sub_title = 2131296797;
        public static int text_title = 2131296798;
        public static int title = 2131296806;
        public static int title1 = 2131296807;
        public static int title2 = 2131296808;
        public static int title3 = 2131296809;
        public static int title4 = 2131296810;
        public static int title5 = 2131296811;
        public static int title6 = 2131296812;
        public static int title7 = 2131296813;
        public static int title8 = 2131296814;
        public static int title_1 = 2131296816;
        public static int title_2 = 2131296817;
        public static int toggle_copy_to_clipboard = 2131296820;
        public static int toggle_website_redirect = 2131296821;
        public static int vibrate_toggle = 2131296839;
        public static int wifi_type_spinner = 2131296850;
        public static int zoom_in = 2131296859;
        public static int zoom_out = 2131296860;
        public static int zoom_seekbar = 2131296861;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131492892;
        public static int fragment_contact_qr = 2131492912;
        public static int fragment_create_qr_chooser = 2131492913;
        public static int fragment_customize_qr = 2131492914;
        public static int fragment_email_qr = 2131492915;
        public static int fragment_event_qr = 2131492916;
        public static int fragment_history = 2131492917;
        public static int fragment_phone_qr = 2131492918;
        public static int fragment_qr_display = 2131492919;
        public static int fragment_qr_viewer = 2131492920;
        public static int fragment_scanner = 2131492921;
        public static int fragment_settings = 2131492922;
        public static int fragment_sms_qr = 2131492923;
        public static int fragment_text_qr = 2131492924;
        public static int fragment_website_qr = 2131492925;
        public static int fragment_wifi_qr = 2131492926;
        public static int layout_choose_qr_type_item = 2131492927;
        public static int layout_history_item = 2131492928;
        public static int layout_toolbar = 2131492929;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131820572;
        public static int banner_ad_unit_id = 2131820574;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131820585;
        public static int gcm_defaultSenderId = 2131820613;
        public static int google_api_key = 2131820614;
        public static int google_app_id = 2131820615;
        public static int google_crash_reporting_api_key = 2131820616;
        public static int google_storage_bucket = 2131820617;
        public static int hello_blank_fragment = 2131820618;
        public static int project_id = 2131820739;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_QRScannerGenerator = 2131886702;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;

        private xml() {
        }
    }

    private R() {
    }
}
