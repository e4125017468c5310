package res;

import windinfo.android.brimelin.R;

/**
 * Layout ids, under the package the chat settings screens import them from.
 */
public final class MiddlewareResourceIds {
    public static final int adapter_server_address_item = R.layout.adapter_server_address_item;

    private MiddlewareResourceIds() {
    }
}
