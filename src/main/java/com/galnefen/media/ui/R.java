package com.galnefen.media.ui;

public final class R {

    private R() {
    }

    public static final class layout {
        public static final int player_controller = 2131493656;
        public static final int call_connect_controller_fullscreen = 2131493064;
        public static final int call_connect_controller_smallscreen = 2131493065;
        public static final int player_call_view_controller = 2131493655;
        public static final int call_in_controller = 2131493066;
        public static final int call_out_controller = 2131493067;

        private layout() {
        }

    }

    public static final class id {
        public static final int x1player_play_time = 2131299714;

        public static final int x1player_total_time = 2131299718;

        public static final int x1player_switch_camera = 2131299717;

        public static final int x1player_mute = 2131299711;

        public static final int x1player_call = 2131299699;

        public static final int x1player_seekbar = 2131299716;

        public static final int x1player_hangupcall = 2131299708;

        public static final int x1player_full_screen = 2131299707;

        public static final int x1player_play = 2131299713;

        public static final int x1player_call_in_hang_up_call= 2131299701;

        public static final int x1player_call_in_answer_call= 2131299700;

        public static final int bottom_container = 2131296525;
        public static final int top_container = 2131299104;

        public static final int x1player_living_layout = 2131299710;
        public static final int x1player_3g_layout = 2131299693;
        public static final int x1player_3g_play_layout = 2131299694;
        public static final int x1player_reload_layout = 2131299715;

        public static final int x1player_call_out_hang_up_call = 2131299703;
        public static final int x1player_call_out_make_call = 2131299704;
        public static final int x1player_call_out_tip = 2131299705;
        public static final int x1player_call_in_tip = 2131299702;

        /**
         * 正常播放
         */
        public static final int x1player_normal_video_layout = 2131299712;
        /**
         * 录播，直播回看播放
         */
        public static final int x1player_back = 2131299697;
        public static final int x1player_video_name = 2131299719;
        public static final int x1player_action_share = 2131299695;
        public static final int x1player_living = 2131299709;
        public static final int x1player_bg_image = 2131299698;

        public static final int x1player_actionbar = 2131299696;

        public static final int video_line_view = 2131299567;

        public static final int x1player_error_rl = 2131299706;

        public static final int x1player_wait_bar = 2131299720;
        public static final int x1player_wait_bar_text_view = 2131299721;
        public static final int x1player_wait_progressbar = 2131299722;

        public static final int player_call_view = 2131298185;
        public static final int local_surfaceview = 2131297704;

        public static final int ctr_view = 2131296786;

        private id() {
        }
    }

    public static final class drawable {

        /**
         * btn 播放选择器
         */
        public static final int x1player_play_on_selector = 2131232276;
        public static final int x1player_play_on_normal = 2131232274;
        public static final int x1player_play_on_press = 2131232275;

        public static final int x1player_play_off_selector = 2131232273;
        public static final int x1player_play_off_normal = 2131232271;
        public static final int x1player_play_off_press = 2131232272;

        public static final int x1player_fullscreen_off_press = 2131232266;
        public static final int x1player_fullscreen_off_normal = 2131232265;
        public static final int x1player_fullscreen_off_selector = 2131232267;

        public static final int x1player_fullscreen_on_press = 2131232269;
        public static final int x1player_fullscreen_on_normal = 2131232268;
        public static final int x1player_fullscreen_on_selector = 2131232270;

        public static final int x1player_call_press = 2131232250;
        public static final int x1player_call_normal = 2131232249;

        public static final int x1player_small_mute_off_selector = 2131232289;

        public static final int x1player_small_mute_on_selector = 2131232292;

        public static final int x1player_full_switchcamera_normal = 2131232262;
        public static final int x1player_full_switchcamera_press = 2131232263;
        public static final int x1player_full_switchcamera_selector = 2131232264;

        public static final int x1player_small_switchcamera_selector = 2131232295;

        public static final int x1player_full_hangupcall_normal = 2131232253;
        public static final int x1player_full_hangupcall_press = 2131232254;
        public static final int x1player_full_hangupcall_selector = 2131232255;

        public static final int x1player_small_hangupcall_normal = 2131232284;
        public static final int x1player_small_hangupcall_press = 2131232285;
        public static final int x1player_small_hangupcall_selector = 2131232286;

        public static final int x1player_small2full_callconnect_normal = 2131232281;
        public static final int x1player_small2full_callconnect_press = 2131232282;
        public static final int x1player_small2full_callconnect_selector = 2131232283;


        /**
         * seekbar样式
         */
        public static final int x1player_seekbar_style = 2131232278;

        public static final int x1player_seekbar_thumb = 2131232279;

        /**
         * progress
         */
        public static final int x1player_wait_bar = 2131232299;


        /**
         * 录播上面的actionbar
         */
        public static final int x1player_back_normal = 2131232241;
        public static final int x1player_back_press = 2131232242;
        public static final int x1player_back_selector = 2131232243;

        public static final int x1player_share = 2131232280;

        /**
         * 下面的actionbar
         */
        public static final int x1player_action0_on = 2131232221;
        public static final int x1player_action0_on_selector = 2131232222;

        public static final int x1player_action0_off = 2131232219;
        public static final int x1player_action0_off_selector = 2131232220;

