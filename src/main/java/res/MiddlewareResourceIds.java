package res;

import windinfo.android.brimelin.R;

/**
 * Resource ids, under the package the chat settings screens and the money-flow column editor
 * import them from.
 */
public final class MiddlewareResourceIds {
    public static final int bg_rect_loading = R.drawable.bg_rect_loading;
    public static final int adapter_server_address_item = R.layout.adapter_server_address_item;
    public static final int market_list_edit = R.string.market_list_edit;
    public static final int string_resetdefault = R.string.string_resetdefault;

    /**
     * The search box's attributes (WFCSearchView), at the places it reads them: 4 autoSearch,
     * 9 hint, 11 showSuggestion, 15 highlightColor, 16 goButton, 19 voiceSearchEnabled,
     * 21 productSuffix, 22 suggestBackground, 24 voiceButton; the other places name no attribute.
     */
    public static final int[] SearchView = {
            0, 0, 0, 0, R.attr.wfc_autoSearch,
            0, 0, 0, 0, R.attr.wfc_searchHint,
            0, R.attr.wfc_showSuggestion, 0, 0, 0,
            R.attr.wfc_highlightColor, R.attr.wfc_goButton, 0, 0, R.attr.wfc_voiceSearchEnabled,
            0, R.attr.wfc_productSuffix, R.attr.wfc_suggestBackground, 0, R.attr.wfc_voiceButton};

    private MiddlewareResourceIds() {
    }
    public static final int indicator_comments_b = R.drawable.indicator_comments_b;
    public static final int indicator_comments_w = R.drawable.indicator_comments_w;
}
