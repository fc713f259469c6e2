package io.brutal.client.mobile;

public final class R {
    private R() {
    }

    public static final class array {
        private array() {
        }

        public static final int com_google_firebase_crashlytics_build_ids_arch = 2130903042;
        public static final int com_google_firebase_crashlytics_build_ids_build_id = 2130903043;
        public static final int com_google_firebase_crashlytics_build_ids_lib = 2130903044;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_background = 2131689473;
        public static final int ic_launcher_foreground = 2131689474;
    }

    public static final class string {
        private string() {
        }

        public static final int admob_app_id = 2131886107;
        public static final int default_web_client_id = 2131886195;
        public static final int firebase_database_url = 2131886200;
        public static final int gcm_defaultSenderId = 2131886202;
        public static final int google_api_key = 2131886203;
        public static final int google_app_id = 2131886204;
        public static final int google_crash_reporting_api_key = 2131886205;
        public static final int google_storage_bucket = 2131886206;
        public static final int project_id = 2131886230;
        public static final int game_services_project_id = 2131886201;

        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131886175;

        public static final int app_name = 2131886163;
    }

    public static final class xml {
        private xml() {
        }

        public static final int network_security_config = 2132082691;
    }
}
