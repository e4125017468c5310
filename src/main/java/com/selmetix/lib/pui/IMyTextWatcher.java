package com.selmetix.lib.pui;

import android.text.TextWatcher;

/** A TextWatcher that needs only afterTextChanged; the other two calls do nothing. */
public interface IMyTextWatcher extends TextWatcher {

    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    default void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
