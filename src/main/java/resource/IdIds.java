package resource;

/**
 * View ids of the user certification page, from app.ids.ViewIds.
 */
public final class IdIds {
    public static final int btn_quick_auth = app.ids.ViewIds.btn_quick_auth;
    public static final int btn_submit = app.ids.ViewIds.btn_submit;
    public static final int group = app.ids.ViewIds.group;
    public static final int img_card = app.ids.ViewIds.img_card;
    public static final int input_company = app.ids.ViewIds.input_company;
    public static final int input_name = app.ids.ViewIds.input_name;
    public static final int input_title = app.ids.ViewIds.input_title;
    public static final int ll_info_container = app.ids.ViewIds.ll_info_container;
    public static final int ly_card = app.ids.ViewIds.ly_card;
    public static final int tvModifyTip = app.ids.ViewIds.tvModifyTip;
    public static final int tvResult = app.ids.ViewIds.tvResult;
    public static final int tvTip = app.ids.ViewIds.tvTip;

    private IdIds() {
    }
}
