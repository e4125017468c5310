package res;

import windinfo.android.brimelin.R;

/**
 * Resource ids, under the package the chat settings screens and the money-flow column editor
 * import them from.
 */
public final class MiddlewareResourceIds {
    public static final int adapter_server_address_item = R.layout.adapter_server_address_item;
    public static final int market_list_edit = R.string.market_list_edit;
    public static final int string_resetdefault = R.string.string_resetdefault;

    private MiddlewareResourceIds() {
    }
}
