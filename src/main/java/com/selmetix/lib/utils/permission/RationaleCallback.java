package com.selmetix.lib.utils.permission;

/** The user's answer to a permission's explanation. */
public interface RationaleCallback {
    void onConfirm();

    void onCancel();
}