        public static final int x1player_action1_normal = 2131232223;
        public static final int x1player_action1_press = 2131232226;
        public static final int x1player_action1_off_selector = 2131232224;

        public static final int x1player_action1_on_selector = 2131232225;

        public static final int x1player_action2_normal = 2131232227;
        public static final int x1player_action2_press = 2131232230;
        public static final int x1player_action2_off_selector = 2131232228;

        public static final int x1player_action2_on_selector = 2131232229;

        public static final int x1player_action3_normal = 2131232231;
        public static final int x1player_action3_press = 2131232234;
        public static final int x1player_action3_off_selector = 2131232232;

        public static final int x1player_action3_on_selector = 2131232233;

        public static final int x1player_action_more = 2131232235;

        public static final int x1player_actionmore_active = 2131232236;
        public static final int x1player_actionmore_normal = 2131232237;

        /**
         * down的渐变
         */

        public static final int x1player_down_controller_gradient_bg = 2131232252;

        public static final int x1player_top_layout_gradient_bg = 2131232296;

        public static final int x1player_bg_black = 2131232244;

        public static final int x1player_video_bg = 2131232298;

        public static final int x1player_wifi_icon = 2131232300;

        public static final int x1player_refresh = 2131232277;

        public static final int x1player_galnefen_icon = 2131232247;
        public static final int x1player_btn_bg = 2131232246;//3g fullscreen

        public static final int x1player_border_shape = 2131232245;//全屏播放下提示

        public static final int x1player_uploadwork = 2131232297;

        public static final int upload_state_bg = 2131232140;


        public static final int x1player_call = 2131232248;
        public static final int x1player_call_selector = 2131232251;

        public static final int x1player_full_mute_on_normal = 2131232259;
        public static final int x1player_full_mute_on_press = 2131232260;
        public static final int x1player_full_mute_on_selector = 2131232261;
        public static final int x1player_full_mute_off_normal = 2131232256;
        public static final int x1player_full_mute_off_press = 2131232257;
        public static final int x1player_full_mute_off_selector = 2131232258;
        
        public static final int x1player_small_mute_on_normal = 2131232290;
        public static final int x1player_small_mute_on_press = 2131232291;
        public static final int x1player_small_mute_off_normal = 2131232287;
        public static final int x1player_small_mute_off_press = 2131232288;
        
        public static final int x1player_small_switchcamera_normal = 2131232293;
        public static final int x1player_small_switchcamera_press = 2131232294;
        public static final int x1player_answercall_normal = 2131232238;
        public static final int x1player_answercall_press = 2131232239;
        public static final int x1player_answercall_selector = 2131232240;

        public static final int broadcasting_icon =2131230915;
        public static final int broadcast_camera= 2131230894;
        public static final int broadcast_camera_press = 2131230896;
        public static final int broadcast_camera_normal = 2131230895;

        public static final int broadcast_close = 2131230897;
        public static final int broadcast_close_press = 2131230899;
        public static final int broadcast_close_normal = 2131230898;

        public static final int broadcast_end = 2131230900;
        public static final int broadcast_end_press = 2131230902;
        public static final int broadcast_end_normal = 2131230901;

        public static final int broadcast_kefu = 2131230903;

        public static final int broadcast_light = 2131230904;
        public static final int broadcast_light_press = 2131230907;
        public static final int broadcast_light_normal = 2131230906;
        public static final int broadcast_light_closed = 2131230905;

        public static final int broadcast_pause = 2131230908;
        public static final int broadcast_pause_press = 2131230910;
        public static final int broadcast_pause_normal = 2131230909;

        public static final int broadcast_speaker = 2131230911;
        public static final int broadcast_speaker_normal = 2131230913;
        public static final int broadcast_speaker_press = 2131230914;
        public static final int broadcast_speaker_closed = 2131230912;

        public static final int red_call = 2131231964;
        public static final int progress_rotate_anim = 2131231952;

        private drawable() {
        }
    }

    /**
     * 颜色区分
     */
    public static final class color {

        public static final int x1player_transparent = 2131100125;
        public static final int x1player_half_transparent = 2131100124;
        public static final int x1player_dark_red = 2131100122;
        public static final int x1player_white = 2131100126;
        public static final int x1player_gray = 2131100123;


        private color() {
        }
    }

    /**
     * 字符串显示
     */
    public static final class string {

        public static final int x1Player_living = 2131691413;
        public static final int x1Player_error_reason_code = 2131691412;

        public static final int x1Player_network_error = 2131691414;

        public static final int x1Player_unnetwork_error = 2131691416;

        public static final int x1Player_reload = 2131691415;
        public static final int x1player_continue_play = 2131691422;
        public static final int x1player_loading = 2131691424;

        public static final int x1player_3g_tips = 2131691418;

        public static final int x1player_3g_play = 2131691417;
        public static final int x1player_refresh_reset = 2131691427;

        public static final int x1player_call_in_from_director = 2131691419;
        public static final int x1player_director_line_busy = 2131691423;
        public static final int x1player_call_out_connecting_error = 2131691420;
        public static final int x1player_connecting_director = 2131691421;

        public static final int x1player_msg_tips = 2131691425;

        public static final int x1player_player_error = 2131691426;


        private string() {
        }
    }

}
