/*
 * Wraps an Android View and can display an error code and message.
 */
package app.wind.callback;

import android.view.View;

public interface ItemView {

    View getView();

    void showError(int errCode, String errMsg);
}
