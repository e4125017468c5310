package res;

import windinfo.android.brimelin.R;

/**
 * String ids, from R.
 */
public final class StringRes2 {
    public static final int upload_file_pdf = R.string.upload_file_pdf;
    public static final int only_pdf_50 = R.string.only_pdf_50;
    public static final int lib_pui_delete = R.string.lib_pui_delete;
    public static final int lib_live_document_empty = R.string.lib_live_document_empty;
    public static final int chip_mountain_label_name = R.string.chip_mountain_label_name;
    public static final int chip_mountain_up_label_name = R.string.chip_mountain_up_label_name;
    public static final int chip_mountain_down_label_name = R.string.chip_mountain_down_label_name;
    public static final int chip_no_data = R.string.chip_no_data;
    public static final int chip_avg_age = R.string.chip_avg_age;
    public static final int app_name_w3c = R.string.app_name_w3c;
    public static final int lib_live_fuse_enter_meeting = R.string.lib_live_fuse_enter_meeting;
    public static final int lib_live_no_permission_industry_limit = R.string.lib_live_no_permission_industry_limit;
    public static final int lib_live_no_permission_region_limit = R.string.lib_live_no_permission_region_limit;
    public static final int lib_live_tip_off_shelve = R.string.lib_live_tip_off_shelve;

    public static final int lib_live_draft_empty = R.string.lib_live_draft_empty;
    public static final int lib_live_draft_box_clear = R.string.lib_live_draft_box_clear;
    public static final int lib_live_draft_delete_confirm = R.string.lib_live_draft_delete_confirm;
    public static final int lib_live_draft_clear_confirm = R.string.lib_live_draft_clear_confirm;
    public static final int rtc_ok = R.string.rtc_ok;
    public static final int rtc_cancel = R.string.rtc_cancel;
    public static final int rtc_confirm = R.string.rtc_confirm;
    public static final int market_today_daily_briefing_hint = R.string.market_today_daily_briefing_hint;
    public static final int market_yesterday_daily_briefing_hint = R.string.market_yesterday_daily_briefing_hint;

