package com.igexin.sdk;

public final class R
{
	public static final class layout
	{
		public static final int getui_notification = 0x7f0400bd;

		public static final int increment_popup_dialog = 0x7f0400c3;

		public static final int notification_inc = 0x7f0401c1;
	}
	public static final class id
	{
		public static final int app_logo = 0x7f10038e;

		public static final int app_logo_province = 0x7f10038f;

		public static final int app_name = 0x7f100390;

		public static final int app_name_title = 0x7f10038d;

		public static final int app_need_size = 0x7f100393;

		public static final int app_progress = 0x7f100394;

		public static final int app_size = 0x7f100392;

		public static final int app_version = 0x7f100391;

		public static final int click_down = 0x7f1003a0;

		public static final int click_down_img = 0x7f1003a1;

		public static final int click_upload = 0x7f100395;

		public static final int close = 0x7f1003bc;

		public static final int down_click_linearLayout = 0x7f10039b;

		public static final int downlaod_progress_horizontal = 0x7f100642;

		public static final int download_app_name = 0x7f100640;

		public static final int download_app_version = 0x7f100641;

		public static final int download_layout = 0x7f10063d;

		public static final int getui_big_bigtext_defaultView = 0x7f100385;

		public static final int getui_big_bigview_defaultView = 0x7f100384;

		public static final int getui_big_defaultView = 0x7f10037c;

		public static final int getui_big_default_Content = 0x7f10037b;

		public static final int getui_big_imageView_headsup = 0x7f100379;

		public static final int getui_big_imageView_headsup2 = 0x7f100374;

		public static final int getui_big_notification = 0x7f100380;

		public static final int getui_big_notification_content = 0x7f100383;

		public static final int getui_big_notification_date = 0x7f10037e;

		public static final int getui_big_notification_icon = 0x7f10037d;

		public static final int getui_big_notification_icon2 = 0x7f10037f;

		public static final int getui_big_notification_title = 0x7f100381;

		public static final int getui_big_notification_title_center = 0x7f100382;

		public static final int getui_big_text_headsup = 0x7f10037a;

		public static final int getui_bigview_banner = 0x7f100371;

		public static final int getui_bigview_expanded = 0x7f100370;

		public static final int getui_headsup_banner = 0x7f100373;

		public static final int getui_icon_headsup = 0x7f100375;

		public static final int getui_message_headsup = 0x7f100378;

		public static final int getui_notification__style2_title = 0x7f10036a;

		public static final int getui_notification_bg = 0x7f100362;

		public static final int getui_notification_date = 0x7f100364;

		public static final int getui_notification_download_content = 0x7f10036e;

		public static final int getui_notification_download_progressbar = 0x7f10036f;

		public static final int getui_notification_headsup = 0x7f100372;

		public static final int getui_notification_icon = 0x7f100363;

		public static final int getui_notification_icon2 = 0x7f100365;

		public static final int getui_notification_style1 = 0x7f100366;

		public static final int getui_notification_style1_content = 0x7f100368;

		public static final int getui_notification_style1_title = 0x7f100367;

		public static final int getui_notification_style2 = 0x7f100369;

		public static final int getui_notification_style3 = 0x7f10036b;

		public static final int getui_notification_style3_content = 0x7f10036c;

		public static final int getui_notification_style4 = 0x7f10036d;

		public static final int getui_time_headsup = 0x7f100377;

		public static final int getui_title_headsup = 0x7f100376;

		public static final int m_background = 0x7f10038c;

		public static final int manage_app = 0x7f10039d;

		public static final int maybe = 0x7f1003a2;

		public static final int maybe_list = 0x7f1003a3;

		public static final int next_time = 0x7f10039f;

		public static final int notification_background = 0x7f100630;

		public static final int notification_diffsize = 0x7f10063a;

		public static final int notification_fullsize = 0x7f100639;

		public static final int notification_icon = 0x7f100632;

		public static final int notification_layout = 0x7f100631;

		public static final int notification_name = 0x7f100636;

		public static final int notification_right = 0x7f100633;

		public static final int notification_right_left = 0x7f100634;

		public static final int notification_right_top_left = 0x7f100635;

		public static final int notification_right_under_left = 0x7f100638;

		public static final int notification_update_icon = 0x7f10063b;

		public static final int notification_update_text = 0x7f10063c;

		public static final int notification_version = 0x7f100637;

		public static final int other_operation = 0x7f10039c;

		public static final int rec_install1 = 0x7f1003a6;

		public static final int rec_install2 = 0x7f1003ac;

		public static final int rec_install3 = 0x7f1003b2;

		public static final int rec_install4 = 0x7f1003b8;

		public static final int recommend1 = 0x7f1003a9;

		public static final int recommend2 = 0x7f1003af;

		public static final int recommend3 = 0x7f1003b5;

		public static final int recommend4 = 0x7f1003bb;

		public static final int recommend_lin1 = 0x7f1003a4;

		public static final int recommend_lin2 = 0x7f1003aa;

		public static final int recommend_lin3 = 0x7f1003b0;

		public static final int recommend_lin4 = 0x7f1003b6;

		public static final int recommend_logo1 = 0x7f1003a5;

		public static final int recommend_logo2 = 0x7f1003ab;

		public static final int recommend_logo3 = 0x7f1003b1;

		public static final int recommend_logo4 = 0x7f1003b7;

		public static final int recommend_pro1 = 0x7f1003a7;

		public static final int recommend_pro2 = 0x7f1003ad;

		public static final int recommend_pro3 = 0x7f1003b3;

		public static final int recommend_pro4 = 0x7f1003b9;

		public static final int setup_app_name = 0x7f100644;

		public static final int setup_app_version = 0x7f100645;

		public static final int setup_icon = 0x7f100647;

		public static final int setup_layout = 0x7f100643;

		public static final int setup_message = 0x7f100646;

		public static final int setup_text = 0x7f100648;

		public static final int status = 0x7f1004a9;

		public static final int status1 = 0x7f1003a8;

		public static final int status2 = 0x7f1003ae;

		public static final int status3 = 0x7f1003b4;

		public static final int status4 = 0x7f1003ba;

		public static final int status_img = 0x7f10063e;

		public static final int status_txt = 0x7f10063f;

		public static final int update = 0x7f100397;

		public static final int update_msg = 0x7f100398;

		public static final int update_msg1 = 0x7f100399;

		public static final int update_msg2 = 0x7f10039a;

		public static final int upload_status = 0x7f100396;

		public static final int wifi_download = 0x7f10039e;
	}
}
