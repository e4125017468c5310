/*
 * Factory contract that builds an ItemView from a given Context.
 */
package app.wind.callback;

import android.content.Context;

public interface ItemViewFactory {

    ItemView createView(Context context);
}
