package com.zenbevio.udp.sdk;

public final class R {

    public static final class drawable {
        public static final int ic_launcher = 2131099792;
        public static final int unity_white_logo = 2131099845;
    }

    public static final class id {
        public static final int emailText = 2131165286;
        public static final int loginButton = 2131165315;
        public static final int message = 2131165358;
        public static final int passwordText = 2131165380;
    }

    public static final class layout {
        public static final int udp_login_activity = 2131296339;
    }

    public static final class string {
        public static final int app_name = 2131558465;
        public static final int cancel = 2131558466;
        public static final int email = 2131558510;
        public static final int hello_world = 2131558517;
        public static final int login = 2131558520;
        public static final int ok = 2131558545;
        public static final int password = 2131558546;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131623945;
        public static final int AppTheme = 2131623946;
    }
}
