package com.zalrilin.qile;

public final class R {
    public static final class anim {
        public static final int twzw_loading = 2130968576;
    }

    public static final class color {
        public static final int ww_hintTextColor = 2131034119;
        public static final int ww_inputTextColor = 2131034120;
        public static final int ww_textColorBlack = 2131034113;
        public static final int ww_textColorBlue = 2131034115;
        public static final int ww_textColorGray = 2131034116;
        public static final int ww_textColorWhite = 2131034112;
        public static final int ww_textColorYellow = 2131034114;
        public static final int ww_tipsTextColor = 2131034118;
        public static final int ww_titleTextColor = 2131034117;
        public static final int ww_transparentColor = 2131034121;
    }

    public static final class drawable {
        public static final int deng_lu_jing_du_tiao_01 = 2130837504;
        public static final int deng_lu_jing_du_tiao_02 = 2130837505;
        public static final int deng_lu_jing_du_tiao_03 = 2130837506;
        public static final int dh_ui_loading_loading_1 = 2130837507;
        public static final int dh_ui_loading_loading_2 = 2130837508;
        public static final int dh_ui_loading_xiao_bing_1 = 2130837509;
        public static final int dh_ui_loading_xiao_bing_10 = 2130837510;
        public static final int dh_ui_loading_xiao_bing_2 = 2130837511;
        public static final int dh_ui_loading_xiao_bing_3 = 2130837512;
        public static final int dh_ui_loading_xiao_bing_4 = 2130837513;
        public static final int dh_ui_loading_xiao_bing_5 = 2130837514;
        public static final int dh_ui_loading_xiao_bing_6 = 2130837515;
        public static final int dh_ui_loading_xiao_bing_7 = 2130837516;
        public static final int dh_ui_loading_xiao_bing_8 = 2130837517;
        public static final int dh_ui_loading_xiao_bing_9 = 2130837518;
        public static final int twzw_dh_loading = 2130837521;
        public static final int twzw_loading = 2130837522;
        public static final int version_bg = 2130837523;
        public static final int version_bg_xiyou = 2130837524;
        public static final int video_skip = 2130837525;
        public static final int video_skip_tw = 2130837526;
    }

    public static final class id {
        public static final int anim_run = 2131230737;
        public static final int currentdetail = 2131230729;
        public static final int currentpercent = 2131230728;
        public static final int currenttip = 2131230727;
        public static final int layout_anim_run = 2131230736;
        public static final int layout_frame = 2131230735;
        public static final int layout_view = 2131230734;
        public static final int linear_updatetext = 2131230726;
        public static final int loading_image = 2131230720;
        public static final int percent = 2131230722;
        public static final int progress = 2131230721;
        public static final int rel_updateImage = 2131230730;
        public static final int size = 2131230723;
        public static final int splash = 2131230725;
        public static final int tips = 2131230724;
        public static final int updateima1 = 2131230731;
        public static final int updateima2 = 2131230732;
        public static final int updateima3 = 2131230733;
    }

    public static final class layout {
        public static final int twzw_background = 2130903040;
        public static final int twzw_background_sdk_logo = 2130903041;
        public static final int twzw_loading = 2130903042;
        public static final int twzw_progress = 2130903043;
        public static final int twzw_splash = 2130903044;
        public static final int twzw_versioncontroller = 2130903045;
        public static final int twzw_versioncontroller_xiyou = 2130903046;
    }

    public static final class string {
        public static final int basekot_kotcrash_bt = 2131099699;
        public static final int basekot_kotcrash_title = 2131099698;
        public static final int check_config_error = 2131099657;
        public static final int check_server_error = 2131099658;
        public static final int crashhandler_show = 2131099661;
        public static final int exection_downloadfile_bt = 2131099676;
        public static final int exection_downloadfile_content = 2131099675;
        public static final int exection_downloadfile_title = 2131099674;
        public static final int exection_init_bt = 2131099667;
        public static final int exection_init_content = 2131099666;
        public static final int exection_init_title = 2131099665;
        public static final int exection_network_bt = 2131099670;
        public static final int exection_network_content = 2131099669;
        public static final int exection_network_title = 2131099668;
        public static final int exection_updatelist_bt = 2131099673;
        public static final int exection_updatelist_content = 2131099672;
        public static final int exection_updatelist_title = 2131099671;
        public static final int exection_updatelist_version_bt = 2131099679;
        public static final int exection_updatelist_version_content = 2131099678;
        public static final int exection_updatelist_version_title = 2131099677;
        public static final int exection_updateprogress_bt = 2131099682;
        public static final int exection_updateprogress_content = 2131099681;
        public static final int exection_updateprogress_title = 2131099680;
        public static final int init_fail = 2131099660;
        public static final int init_success = 2131099659;
        public static final int login_error = 2131099656;
        public static final int permission_activity_cancle_default = 2131099650;
        public static final int permission_activity_cancle_set = 2131099654;
        public static final int permission_activity_content_default = 2131099649;
        public static final int permission_activity_content_set = 2131099653;
        public static final int permission_activity_ensure_default = 2131099651;
        public static final int permission_activity_ensure_set = 2131099655;
        public static final int permission_activity_title_default = 2131099648;
        public static final int permission_activity_title_set = 2131099652;
        public static final int push_content = 2131099663;
        public static final int push_content_xiyou = 2131099664;
        public static final int push_title = 2131099662;
        public static final int unzip_error_dialog_bt = 2131099695;
        public static final int unzip_error_dialog_title = 2131099694;
        public static final int unzip_error_not_equal_zip = 2131099691;
        public static final int unzip_error_not_exist_zipfile = 2131099690;
        public static final int unzip_error_unzipfile_exection = 2131099693;
        public static final int unzip_error_unzipfile_fail = 2131099692;
        public static final int unzip_file_success = 2131099697;
        public static final int unzip_file_tip = 2131099696;
        public static final int update_package_bt = 2131099701;
        public static final int update_package_title = 2131099700;
        public static final int update_show_fail_tips = 2131099704;
        public static final int update_show_percent = 2131099702;
        public static final int update_show_size = 2131099703;
        public static final int version_checkfile = 2131099686;
        public static final int version_checkserver = 2131099685;
        public static final int version_downloadfile_name = 2131099688;
        public static final int version_downloadfile_size = 2131099689;
        public static final int version_downloadfile_tip = 2131099687;
        public static final int version_percent_default = 2131099684;
        public static final int version_update_tip = 2131099683;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165184;
        public static final int twzwBlackTheme = 2131165186;
        public static final int twzwDialog = 2131165187;
        public static final int twzwLightTheme = 2131165185;
        public static final int twzwTransDialog = 2131165188;
    }
}
