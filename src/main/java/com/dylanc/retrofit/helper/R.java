package com.dylanc.retrofit.helper;

/**
 * @Description app资源文件
 */
public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int app_name = 2131755074;
    }

    public static final class xml {
        private xml() {}
        public static final int network_security_config = 2131951617;
    }
}
