package pelroria.sylatec.com.pelroria;

public final class R {
    public static final class attr {
        public static final int adSize = 2130837504;
        public static final int adSizes = 2130837505;
        public static final int adUnitId = 2130837506;
        public static final int buttonSize = 2130837508;
        public static final int circleCrop = 2130837509;
        public static final int colorScheme = 2130837510;
        public static final int font = 2130837520;
        public static final int fontProviderAuthority = 2130837521;
        public static final int fontProviderCerts = 2130837522;
        public static final int fontProviderFetchStrategy = 2130837523;
        public static final int fontProviderFetchTimeout = 2130837524;
        public static final int fontProviderPackage = 2130837525;
        public static final int fontProviderQuery = 2130837526;
        public static final int fontStyle = 2130837527;
        public static final int fontWeight = 2130837528;
        public static final int imageAspectRatio = 2130837536;
        public static final int imageAspectRatioAdjust = 2130837537;
        public static final int scopeUris = 2130837540;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130903040;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2130968579;
        public static final int common_google_signin_btn_text_dark_default = 2130968580;
        public static final int common_google_signin_btn_text_dark_disabled = 2130968581;
        public static final int common_google_signin_btn_text_dark_focused = 2130968582;
        public static final int common_google_signin_btn_text_dark_pressed = 2130968583;
        public static final int common_google_signin_btn_text_light = 2130968584;
        public static final int common_google_signin_btn_text_light_default = 2130968585;
        public static final int common_google_signin_btn_text_light_disabled = 2130968586;
        public static final int common_google_signin_btn_text_light_focused = 2130968587;
        public static final int common_google_signin_btn_text_light_pressed = 2130968588;
        public static final int notification_action_color_filter = 2130968590;
        public static final int notification_icon_bg_color = 2130968591;
        public static final int primary_text_default_material_dark = 2130968596;
        public static final int ripple_material_light = 2130968597;
        public static final int secondary_text_default_material_dark = 2130968598;
        public static final int secondary_text_default_material_light = 2130968599;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131034112;
        public static final int compat_button_inset_vertical_material = 2131034113;
        public static final int compat_button_padding_horizontal_material = 2131034114;
        public static final int compat_button_padding_vertical_material = 2131034115;
        public static final int compat_control_corner_material = 2131034116;
        public static final int notification_action_icon_size = 2131034120;
        public static final int notification_action_text_size = 2131034121;
        public static final int notification_big_circle_margin = 2131034122;
        public static final int notification_content_margin_start = 2131034123;
        public static final int notification_large_icon_height = 2131034124;
        public static final int notification_large_icon_width = 2131034125;
        public static final int notification_main_column_padding_top = 2131034126;
        public static final int notification_media_narrow_margin = 2131034127;
        public static final int notification_right_icon_size = 2131034128;
        public static final int notification_right_side_padding_top = 2131034129;
        public static final int notification_small_icon_background_padding = 2131034130;
        public static final int notification_small_icon_size_as_large = 2131034131;
        public static final int notification_subtext_size = 2131034132;
        public static final int notification_top_pad = 2131034133;
        public static final int notification_top_pad_large_text = 2131034134;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131099649;
        public static final int common_google_signin_btn_icon_dark = 2131099650;
        public static final int common_google_signin_btn_icon_dark_focused = 2131099651;
        public static final int common_google_signin_btn_icon_dark_normal = 2131099652;
        public static final int common_google_signin_btn_icon_light = 2131099655;
        public static final int common_google_signin_btn_icon_light_focused = 2131099656;
        public static final int common_google_signin_btn_icon_light_normal = 2131099657;
        public static final int common_google_signin_btn_text_dark = 2131099659;
        public static final int common_google_signin_btn_text_dark_focused = 2131099660;
        public static final int common_google_signin_btn_text_dark_normal = 2131099661;
        public static final int common_google_signin_btn_text_light = 2131099664;
        public static final int common_google_signin_btn_text_light_focused = 2131099665;
        public static final int common_google_signin_btn_text_light_normal = 2131099666;
        public static final int notification_action_background = 2131099674;
        public static final int notification_bg = 2131099675;
        public static final int notification_bg_low = 2131099676;
        public static final int notification_bg_low_normal = 2131099677;
        public static final int notification_bg_low_pressed = 2131099678;
        public static final int notification_bg_normal = 2131099679;
        public static final int notification_bg_normal_pressed = 2131099680;
        public static final int notification_icon_background = 2131099681;
        public static final int notification_template_icon_bg = 2131099682;
        public static final int notification_template_icon_low_bg = 2131099683;
        public static final int notification_tile_bg = 2131099684;
        public static final int notify_panel_notification_icon_bg = 2131099686;
    }

