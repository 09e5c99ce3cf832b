package com.pelronex.adventure;

public final class R {
    public final static class attr {
        public static final int adSize = 0x7f010000;
        public static final int adSizes = 0x7f010001;
        public static final int adUnitId = 0x7f010002;
        public static final int circleCrop = 0x7f010005;
        public static final int imageAspectRatio = 0x7f010004;
        public static final int imageAspectRatioAdjust = 0x7f010003;
    }
    public final static class dimen {
        public static final int activity_horizontal_margin = 0x7f070000;
        public static final int activity_vertical_margin = 0x7f070001;
    }
    public final static class drawable {
        public static final int ic_launcher = 0x7f020000;
        public static final int splash_animation = 0x7f020001;
        public static final int splash_image1 = 0x7f020002;
        public static final int splash_image2 = 0x7f020003;
        public static final int splash_image3 = 0x7f020004;
    }
    public final static class id {
        public static final int adjust_height = 0x7f090000;
        public static final int adjust_width = 0x7f090001;
        public static final int none = 0x7f090002;
    }
    public final static class integer {
        public static final int google_play_services_version = 0x7f080000;
    }
    public final static class layout {
        public static final int main = 0x7f030000;
    }
    public final static class raw {
        public static final int gtm_analytics = 0x7f040000;
    }
    public final static class string {
        public static final int accept = 0x7f050001;
        public static final int action_settings = 0x7f050002;
        public static final int app_name = 0x7f050003;
        public static final int auth_google_play_services_client_facebook_display_name = 0x7f050004;
        public static final int auth_google_play_services_client_google_display_name = 0x7f050005;
        public static final int common_google_play_services_unknown_issue = 0x7f050000;
        public static final int create_calendar_message = 0x7f050006;
        public static final int create_calendar_title = 0x7f050007;
        public static final int decline = 0x7f050008;
        public static final int hello_world = 0x7f050009;
        public static final int store_picture_message = 0x7f05000a;
        public static final int store_picture_title = 0x7f05000b;
        public static final int title_activity_mr_toc_android = 0x7f05000c;
        public static final int title_activity_my_ads = 0x7f05000d;
    }
    public final static class style {
        public static final int AppBaseTheme = 0x7f060000;
        public static final int AppTheme = 0x7f060001;
        public static final int Theme_IAPTheme = 0x7f060002;
    }
    public final static class styleable {
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = {
            0x7f010003, 0x7f010004, 0x7f010005
        };
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    };
}
