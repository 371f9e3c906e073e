package com.talviza.bnsdrive.himchan;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int background=0x7f040009;
        public static final int background_input=0x7f04000b;
        public static final int btnActive=0x7f040007;
        public static final int btntext=0x7f040006;
        public static final int info_point_color=0x7f040008;
        public static final int iteminfo=0x7f040005;
        public static final int itemtitle=0x7f040004;
        public static final int listborder=0x7f040001;
        public static final int main_font=0x7f04000a;
        public static final int orderbtn=0x7f040003;
        public static final int searchtext=0x7f040002;
        public static final int top=0x7f040000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
        public static final int dialog_border=0x7f050002;
        public static final int info_txt=0x7f050004;
        public static final int pixel_120=0x7f05000b;
        public static final int pixel_16=0x7f050011;
        public static final int pixel_160=0x7f05000a;
        public static final int pixel_180=0x7f050009;
        public static final int pixel_190=0x7f050008;
        public static final int pixel_20=0x7f050010;
        public static final int pixel_24=0x7f05000f;
        public static final int pixel_240=0x7f050007;
        public static final int pixel_280=0x7f050006;
        public static final int pixel_50=0x7f05000e;
        public static final int pixel_60=0x7f05000d;
        public static final int pixel_80=0x7f05000c;
        public static final int popup_min_height=0x7f050005;
        public static final int popup_with=0x7f050003;
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int but_gray=0x7f020001;
        public static final int but_gray_dis=0x7f020002;
        public static final int but_gray_nor=0x7f020003;
        public static final int gradient_bg=0x7f020004;
        public static final int gradient_bg_hover=0x7f020005;
        public static final int ic_launcher=0x7f020006;
        public static final int icon=0x7f020007;
        public static final int icon_terms=0x7f020008;
        public static final int icon_wiez=0x7f020009;
        public static final int kakao=0x7f02000a;
        public static final int list_selector=0x7f02000b;
        public static final int sms=0x7f02000c;
    }
    public static final class id {
        public static final int action_settings=0x7f090042;
        public static final int bt_back=0x7f090000;
        public static final int bt_complete=0x7f090021;
        public static final int bt_confirm=0x7f090023;
        public static final int bt_kakao=0x7f090037;
        public static final int bt_req_cash=0x7f090012;
        public static final int bt_sms=0x7f090038;
        public static final int bt_view=0x7f090041;
        public static final int call_cancle=0x7f090008;
        public static final int call_card=0x7f090030;
        public static final int call_commit=0x7f090007;
        public static final int call_money=0x7f09002f;
        public static final int call_regist=0x7f090029;
        public static final int call_use_list=0x7f09002d;
        public static final int chk_view=0x7f09001e;
        public static final int edit_account=0x7f09000d;
        public static final int edit_account1=0x7f09000e;
        public static final int edit_account_nm=0x7f09000f;
        public static final int edit_bank=0x7f09000c;
        public static final int edit_company=0x7f090025;
        public static final int edit_driver_tel=0x7f090006;
        public static final int edit_earea=0x7f090005;
        public static final int edit_garea=0x7f090004;
        public static final int edit_insur_com=0x7f090027;
        public static final int edit_insur_no=0x7f090028;
        public static final int edit_name=0x7f090026;
        public static final int edit_pay_amt=0x7f090002;
        public static final int edit_phone=0x7f090024;
        public static final int edit_req_amt=0x7f09000a;
        public static final int edit_sarea=0x7f090003;
        public static final int itemAmt=0x7f09003a;
        public static final int itemBody=0x7f090040;
        public static final int itemDetailData=0x7f09003c;
        public static final int itemHead=0x7f09003e;
        public static final int itemMileAmt=0x7f090015;
        public static final int itemMileCont=0x7f090013;
        public static final int itemMileDate=0x7f090014;
        public static final int itemRegDt=0x7f09003f;
        public static final int itemResult=0x7f09003b;
        public static final int itemSeq=0x7f09003d;
        public static final int layer_button=0x7f09002e;
        public static final int layout_info=0x7f090036;
        public static final int layter_logo=0x7f090017;
        public static final int layter_mile=0x7f09002b;
        public static final int list_none=0x7f090039;
        public static final int ll_replace=0x7f09001d;
        public static final int lv_list=0x7f090016;
        public static final int lv_mile_list=0x7f09001c;
        public static final int lv_terms=0x7f090020;
        public static final int pager=0x7f09001b;
        public static final int section_label=0x7f090035;
        public static final int textApp=0x7f09002a;
        public static final int textView1=0x7f090018;
        public static final int textView2=0x7f09002c;
        public static final int tv_message=0x7f090022;
        public static final int tv_terms_title=0x7f09001f;
        public static final int tv_title_bar_txt=0x7f090001;
        public static final int tv_ver=0x7f09001a;
        public static final int txtTel=0x7f090019;
        public static final int txt_call_card=0x7f090032;
        public static final int txt_call_money=0x7f090031;
        public static final int txt_fee_amt=0x7f09000b;
        public static final int txt_income_dt=0x7f090010;
        public static final int txt_info_etc=0x7f090034;
        public static final int txt_info_tel=0x7f090011;
        public static final int txt_mile=0x7f090009;
        public static final int txt_mile_tel_no=0x7f090033;
    }
    public static final class layout {
        public static final int activity_call_regist=0x7f030000;
        public static final int activity_cash_req=0x7f030001;
        public static final int activity_cash_req_list=0x7f030002;
        public static final int activity_intro_view=0x7f030003;
        public static final int activity_main=0x7f030004;
        public static final int activity_mile_list=0x7f030005;
        public static final int activity_user_account=0x7f030006;
        public static final int dialog_terms=0x7f030007;
        public static final int fragment_drive_info=0x7f030008;
        public static final int fragment_main=0x7f030009;
        public static final int fragment_main_dummy=0x7f03000a;
        public static final int fragment_notice=0x7f03000b;
        public static final int fragment_suggest=0x7f03000c;
        public static final int list_row_none=0x7f03000d;
        public static final int rounded_background=0x7f03000e;
        public static final int rounded_info=0x7f03000f;
        public static final int rounded_input=0x7f030010;
        public static final int rounded_logo=0x7f030011;
        public static final int rounded_tbl_ele=0x7f030012;
        public static final int row_cash_req_list=0x7f030013;
        public static final int row_mile_list=0x7f030014;
        public static final int row_notice_list=0x7f030015;
        public static final int row_terms=0x7f030016;
        public static final int title_bar_back=0x7f030017;
    }
    public static final class menu {
        public static final int main=0x7f080000;
        public static final int tab2=0x7f080001;
        public static final int tab3=0x7f080002;
        public static final int tabs1=0x7f080003;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int call_card_payment=0x7f06000f;
        public static final int call_list=0x7f06000d;
        public static final int call_money_payment=0x7f06000e;
        public static final int com_info=0x7f06000b;
        public static final int config_url=0x7f06000a;
        public static final int example=0x7f060009;
        public static final int hello_world=0x7f060006;
        public static final int list_none=0x7f060015;
        public static final int mile_info_call=0x7f060010;
        public static final int mile_info_etc=0x7f060017;
        public static final int mile_list_title=0x7f060014;
        public static final int mile_txt=0x7f060011;
        public static final int only_metro=0x7f060013;
        public static final int reg_usr=0x7f060012;
        public static final int regist_call=0x7f06000c;
        public static final int tab1_button=0x7f060007;
        public static final int tab2_text=0x7f060008;
        public static final int title_section1=0x7f060018;
        public static final int title_section2=0x7f060019;
        public static final int title_section3=0x7f06001a;
        public static final int title_section4=0x7f06001b;
        public static final int title_section_drive=0x7f060003;
        public static final int title_section_home=0x7f060002;
        public static final int title_section_sendMsg=0x7f060004;
        public static final int title_section_settig=0x7f060005;
        public static final int txt_slogan=0x7f060016;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int TextAppearance_Holo_Widget_ActionBar_Menu=0x7f070002;
        public static final int intro_text_style_big=0x7f070004;
        public static final int intro_text_style_logo=0x7f070005;
        public static final int intro_text_style_nor=0x7f070003;
        public static final int Dialog = 0x7F070006;
        public static final int NewDialog = 0x7F070007;
        public static final int NewDialog2 = 0x7F070008;
    }
}
