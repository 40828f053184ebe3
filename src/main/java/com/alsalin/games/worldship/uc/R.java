package com.alsalin.games.worldship.uc;

public final class R {
    public static final class attr {
    }

    public static final class drawable {
        public static final int bg = 0x7f020000;
        public static final int icon = 0x7f020001;
        public static final int line = 0x7f020002;
        public static final int logo_com = 0x7f020003;
        public static final int logo_jiuyou = 0x7f020004;
    }

    public static final class id {
        public static final int RelativeLayout1 = 0x7f060000;
        public static final int imageView2 = 0x7f060003;
        public static final int imageView3 = 0x7f060001;
        public static final int imageView4 = 0x7f060002;
    }

    public static final class layout {
        public static final int splashscreen = 0x7f030000;
    }

    public static final class raw {
        /** 跳过按钮 */
        public static final int skip_btn = 0x7f040000;
        /** 跳过按钮1 */
        public static final int skip_btn_a = 0x7f040001;
    }

    public static final class string {
        public static final int app_name = 0x7f050000;
        public static final int no = 0x7f050005;
        public static final int payError = 0x7f050006;
        public static final int quitContext = 0x7f050002;
        public static final int relogin = 0x7f050003;
        public static final int sure = 0x7f050001;
        public static final int yes = 0x7f050004;
    }
}