    private StringRes2() {
    }
    public static final int Clean_Price = R.string.Clean_Price;
    public static final int bond_base_bond_holding_period_calculator_short_name = R.string.bond_base_bond_holding_period_calculator_short_name;
    public static final int bond_f5_no_permission = R.string.bond_f5_no_permission;
    public static final int bond_f5_null_value = R.string.bond_f5_null_value;
    public static final int bond_f5_type_type = R.string.bond_f5_type_type;
    public static final int bond_f5_penetration_overview = R.string.bond_f5_penetration_overview;
    public static final int bond_f5_penetration_remaining_day = R.string.bond_f5_penetration_remaining_day;
    public static final int bond_f5_penetration_cash_flow_short = R.string.bond_f5_penetration_cash_flow_short;
    public static final int bond_f5_penetration_cash_flow_long = R.string.bond_f5_penetration_cash_flow_long;
    public static final int bond_f5_penetration_count = R.string.bond_f5_penetration_count;
    public static final int bond_f5_just_place = R.string.bond_f5_just_place;
    public static final int bond_f5_security_type_all = R.string.bond_f5_security_type_all;
    public static final int no_data = R.string.no_data;
    public static final int bond_f5_csi_valuation_title = R.string.bond_f5_csi_valuation_title;
    public static final int bond_f5_csi_title = R.string.bond_f5_csi_title;
    public static final int str_default_value = R.string.str_default_value;
    public static final int nw_BondCalc1 = R.string.nw_BondCalc1;
    public static final int nw_CFETSValuation = R.string.nw_CFETSValuation;
    public static final int nw_CSI_Value = R.string.nw_CSI_Value;
    public static final int nw_CSI_Value_Exercise = R.string.nw_CSI_Value_Exercise;
    public static final int nw_ChinabondValuation = R.string.nw_ChinabondValuation;
    public static final int nw_ChinabondValuationExercise = R.string.nw_ChinabondValuationExercise;
    public static final int nw_DirtyPrice = R.string.nw_DirtyPrice;
    public static final int nw_ReturnatStrikePrice = R.string.nw_ReturnatStrikePrice;
    public static final int nw_SHCH_Valuation = R.string.nw_SHCH_Valuation;
    public static final int nw_SimulationAnalysis = R.string.nw_SimulationAnalysis;
    public static final int nw_TotalParValue = R.string.nw_TotalParValue;
    public static final int nw_YieldtoMaturity = R.string.nw_YieldtoMaturity;
    public static final int required_permission = R.string.required_permission;
    public static final int string_guest_profile = R.string.string_guest_profile;
    public static final int lib_live_unfollow = R.string.lib_live_unfollow;
    public static final int bond_f5_valuation_detail_title = R.string.bond_f5_valuation_detail_title;
    public static final int date = R.string.date;
    public static final int f5_Yield = R.string.f5_Yield;
    public static final int bond_f5_recommand_flag = R.string.bond_f5_recommand_flag;
    public static final int selected = R.string.selected;
    public static final int add_watchlist = R.string.add_watchlist;
    public static final int cancel = R.string.cancel;
    public static final int f9_title_lv2 = R.string.f9_title_lv2;
    public static final int lib_live_amtg_file_download_fail = R.string.lib_live_amtg_file_download_fail;
    public static final int lib_live_alpt_main_title = R.string.lib_live_alpt_main_title;
    public static final int lib_live_alpt_pick_file_out_of_size = R.string.lib_live_alpt_pick_file_out_of_size;
    public static final int lib_live_alpt_pick_file_fail = R.string.lib_live_alpt_pick_file_fail;
    public static final int lib_live_alpt_upload_waiting = R.string.lib_live_alpt_upload_waiting;
    public static final int lib_live_alpt_uploading = R.string.lib_live_alpt_uploading;
    public static final int lib_live_alpt_upload_fail = R.string.lib_live_alpt_upload_fail;
    public static final int main_net_flow = R.string.main_net_flow;
    public static final int main_net_flow_out = R.string.main_net_flow_out;
    public static final int close_right = R.string.close_right;
    public static final int live_no_chat = R.string.live_no_chat;
    public static final int rtc_live_close_chat = R.string.rtc_live_close_chat;
    public static final int rtc_live_muted = R.string.rtc_live_muted;
    public static final int rtc_input_null = R.string.rtc_input_null;
    public static final int rtc_input_more = R.string.rtc_input_more;
    public static final int lib_live_copyright = R.string.lib_live_copyright;
    public static final int lib_live_disclaimer = R.string.lib_live_disclaimer;
    public static final int lib_live_subtitle_correct_done = R.string.lib_live_subtitle_correct_done;
    public static final int lib_live_subtitle_correct_failed = R.string.lib_live_subtitle_correct_failed;
    public static final int lib_live_control_mic_on = R.string.lib_live_control_mic_on;
    public static final int lib_live_control_mic_off = R.string.lib_live_control_mic_off;
    public static final int lib_live_tip_pre_meeting_ai_summary = R.string.lib_live_tip_pre_meeting_ai_summary;
    public static final int lib_live_tip_after_meeting_no_subtitle_ai_summary = R.string.lib_live_tip_after_meeting_no_subtitle_ai_summary;
    public static final int lib_live_tip_after_meeting_no_video_ai_summary = R.string.lib_live_tip_after_meeting_no_video_ai_summary;
    public static final int lib_live_tip_after_meeting_no_playback_ai_summary = R.string.lib_live_tip_after_meeting_no_playback_ai_summary;
    public static final int lib_live_tip_after_meeting_no_summary_ai_summary = R.string.lib_live_tip_after_meeting_no_summary_ai_summary;
    public static final int lib_live_tip_pre_meeting_ai_swift = R.string.lib_live_tip_pre_meeting_ai_swift;
    public static final int lib_live_tip_after_meeting_no_subtitle_ai_swift = R.string.lib_live_tip_after_meeting_no_subtitle_ai_swift;
    public static final int lib_live_tip_after_meeting_no_video_ai_swift = R.string.lib_live_tip_after_meeting_no_video_ai_swift;
    public static final int lib_live_tip_after_meeting_no_playback_ai_swift = R.string.lib_live_tip_after_meeting_no_playback_ai_swift;
    public static final int lib_live_tip_after_meeting_no_summary_ai_swift = R.string.lib_live_tip_after_meeting_no_summary_ai_swift;
    public static final int lib_live_tip_pre_meeting_ai_subtitle = R.string.lib_live_tip_pre_meeting_ai_subtitle;
    public static final int lib_live_tip_after_meeting_no_subtitle_ai_subtitle = R.string.lib_live_tip_after_meeting_no_subtitle_ai_subtitle;
    public static final int lib_live_tip_after_meeting_no_video_ai_subtitle = R.string.lib_live_tip_after_meeting_no_video_ai_subtitle;
    public static final int lib_live_tip_after_meeting_no_playback_ai_subtitle = R.string.lib_live_tip_after_meeting_no_playback_ai_subtitle;
    public static final int lib_live_doc_list_style = R.string.lib_live_doc_list_style;
    public static final int lib_live_doc_page_style = R.string.lib_live_doc_page_style;
    public static final int live_danmu_click_tips = R.string.live_danmu_click_tips;
    public static final int rtc_live_replay_multiple = R.string.rtc_live_replay_multiple;
    public static final int live_player_quality_ai = R.string.live_player_quality_ai;
    public static final int content_can_not_null = R.string.content_can_not_null;
    public static final int live_guest_step_out = R.string.live_guest_step_out;
    public static final int live_player_error = R.string.live_player_error;
    public static final int lib_live_subtitle_off = R.string.lib_live_subtitle_off;
    /** The finance tab's group titles (MiddlewareF5FinanceHSFragment). */
    public static final int key_indicators = R.string.key_indicators;
    public static final int income_statement = R.string.income_statement;
    public static final int balance_sheet = R.string.balance_sheet;
    public static final int cash_flow_statement = R.string.cash_flow_statement;
    public static final int income_statement_quarterly = R.string.income_statement_quarterly;
    public static final int cash_flow_statement_quarterly = R.string.cash_flow_statement_quarterly;
    public static final int goodwill_analysis = R.string.goodwill_analysis;
}
