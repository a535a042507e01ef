package com.lorverio.lib.mmpay;

    public final class R {
        private R() {
        }
        public static final class string {
            public static final int pay_canceled = 2131690559;
            public static final int pay_fail = 2131690560;
            public static final int pay_params_error = 2131690561;
            public static final int pay_success = 2131690562;
            public static final int pay_union_pay_device_error = 2131690563;
            public static final int pay_unknow_error = 2131690564;
            public static final int pay_wechat_device_error = 2131690565;
            private string() {
            }
        }
        public static final class style {
            public static final int Pay_ProgressBar = 2131755232;
            public static final int Theme_Transparent = 2131755414;
            private style() {
            }
        }
        public static final class layout {
            public static final int pay_activity_h5 = 2131493651;
            private layout() {
            }
        }
        public static final class id {
            public static final int pay_iv_back = 2131298136;
            public static final int pay_progressbar = 2131298137;
            public static final int pay_toolbar = 2131298159;
            public static final int pay_tv_title = 2131298160;
            public static final int pay_webview = 2131298163;
            private id() {
            }
        }
        public static final class drawable {
            public static final int pay_h5_progress = 2131231932;
            public static final int pay_ic_ccb = 2131231933;
            public static final int pay_ic_huawei = 2131231934;
            public static final int pay_ic_meizu = 2131231935;
            public static final int pay_ic_oppo = 2131231936;
            public static final int pay_ic_pa = 2131231937;
            public static final int pay_ic_quick_pass = 2131231938;
            public static final int pay_ic_sumsang = 2131231939;
            public static final int pay_ic_vivo = 2131231940;
            public static final int pay_ic_weixin = 2131231941;
            public static final int pay_ic_xiaomi = 2131231942;
            public static final int pay_ic_zhifubao = 2131231943;
            public static final int pay_icon_back = 2131231944;
            private drawable() {
            }
        }
    }
