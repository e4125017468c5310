/*
 * Factory contract that supplies an ItemView for content from a Context.
 */
package app.wind.callback;

import android.content.Context;

public interface ContentViewFactory {

    ItemView createContentView(Context context);
}
