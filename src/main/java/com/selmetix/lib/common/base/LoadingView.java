/*
 * Loading indicator operations shared by the base activity and the base fragment.
 */
package com.selmetix.lib.common.base;

public interface LoadingView {

    void showDefaultLoading();

    void showLoading2(boolean cancelable);

    void showLoadingMessage(String msg);

    void showLoadingMessage(String message, boolean cancelable);

    void hideLoading();
}