    public static final class id {
        public static final int action_container = 2131165185;
        public static final int action_divider = 2131165186;
        public static final int action_image = 2131165187;
        public static final int action_text = 2131165188;
        public static final int actions = 2131165189;
        public static final int adjust_height = 2131165191;
        public static final int adjust_width = 2131165192;
        public static final int async = 2131165198;
        public static final int auto = 2131165199;
        public static final int blocking = 2131165200;
        public static final int chronometer = 2131165205;
        public static final int dark = 2131165221;
        public static final int forever = 2131165223;
        public static final int icon = 2131165225;
        public static final int icon_group = 2131165226;
        public static final int icon_only = 2131165227;
        public static final int info = 2131165229;
        public static final int italic = 2131165230;
        public static final int light = 2131165234;
        public static final int line1 = 2131165235;
        public static final int line3 = 2131165236;
        public static final int none = 2131165240;
        public static final int normal = 2131165241;
        public static final int notification_background = 2131165242;
        public static final int notification_main_column = 2131165243;
        public static final int notification_main_column_container = 2131165244;
        public static final int right_icon = 2131165255;
        public static final int right_side = 2131165256;
        public static final int standard = 2131165257;
        public static final int text = 2131165259;
        public static final int text2 = 2131165260;
        public static final int time = 2131165263;
        public static final int title = 2131165264;
        public static final int wide = 2131165269;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131230721;
        public static final int google_play_services_version = 2131230722;
        public static final int status_bar_notification_info_maxnum = 2131230723;
    }

    public static final class layout {
        public static final int notification_action = 2131296262;
        public static final int notification_action_tombstone = 2131296263;
        public static final int notification_template_custom_big = 2131296270;
        public static final int notification_template_icon_group = 2131296271;
        public static final int notification_template_part_chronometer = 2131296275;
        public static final int notification_template_part_time = 2131296276;
    }

    public static final class string {
        public static final int app_name = 2131427329;
        public static final int common_google_play_services_enable_button = 2131427336;
        public static final int common_google_play_services_enable_text = 2131427337;
        public static final int common_google_play_services_enable_title = 2131427338;
        public static final int common_google_play_services_install_button = 2131427339;
        public static final int common_google_play_services_install_text = 2131427340;
        public static final int common_google_play_services_install_title = 2131427341;
        public static final int common_google_play_services_notification_ticker = 2131427343;
        public static final int common_google_play_services_unknown_issue = 2131427344;
        public static final int common_google_play_services_unsupported_text = 2131427345;
        public static final int common_google_play_services_update_button = 2131427346;
        public static final int common_google_play_services_update_text = 2131427347;
        public static final int common_google_play_services_update_title = 2131427348;
        public static final int common_google_play_services_updating_text = 2131427349;
        public static final int common_google_play_services_wear_update_text = 2131427350;
        public static final int common_open_on_phone = 2131427351;
        public static final int common_signin_button_text = 2131427352;
        public static final int common_signin_button_text_long = 2131427353;
        public static final int status_bar_notification_info_overflow = 2131427390;

    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131492869;
        public static final int TextAppearance_Compat_Notification_Info = 2131492870;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131492872;
        public static final int TextAppearance_Compat_Notification_Time = 2131492875;
        public static final int TextAppearance_Compat_Notification_Title = 2131492877;
        public static final int Theme_IAPTheme = 2131492879;
        public static final int Widget_Compat_NotificationActionContainer = 2131492883;
        public static final int Widget_Compat_NotificationActionText = 2131492884;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = new int[]{2130837504, 2130837505, 2130837506};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] FontFamily = new int[]{2130837521, 2130837522, 2130837523, 2130837524, 2130837525, 2130837526};
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = new int[]{2130837520, 2130837527, 2130837528};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] LoadingImageView = new int[]{2130837509, 2130837536, 2130837537};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] SignInButton = new int[]{2130837508, 2130837510, 2130837540};
    }
}
