package com.selmetix.login.agreement;

/**
 * The user's answer to the user agreement prompt.
 */
public interface AgreementCallback {
    void onAgreed();

    void onDeclined();
}
