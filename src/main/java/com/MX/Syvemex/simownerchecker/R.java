package com.MX.Syvemex.simownerchecker;

public final class R {

    public static final class color {
        public static final int background_dark_Card = 2131034141;
        public static final int black = 2131034146;
        public static final int dark_green = 2131034175;
        public static final int halfwhite = 2131034222;
        public static final int ic_launcher_background = 2131034225;
        public static final int light_green = 2131034226;
        public static final int midblack = 2131034649;
        public static final int purple_200 = 2131034712;
        public static final int purple_500 = 2131034713;
        public static final int purple_700 = 2131034714;
        public static final int teal_200 = 2131034728;
        public static final int teal_700 = 2131034729;
        public static final int white = 2131034735;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bt_style = 2131165272;
        public static final int editstyle = 2131165305;
        public static final int ic_baseline_arrow_back_ios_24 = 2131165308;
        public static final int ic_baseline_arrow_forward_ios_24 = 2131165309;
        public static final int ic_data_not_found = 2131165311;
        public static final int ic_launcher_background = 2131165313;
        public static final int ic_launcher_foreground = 2131165314;
        public static final int ic_notification = 2131165322;
        public static final int icon = 2131165324;
        public static final int round = 2131165366;
        public static final int whiteround = 2131165371;

        private drawable() {
        }
    }

    public static final class font {
        public static final int productsans = 2131230720;

        private font() {
        }
    }

    public static final class id {
        public static final int abcscr = 2131296270;
        public static final int address = 2131296329;
        public static final int adimage = 2131296330;
        public static final int back = 2131296350;
        public static final int banner = 2131296351;
        public static final int banner_container = 2131296352;
        public static final int cancelexit = 2131296374;
        public static final int cnic = 2131296398;
        public static final int error_message = 2131296460;
        public static final int exitapp = 2131296462;
        public static final int imageView = 2131296506;
        public static final int imageView2 = 2131296507;
        public static final int inputEdit = 2131296511;
        public static final int mCustomDialogCancelButton = 2131296534;
        public static final int mCustomDialogImage = 2131296535;
        public static final int mCustomDialogOpenLinkButton = 2131296536;
        public static final int mCustomDialogText = 2131296537;
        public static final int mErrorDialogText = 2131296538;
        public static final int mErrorDialogTextDescription = 2131296539;
        public static final int mErrorOkay = 2131296540;
        public static final int mLottieCustom = 2131296541;
        public static final int mRecyclerButtonButtons = 2131296542;
        public static final int mRecyclerButtonHOME = 2131296543;
        public static final int mRecyclerDialogOkay = 2131296544;
        public static final int mRecyclerDialogText = 2131296545;
        public static final int mRecyclerDialogTitle = 2131296546;
        public static final int mRecyclerView = 2131296547;
        public static final int mRecyclerViewButtons = 2131296548;
        public static final int mScrollView = 2131296549;
        public static final int mScrollViewButtons = 2131296550;
        public static final int mSplashLoading = 2131296551;
        public static final int mStartDialogCancel = 2131296552;
        public static final int mStartDialogImage = 2131296553;
        public static final int mStartDialogLoader = 2131296554;
        public static final int mStartDialogOpen = 2131296555;
        public static final int mStartDialogText = 2131296556;
        public static final int mWebViewProgress = 2131296557;
        public static final int name = 2131296616;
        public static final int notificationdescription = 2131296635;
        public static final int notificationtitle = 2131296636;
        public static final int optionprg = 2131296640;
        public static final int phone = 2131296660;
        public static final int progressBar = 2131296664;
        public static final int progressholder = 2131296667;
        public static final int rv = 2131296680;
        public static final int searchBTN = 2131296691;
        public static final int searchBTN2 = 2131296692;
        public static final int splash = 2131296724;
        public static final int splashimg = 2131296725;
        public static final int startdialogloader = 2131296740;
        public static final int textInputLayout = 2131296770;
        public static final int textView2 = 2131296775;
        public static final int textView4 = 2131296776;
        public static final int textView5 = 2131296777;
        public static final int textView6 = 2131296778;
        public static final int textView8 = 2131296779;
        public static final int toolbar = 2131296794;
        public static final int toolbarbuttons = 2131296795;
        public static final int toolbarwebview = 2131296796;
        public static final int topbar = 2131296799;
        public static final int topbar_search = 2131296800;
        public static final int topicon = 2131296801;
        public static final int view = 2131296817;
        public static final int webView = 2131296825;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131492892;
        public static final int activity_options = 2131492893;
        public static final int activity_search = 2131492894;
        public static final int activity_web_view = 2131492895;
        public static final int banner_container = 2131492896;
        public static final int buttonsrecycler = 2131492899;
        public static final int errorwebview = 2131492916;
        public static final int exitdialog = 2131492917;
        public static final int homerecycler = 2131492918;
        public static final int notificationlayout = 2131492982;
        public static final int recyclerdialogs = 2131492984;
        public static final int search_sample_rv = 2131492985;
        public static final int splash = 2131492989;
        public static final int start_up_dialog = 2131492990;
        public static final int startdialog = 2131492991;
        public static final int toolbar = 2131493009;
        public static final int toolbar_web = 2131493010;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_foreground = 2131623937;
        public static final int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int loading = 2131755009;
        public static final int weberror = 2131755010;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820572;
        public static final int default_web_client_id = 2131820599;
        public static final int dismiss = 2131820600;
        public static final int example_subtitle = 2131820602;
        public static final int example_title = 2131820603;
        public static final int gcm_defaultSenderId = 2131820608;
        public static final int google_api_key = 2131820609;
        public static final int google_app_id = 2131820610;
        public static final int google_crash_reporting_api_key = 2131820611;
        public static final int google_storage_bucket = 2131820612;
        public static final int loremText = 2131820621;
        public static final int notification_error_ssl_cert_invalid = 2131820693;
        public static final int ok = 2131820703;
        public static final int project_id = 2131820712;
        public static final int rate_dialog_cancel = 2131820713;
        public static final int rate_dialog_message = 2131820714;
        public static final int rate_dialog_no = 2131820715;
        public static final int rate_dialog_ok = 2131820716;
        public static final int rate_dialog_title = 2131820717;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_SimOwnerChecker = 2131886694;

        private style() {
        }
    }

    private R() {
    }
}
