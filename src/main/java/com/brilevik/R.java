package com.brilevik;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int action_search=0x7f020000;
        public static final int app_background=0x7f020001;
        public static final int bg=0x7f020002;
        public static final int btn_default=0x7f020003;
        public static final int cheon_last=0x7f020004;
        public static final int fail=0x7f020005;
        public static final int ic_launcher=0x7f020006;
        public static final int menu_icon=0x7f020007;
        public static final int nav_icon=0x7f020008;
        public static final int spk_hover=0x7f020009;
        public static final int spkr=0x7f02000a;
        public static final int success=0x7f02000b;
        public static final int welcome=0x7f02000c;
        public static final int welcome_1=0x7f02000d;
    }
    public static final class id {
        public static final int BtnRegister=0x7f080010;
        public static final int TextView01=0x7f080006;
        public static final int aboutmsg=0x7f080005;
        public static final int action_about=0x7f08003d;
        public static final int action_addword=0x7f08003f;
        public static final int action_login=0x7f08003c;
        public static final int action_logout=0x7f080041;
        public static final int action_search=0x7f08003e;
        public static final int action_settings=0x7f08003b;
        public static final int action_sync=0x7f080040;
        public static final int anoutTitle=0x7f080004;
        public static final int btn_add=0x7f080017;
        public static final int btn_add_cancel=0x7f080018;
        public static final int btn_forgetpwd=0x7f08002d;
        public static final int btn_login=0x7f08002b;
        public static final int btn_offline=0x7f08002e;
        public static final int btn_register=0x7f08002c;
        public static final int btn_sync_cancel=0x7f080038;
        public static final int btn_sync_data=0x7f080037;
        public static final int btn_update=0x7f080020;
        public static final int btn_update_cancel=0x7f080021;
        public static final int creditmsg=0x7f080007;
        public static final int devmsg=0x7f080009;
        public static final int editKor=0x7f080014;
        public static final int editMyn=0x7f080016;
        public static final int editPwd=0x7f08002a;
        public static final int editSearch=0x7f08002f;
        public static final int edit_username=0x7f080029;
        public static final int fpwdEmail=0x7f080025;
        public static final int fpwdUsername=0x7f080023;
        public static final int fpwd_BtnSubmit=0x7f080027;
        public static final int fpwd_editEmail=0x7f080026;
        public static final int fpwd_editUsername=0x7f080024;
        public static final int fpwd_textId=0x7f080028;
        public static final int fwdBtnBack=0x7f080012;
        public static final int imageView1=0x7f080001;
        public static final int kor_word=0x7f08001d;
        public static final int linearLayout2=0x7f080031;
        public static final int logout=0x7f08003a;
        public static final int myn_word=0x7f08001e;
        public static final int onlineTxtUsername=0x7f080032;
        public static final int online_ListView=0x7f080033;
        public static final int online_kor_word=0x7f08001a;
        public static final int online_myn_word=0x7f08001b;
        public static final int online_word_id=0x7f08001c;
        public static final int regEmail=0x7f08000d;
        public static final int regPwd=0x7f08000f;
        public static final int regUsername=0x7f08000b;
        public static final int result_imgbtn=0x7f080034;
        public static final int result_kr_txt=0x7f080035;
        public static final int result_myword_txt=0x7f080036;
        public static final int scrollView1=0x7f080000;
        public static final int testlist=0x7f080030;
        public static final int textId=0x7f080011;
        public static final int textResponse=0x7f080019;
        public static final int textUsername=0x7f080039;
        public static final int textView1=0x7f080013;
        public static final int textWarn=0x7f080015;
        public static final int textWordID=0x7f080022;
        public static final int titDeveloper=0x7f080008;
        public static final int txtEmail=0x7f08000c;
        public static final int txtPassword=0x7f08000e;
        public static final int txtUsername=0x7f08000a;
        public static final int versionmsg=0x7f080003;
        public static final int versiontitle=0x7f080002;
        public static final int word_id=0x7f08001f;
    }
    public static final class layout {
        public static final int activity_about=0x7f030000;
        public static final int activity_register=0x7f030001;
        public static final int addword=0x7f030002;
        public static final int custom_online_search=0x7f030003;
        public static final int custom_search_layout=0x7f030004;
        public static final int edit_word=0x7f030005;
        public static final int forget_password=0x7f030006;
        public static final int main=0x7f030007;
        public static final int offline_mode=0x7f030008;
        public static final int online_search=0x7f030009;
        public static final int result_single=0x7f03000a;
        public static final int sync_data=0x7f03000b;
        public static final int userpage=0x7f03000c;
    }
    public static final class menu {
        public static final int about=0x7f070000;
        public static final int addword=0x7f070001;
        public static final int main=0x7f070002;
        public static final int offline=0x7f070003;
        public static final int online_menu=0x7f070004;
        public static final int register=0x7f070005;
        public static final int result=0x7f070006;
        public static final int sync=0x7f070007;
    }
    public static final class string {
        public static final int action_about=0x7f050004;
        public static final int action_login=0x7f050003;
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
        public static final int LoginPage=0x7f060002;
    }
}
