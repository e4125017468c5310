/*
 * Declares what an account screen's view must offer its presenter: show an error, report a bind
 * result, clear inputs and refresh.
 */
package com.selmetix.account;

import mvp.BasePresenter;
import mvp.BaseView;

public interface AccountView<T extends BasePresenter> extends BaseView<T> {
	void showError();

	void showBindResult(String msg, boolean isSucc, boolean isMobile);

	void clearInputs();

	void refreshView();
}
