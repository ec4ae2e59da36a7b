package com.tornenix.bentocam;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int camera_center = 0x7f020000;
        public static final int cameraborder = 0x7f020001;
        public static final int ic_menu_camera = 0x7f020002;
        public static final int icon = 0x7f020003;
        public static final int icon_old = 0x7f020004;
        public static final int large_tiles = 0x7f020005;
        public static final int vignette = 0x7f020006;
    }
    public static final class id {
        public static final int buttonDelete = 0x7f07000c;
        public static final int buttonShare = 0x7f07000b;
        public static final int buttonTakePhoto = 0x7f070004;
        public static final int cameraview = 0x7f070000;
        public static final int menuphotointerval = 0x7f07000e;
        public static final int menustylechooser = 0x7f07000d;
        public static final int photoIntervalText = 0x7f070003;
        public static final int photoPreview = 0x7f070007;
        public static final int photoProcessingNotice = 0x7f070006;
        public static final int photoTakingStatus = 0x7f070005;
        public static final int photointervalseekbar = 0x7f070009;
        public static final int photointervalseekbardialog = 0x7f070008;
        public static final int txtPhotoStyle = 0x7f070002;
        public static final int txtStatus = 0x7f070001;
        public static final int viewPreview = 0x7f07000a;
    }
    public static final class layout {
        public static final int main = 0x7f030000;
        public static final int photo_interval_dialog = 0x7f030001;
        public static final int preview = 0x7f030002;
    }
    public static final class menu {
        public static final int mainmenu = 0x7f060000;
    }
    public static final class raw {
        public static final int shutter = 0x7f040000;
    }
    public static final class string {
        public static final int app_name = 0x7f050001;
        public static final int hello = 0x7f050000;
    }
}
