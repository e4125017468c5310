package com.selmetix.account;

import mvp.BasePresenter;

/**
 * 监听账号流程状态变化
 */
public interface AccountStepListener extends BasePresenter {
	/**
	 * 通知账号的流程状态变化
	 */
	void onStepChanged(int step);
}
