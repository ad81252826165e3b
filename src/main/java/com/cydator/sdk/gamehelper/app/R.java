package com.cydator.sdk.gamehelper.app;

public final class R {

    public static final class layout {

        public static final int gamehelper_click_bottom_dialog = 2131296367;
        public static final int gamehelper_click_guide = 2131296368;
        public static final int gamehelper_click_input_dialog = 2131296369;
        public static final int gamehelper_click_item_group = 2131296370;
        public static final int gamehelper_click_record_item = 2131296371;
        public static final int gamehelper_click_set_time_dialog = 2131296372;
        public static final int gamehelper_click_type_dialog = 2131296373;
        public static final int gamehelper_float_video_record = 2131296374;
        public static final int gamehelper_float_video_record_list = 2131296375;
        public static final int gamehelper_float_video_record_play = 2131296376;
        public static final int gamehelper_game_float_window_view = 2131296377;
        public static final int gamehelper_item_record_video = 2131296378;
        public static final int gamehelper_layout_box = 2131296379;
        public static final int gamehelper_layout_main_accelerate = 2131099989;
        public static final int gamehelper_menu_double = 2131296381;
        public static final int gamehelper_menu_double_item = 2131296382;
        public static final int gamehelper_menu_single = 2131296383;
        public static final int gamehelper_menu_single_item = 2131296384;
        public static final int gamehelper_pip_box_dialog = 2131296385;
        public static final int gamehelper_pip_guide_dialog = 2131296386;
        public static final int gamehelper_point = 2131296387;
        public static final int gamehelper_screen_record_input_dialog = 2131296388;
        public static final int gamehelper_screen_record_panel = 2131296389;
        public static final int gamehelper_tip_dialog = 2131296390;
        public static final int gamehelper_toast = 2131296391;


        public static final int activity_main;

        static {
            activity_main = 2131296354;
        }
    }

    public static final class style {

        public static final int gamehelper_RegisterSuccessDialog = 2131558771;
    }

    public static final class string {

        public static final int gamehelper_desctext = 2131492984;
    }

    public static final class id {

        public static final int add = 2131165209;
        public static final int appbar = 2131165567;
        public static final int back = 2131165569;
        public static final int cancel = 2131165583;
        public static final int confirm = 2131165588;
        public static final int content = 2131165232;
        public static final int create = 2131165592;
        public static final int delete = 2131165594;
        public static final int double_click = 2131165597;
        public static final int et_count = 2131165632;
        public static final int et_input = 2131165634;
        public static final int et_tip = 2131165643;
        public static final int eye = 2131165644;
        public static final int float_video_record_enter = 2131165649;
        public static final int float_video_record_list_back = 2131165650;
        public static final int float_video_record_list_bar_fl = 2131165651;
        public static final int float_video_record_list_empty = 2131165652;
        public static final int float_video_record_lv = 2131165653;
        public static final int float_video_record_menu_back = 2131165654;
        public static final int float_video_record_menu_close = 2131165655;
        public static final int float_video_record_menu_ll = 2131165656;
        public static final int float_video_record_menu_start = 2131165657;
        public static final int float_video_record_play_audio_status = 2131165658;
        public static final int float_video_record_play_iv = 2131165659;
        public static final int float_video_record_play_ll = 2131165660;
        public static final int float_video_record_play_progress_curTime = 2131165661;
        public static final int float_video_record_play_progress_fl = 2131165662;
        public static final int float_video_record_play_progress_seekbar = 2131165663;
        public static final int float_video_record_play_progress_status = 2131165664;
        public static final int float_video_record_play_progress_totalTime = 2131165665;
        public static final int float_video_record_play_replay = 2131165666;
        public static final int float_video_record_play_replay_back = 2131165667;
        public static final int float_video_record_play_replay_back_ = 2131165668;
        public static final int float_video_record_play_replay_fl = 2131165669;
        public static final int float_video_record_play_time = 2131165670;
        public static final int float_video_record_play_videoview = 2131165671;
        public static final int game_float_window_close = 2131165675;

