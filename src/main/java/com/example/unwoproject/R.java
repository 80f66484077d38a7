package com.example.unwoproject;

public final class R {
    public static final class anim {
        public static final int loading_animation=0x7f040000;
    }
    public static final class attr {
        public static final int border_color=0x7f010001;
        public static final int border_width=0x7f010000;
    }
    public static final class color {
        public static final int black=0x7f050001;
        public static final int butie_bg=0x7f050009;
        public static final int butie_border_color=0x7f05000c;
        public static final int butie_list_item_textcolor=0x7f05000a;
        public static final int butie_list_item_title=0x7f050008;
        public static final int search_btn_color=0x7f05000b;
        public static final int title_bg=0x7f050002;
        public static final int translate=0x7f050003;
        public static final int userinfo_bg=0x7f050004;
        public static final int userinfo_item_bg=0x7f050007;
        public static final int userinfo_item_textcolor=0x7f050005;
        public static final int userinfo_border=0x7f050006;
        public static final int white=0x7f050000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
        public static final int textsize_14=0x7f060002;
        public static final int textsize_16=0x7f060003;
        public static final int textsize_18=0x7f060004;
        public static final int textsize_20=0x7f060005;
        public static final int textsize_22=0x7f060006;
        public static final int textsize_24=0x7f060007;
    }
    public static final class drawable {
        public static final int app_list_corner_round=0x7f020000;
        public static final int app_list_corner_round_bottom=0x7f020001;
        public static final int app_list_corner_round_center=0x7f020002;
        public static final int app_list_corner_round_top=0x7f020003;
        public static final int btn_check_off=0x7f020004;
        public static final int btn_check_on=0x7f020005;
        public static final int btn_input=0x7f020006;
        public static final int choice_date=0x7f020007;
        public static final int conner_userinfo_bule=0x7f020008;
        public static final int corner_round_red=0x7f020009;
        public static final int corner_round_translate=0x7f02000a;
        public static final int ic_launcher=0x7f02000b;
        public static final int icon=0x7f02000c;
        public static final int icon19=0x7f02000d;
        public static final int icon_1=0x7f02000e;
        public static final int icon_2=0x7f02000f;
        public static final int icon_3=0x7f020010;
        public static final int icon_4=0x7f020011;
        public static final int icon_5=0x7f020012;
        public static final int icon_6=0x7f020013;
        public static final int icon_7=0x7f020014;
        public static final int icon_agree=0x7f020015;
        public static final int icon_marka=0x7f020016;
        public static final int icon_navi=0x7f020017;
        public static final int icon_subs=0x7f020018;
        public static final int icon_update=0x7f020019;
        public static final int icon_userinfo=0x7f02001a;
        public static final int img_edit=0x7f02001b;
        public static final int img_mylocation=0x7f02001c;
        public static final int location_tips=0x7f02001d;
        public static final int loginbg=0x7f02001e;
        public static final int logout=0x7f02001f;
        public static final int next_page=0x7f020020;
        public static final int publicloading=0x7f020021;
        public static final int returns=0x7f020022;
        public static final int squre_gray=0x7f020023;
        public static final int squre_red=0x7f020024;
        public static final int text_item_selector=0x7f020025;
        public static final int user_name=0x7f020026;
        public static final int user_pwd=0x7f020027;
        public static final int wheel_bg=0x7f020028;
        public static final int wheel_val=0x7f020029;
    }
    public static final class id {
        public static final int action_settings=0x7f0a0040;
        public static final int btn_agree_submit=0x7f0a0005;
        public static final int btn_butie_search=0x7f0a0009;
        public static final int btn_dialog_cancle=0x7f0a0034;
        public static final int btn_dialog_sure=0x7f0a0035;
        public static final int btn_login=0x7f0a0016;
        public static final int btn_login_getcode=0x7f0a0015;
        public static final int btn_navi=0x7f0a001c;
        public static final int bu_date=0x7f0a000d;
        public static final int bu_money=0x7f0a0010;
        public static final int bu_oil=0x7f0a000f;
        public static final int bu_state=0x7f0a0011;
        public static final int butie_listview=0x7f0a000b;
        public static final int et_agree_contacts=0x7f0a0003;
        public static final int et_agree_content=0x7f0a0004;
        public static final int et_btinfo_enddate=0x7f0a0008;
        public static final int et_btinfo_startdate=0x7f0a0007;
        public static final int et_dialog_num=0x7f0a0033;
        public static final int et_login_code=0x7f0a0014;
        public static final int et_login_username=0x7f0a0013;
        public static final int geren_ImageTou=0x7f0a0029;
        public static final int gridview=0x7f0a003f;
        public static final int img_agree_return=0x7f0a0000;
        public static final int img_bulist_return=0x7f0a000a;
        public static final int img_butieinfo_return=0x7f0a0006;
        public static final int img_main_exit=0x7f0a0039;
        public static final int img_map_next=0x7f0a0019;
        public static final int img_map_return=0x7f0a0018;
        public static final int img_update_return=0x7f0a0025;
        public static final int img_userinfo_return=0x7f0a0028;
        public static final int img_wo_return=0x7f0a0038;
        public static final int itemImage=0x7f0a0012;
        public static final int linear_1=0x7f0a000c;
        public static final int linear_2=0x7f0a000e;
        public static final int linear_l1=0x7f0a003a;
        public static final int login_cb_savepwd=0x7f0a0017;
        public static final int poi_bdmapView=0x7f0a001a;
        public static final int poi_list_item_textView=0x7f0a001d;
        public static final int poi_listView=0x7f0a0021;
        public static final int poi_location_textView=0x7f0a001e;
        public static final int poi_title_textView=0x7f0a001f;
        public static final int poi_toggleButton=0x7f0a0020;
        public static final int timePicker1=0x7f0a0022;
        public static final int title_seting=0x7f0a0002;
        public static final int title_text=0x7f0a0001;
        public static final int tv_dialog_title=0x7f0a0032;
        public static final int tv_user_loginTime=0x7f0a002b;
        public static final int tv_user_phonenumber=0x7f0a002a;
        public static final int tv_view_fragment_campus_baidumap_location_tip=0x7f0a001b;
        public static final int update_seting=0x7f0a0027;
        public static final int update_text=0x7f0a0026;
        public static final int userInfoListview=0x7f0a002d;
        public static final int user_cardnumber=0x7f0a0031;
        public static final int user_item_content=0x7f0a0037;
        public static final int user_item_icon=0x7f0a002e;
        public static final int user_item_name=0x7f0a0036;
        public static final int user_number=0x7f0a002f;
        public static final int user_number_state=0x7f0a0030;
        public static final int year=0x7f0a0023;
        public static final int month=0x7f0a0024;
        public static final int userinfo_img_edit=0x7f0a002c;
        public static final int wo_img_navi=0x7f0a003d;
        public static final int wo_img_subs=0x7f0a003c;
        public static final int wo_img_update=0x7f0a003e;
        public static final int wo_img_userinfo=0x7f0a003b;
    }
    public static final class layout {
        public static final int agree_main=0x7f030000;
        public static final int butie_info=0x7f030001;
        public static final int butie_list=0x7f030002;
        public static final int butie_list_item=0x7f030003;
        public static final int ganzhi_grid_item=0x7f030004;
        public static final int login=0x7f030005;
        public static final int map_navigation=0x7f030006;
        public static final int near_map_tip=0x7f030007;
        public static final int poi_list_item=0x7f030008;
        public static final int poi_poisearch=0x7f030009;
        public static final int timepicker=0x7f03000a;
        public static final int update_card=0x7f03000b;
        public static final int user_info=0x7f03000c;
        public static final int userinfo_footer=0x7f03000d;
        public static final int userinfo_list_item=0x7f03000e;
        public static final int wo_main=0x7f03000f;
        public static final int wo_main2=0x7f030010;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class string {
        public static final int action_settings=0x7f070001;
        public static final int app_name=0x7f070000;
        public static final int dialog_name1=0x7f070003;
        public static final int dialog_name2=0x7f070004;
        public static final int hello_world=0x7f070002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int Dialog=0x7f080003;
        public static final int Translucent_NoTitle=0x7f080004;
        public static final int loading_dialog=0x7f080002;
    }
    public static final class styleable {
        public static final int[] CircleImageView=new int[]{0x7f010000, 0x7f010001};
        public static final int CircleImageView_border_color=1;
        public static final int CircleImageView_border_width=0;
    }
}
