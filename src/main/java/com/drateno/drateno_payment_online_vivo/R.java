package com.drateno.drateno_payment_online_vivo;

/**
 * 常量文件。
 *
 */
public final class R {

    private R() {
    }

    public final static class color {

        private color() {
        }

        public final static int transparent = 2131296381;
        public final static int drateno_cashier_color_text = 2131296462;
    }

    public final static class drawable {

        private drawable() {
        }

        public final static int drateno_4_olgame_loading_bg_common = 2130837874;
        public final static int drateno_4_olgame_loading_common = 2130837875;
        public final static int drateno_logo = 2130837912;
        public final static int drateno_sdk_cashier_bg = 2130837915;
        public final static int drateno_sdk_cashier_exit = 2130837916;
    }

    public final static class string {

        private string() {
        }

        public final static int vivo_app_name = 2130968780;
        public final static int drateno_string_company_name = 2130968892;
        public final static int drateno_string_dialog_btn_no = 2130968893;
        public final static int drateno_string_dialog_btn_yes = 2130968894;
        public final static int drateno_string_dialog_exit_message = 2130968895;
        public final static int drateno_string_dialog_tips_wait = 2130968896;
        public final static int drateno_string_message_error_login_input_length = 2130968905;
        public final static int drateno_string_message_not_network = 2130968906;
        public final static int drateno_string_message_pay_nosms_tocmcc = 2130968907;
        public final static int drateno_string_message_pay_nosms_tothirdpay = 2130968908;
        public final static int drateno_string_message_pay_wechat_noinstall = 2130968909;
    }

    public final static class style {

        private style() {
        }

        public final static int dialog = 2131034488;
        public final static int Theme_Transparent = 2131034387;
    }
}