        public static final int game_float_window_expand = 2131165676;
        public static final int game_float_window_indicate_left = 2131165677;
        public static final int game_float_window_indicate_right = 2131165678;
        public static final int game_float_window_operate_fl = 2131165679;
        public static final int game_view_container_fl = 2131165682;
        public static final int game_view_parent_ll = 2131165683;
        public static final int gamehelpe_rigth_fl = 2131165684;
        public static final int gamehelper_autoclick_brand = 2131099900;
        public static final int gamehelper_box_brand = 2131099931;
        public static final int gamehelper_box_close = 2131165687;
        public static final int gamehelper_box_left_decoration = 2131165688;
        public static final int gamehelper_box_left_desc = 2131165689;
        public static final int gamehelper_box_left_fl = 2131165690;
        public static final int gamehelper_box_left_tag = 2131165691;
        public static final int gamehelper_box_left_tip = 2131165692;
        public static final int gamehelper_box_right_decoration = 2131165693;
        public static final int gamehelper_box_right_desc = 2131165694;
        public static final int gamehelper_box_right_tag = 2131165695;
        public static final int gamehelper_box_right_tip = 2131165696;
        public static final int gamehelper_box_single_decoration = 2131165697;
        public static final int gamehelper_box_single_desc = 2131165698;
        public static final int gamehelper_box_single_fl = 2131165699;
        public static final int gamehelper_box_single_tag = 2131165700;
        public static final int gamehelper_box_single_tip = 2131165701;
        public static final int gamehelper_box_vs_1 = 2131165702;
        public static final int gamehelper_box_vs_2 = 2131165703;
        public static final int gamehelper_id_seekbar_process = 2131165704;
        public static final int gamehelper_id_title = 2131165705;
        public static final int gamehelper_images_accelerate_less = 2131099987;
        public static final int gamehelper_images_accelerate_plus = 2131099988;
        public static final int gamehelper_images_play_accelerate = 2131165708;
        public static final int gamehelper_menu = 2131165709;
        public static final int gamehelper_menu_left = 2131165710;
        public static final int gamehelper_menu_right = 2131165711;
        public static final int gamehelper_pip_brand = 2131165712;
        public static final int gamehelper_pip_close = 2131165713;
        public static final int gamehelper_speed_desc_text = 2131165714;
        public static final int gamehelper_text_speed_max = 2131165715;
        public static final int gamehelper_toplayout = 2131165716;
        public static final int guide = 2131165718;
        public static final int img_empty = 2131165732;
        public static final int item_record_video_filename = 2131165754;
        public static final int item_record_video_filetime = 2131165755;
        public static final int item_record_video_rename = 2131165756;
        public static final int item_record_video_save = 2131165757;
        public static final int item_record_video_switch = 2131165758;
        public static final int item_record_video_thumbnail = 2131165759;
        public static final int long_click = 2131165842;
        public static final int num = 2131165850;
        public static final int open = 2131165853;
        public static final int panel = 2131165856;
        public static final int point = 2131165860;
        public static final int point_item = 2131165861;
        public static final int rate = 2131165867;
        public static final int record = 2131165868;
        public static final int record_edit = 2131165869;
        public static final int record_name = 2131165870;
        public static final int recover = 2131165871;
        public static final int rv_record = 2131165926;
        public static final int save_cancel = 2131165931;
        public static final int save_ok = 2131165932;
        public static final int screen_record_brand = 2131165933;
        public static final int screen_record_open = 2131165934;
        public static final int screen_record_resolution_clarity = 2131165935;
        public static final int screen_record_resolution_hd = 2131165936;
        public static final int screen_record_resolution_normal = 2131165937;
        public static final int screen_record_video = 2131165938;
        public static final int seek_bar = 2131165940;
        public static final int seek_cancel = 2131165941;
        public static final int seek_ok = 2131165942;
        public static final int seek_show = 2131165943;
        public static final int single = 2131165946;
        public static final int slide_click = 2131165947;
        public static final int start_stop = 2131165951;
        public static final int subtract = 2131165954;
        public static final int textView = 2131165966;
        public static final int tip = 2131165968;
        public static final int toast_text = 2131165972;
        public static final int tv_text = 2131166105;
        public static final int webview = 2131166169;
    }

