package app.res;

import windinfo.android.brimelin.R;

/**
 * Layout and view ids, under the package some screens import them from.
 */
public final class ResourceIds {
    public static final int main_layout = R.id.main_layout;
    public static final int friend_or_group = R.id.friend_or_group;
    public static final int tv_address = R.id.tv_address;
    public static final int progress_item_test = R.id.progress_item_test;
    public static final int list_adapter = R.id.list_adapter;
    public static final int account_name = R.id.account_name;
    public static final int info_action_view = R.id.info_action_view;
    public static final int iv = R.id.iv;
    public static final int iv_qr = R.id.iv_qr;
    public static final int uiv_userIcon = R.id.uiv_userIcon;
    public static final int tv_username = R.id.tv_username;
    public static final int tv_signature = R.id.tv_signature;
    public static final int tv_desc = R.id.tv_desc;
    public static final int message_tv = R.id.message_tv;
    public static final int ll_coming_call = R.id.ll_coming_call;
    public static final int btn_zoomin = R.id.btn_zoomin;
    public static final int btn_refuse_call = R.id.btn_refuse_call;
    public static final int btn_answer_call = R.id.btn_answer_call;
    public static final int btn_hangup_call = R.id.btn_hangup_call;
    public static final int btn_mute = R.id.btn_mute;
    public static final int btn_handsfree = R.id.btn_handsfree;
    public static final int iv_mute = R.id.iv_mute;
    public static final int iv_handsfree = R.id.iv_handsfree;
    public static final int tv_call_state = R.id.tv_call_state;
    public static final int tv_nick = R.id.tv_nick;
    public static final int tv_calling_duration = R.id.tv_calling_duration;
    public static final int chronometer = R.id.chronometer;
    public static final int ll_voice_control = R.id.ll_voice_control;
    public static final int swing_card = R.id.swing_card;
}