    public static final class drawable {
        public static final int gamehelper_accelerate_bg = 2131099895;
        public static final int gamehelper_accelerate_bg_long = 2131099896;
        public static final int gamehelper_accelerate_expand_bg = 2131099897;
        public static final int gamehelper_autoclick_bg = 2131099898;
        public static final int gamehelper_autoclick_bg_long = 2131099899;
        public static final int gamehelper_autoclick_brand = 2131099900;
        public static final int gamehelper_autoclick_expand_bg = 2131099901;
        public static final int gamehelper_bg_add_button = 2131099902;
        public static final int gamehelper_bg_box = 2131099903;
        public static final int gamehelper_bg_box_accelerate_decoration = 2131099904;
        public static final int gamehelper_bg_box_autoclick_decoration = 2131099905;
        public static final int gamehelper_bg_box_menu = 2131099906;
        public static final int gamehelper_bg_box_menu_gradient = 2131099907;
        public static final int gamehelper_bg_box_pip_decoration = 2131099908;
        public static final int gamehelper_bg_box_screen_record_decoration = 2131099909;
        public static final int gamehelper_bg_dialog = 2131099910;
        public static final int gamehelper_bg_ff2f3131_round = 2131099911;
        public static final int gamehelper_bg_full = 2131099912;
        public static final int gamehelper_bg_pip = 2131099913;
        public static final int gamehelper_bg_pip_box = 2131099914;
        public static final int gamehelper_bg_pip_box_bottom = 2131099915;
        public static final int gamehelper_bg_pip_box_tip_left = 2131099916;
        public static final int gamehelper_bg_pip_box_tip_right = 2131099917;
        public static final int gamehelper_bg_pip_brand = 2131099918;
        public static final int gamehelper_bg_pip_tag_long = 2131099919;
        public static final int gamehelper_bg_pip_tag_short = 2131099920;
        public static final int gamehelper_bg_pip_tip_left = 2131099921;
        public static final int gamehelper_bg_pip_tip_middle = 2131099922;
        public static final int gamehelper_bg_pip_tip_right = 2131099923;
        public static final int gamehelper_bg_prompt = 2131099924;
        public static final int gamehelper_bg_rule = 2131099925;
        public static final int gamehelper_bg_toast = 2131099926;
        public static final int gamehelper_bg_top_round = 2131099927;
        public static final int gamehelper_bg_video_record_round = 2131099928;
        public static final int gamehelper_black_bg = 2131099929;
        public static final int gamehelper_box_bg = 2131099930;
        public static final int gamehelper_box_brand = 2131099931;
        public static final int gamehelper_click_rate_0_5 = 2131099932;
        public static final int gamehelper_click_rate_1_0 = 2131099933;
        public static final int gamehelper_click_rate_1_5 = 2131099934;
        public static final int gamehelper_click_rate_2_0 = 2131099935;
        public static final int gamehelper_click_rate_2_5 = 2131099936;
        public static final int gamehelper_click_rate_3_0 = 2131099937;
        public static final int gamehelper_default_title = 2131099938;
        public static final int gamehelper_dialog_register_success = 2131099939;
        public static final int gamehelper_edit_focus_border = 2131099940;
        public static final int gamehelper_float_window_close = 2131099941;
        public static final int gamehelper_float_window_drawer_left = 2131099942;
        public static final int gamehelper_float_window_drawer_right = 2131099943;
        public static final int gamehelper_float_window_expand = 2131099944;
        public static final int gamehelper_gradient_bottom = 2131099945;
        public static final int gamehelper_gradient_top = 2131099946;
        public static final int gamehelper_horizontal_style = 2131099947;
        public static final int gamehelper_ic_progress_bg = 2131099948;
        public static final int gamehelper_icon_accelerate_tag = 2131099949;
        public static final int gamehelper_icon_add = 2131099950;
        public static final int gamehelper_icon_autoclick_tag = 2131099951;
        public static final int gamehelper_icon_back = 2131099952;
        public static final int gamehelper_icon_blue_arrow = 2131099953;
        public static final int gamehelper_icon_close = 2131099954;
        public static final int gamehelper_icon_close_audio = 2131099955;
        public static final int gamehelper_icon_download = 2131099956;
        public static final int gamehelper_icon_edit = 2131099957;
        public static final int gamehelper_icon_empty = 2131099958;
        public static final int gamehelper_icon_eye_close = 2131099959;
        public static final int gamehelper_icon_eye_open = 2131099960;
        public static final int gamehelper_icon_left_back = 2131099961;
        public static final int gamehelper_icon_left_back_white = 2131099962;
        public static final int gamehelper_icon_open_audio = 2131099963;
        public static final int gamehelper_icon_pip = 2131099964;
        public static final int gamehelper_icon_pip_tag = 2131099965;
        public static final int gamehelper_icon_plan_close = 2131099966;
        public static final int gamehelper_icon_play = 2131099967;
        public static final int gamehelper_icon_point = 2131099968;
        public static final int gamehelper_icon_record = 2131099969;
        public static final int gamehelper_icon_replay = 2131099970;
        public static final int gamehelper_icon_rule_add = 2131099971;
        public static final int gamehelper_icon_rule_doubt = 2131099972;
        public static final int gamehelper_icon_rule_edit = 2131099973;
        public static final int gamehelper_icon_save = 2131099974;
        public static final int gamehelper_icon_screen_record_tag = 2131099975;
        public static final int gamehelper_icon_seekbar_thumb = 2131099976;
        public static final int gamehelper_icon_start = 2131099977;
        public static final int gamehelper_icon_stop = 2131099978;
        public static final int gamehelper_icon_subtract = 2131099979;
        public static final int gamehelper_icon_title_bg = 2131099980;
        public static final int gamehelper_icon_title_prompt = 2131099981;
        public static final int gamehelper_icon_video = 2131099982;
        public static final int gamehelper_icon_video_back = 2131099983;
        public static final int gamehelper_icon_video_close = 2131099984;
        public static final int gamehelper_icon_video_play = 2131099985;
        public static final int gamehelper_icon_window_status_logo = 2131099986;
        public static final int gamehelper_images_accelerate_less = 2131099987;
        public static final int gamehelper_images_accelerate_plus = 2131099988;
        public static final int gamehelper_layout_main_accelerate = 2131099989;
        public static final int gamehelper_left_back = 2131099990;
        public static final int gamehelper_listview_item_background = 2131099991;
        public static final int gamehelper_progress_style = 2131099992;
        public static final int gamehelper_progress_thumb = 2131099993;
        public static final int gamehelper_screen_record_bg = 2131099994;
        public static final int gamehelper_screen_record_bg_long = 2131099995;
        public static final int gamehelper_screen_record_brand = 2131099996;
        public static final int gamehelper_screen_record_header_bg = 2131099997;
        public static final int gamehelper_seekbar_bg = 2131099998;
        public static final int gamehelper_selector_resolution_border = 2131099999;
        public static final int gamehelper_shape_btn_green = 2131100000;
        public static final int gamehelper_shape_btn_green_box = 2131100001;
        public static final int gamehelper_shape_input_box = 2131100002;
        public static final int gamehelper_shape_white_bg = 2131100003;
        public static final int gamehelper_slide_arrow = 2131100004;
        public static final int gamehelper_thumb = 2131100005;
        public static final int gamehelper_title_bg = 2131100006;
        public static final int gamehelper_unselector_resolution_border = 2131100007;
        public static final int gamehelper_video_empty = 2131100008;
    }

    public static final class xml {

        public static final int file_paths = 2131689472;
    }

    public static final class color {

        public static final int gamehelper_colorAccent = 2130968707;
        public static final int gamehelper_colorPrimary = 2130968708;
        public static final int gamehelper_colorPrimaryDark = 2130968709;
    }
}
