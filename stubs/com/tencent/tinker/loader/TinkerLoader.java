/*
 * Stand-in for Tencent Tinker's com.tencent.tinker.loader.TinkerLoader (hot-fix library, served by
 * no registry here). This build ships no patches, so tryLoad loads nothing and reports that no
 * patch was found.
 */
package com.tencent.tinker.loader;

import android.content.Intent;

import com.tencent.tinker.loader.app.TinkerApplication;

public class TinkerLoader {
    public static final String INTENT_RETURN_CODE = "intent_return_code";
    public static final int ERROR_LOAD_PATCH_NOT_EXIST = -3;

    public Intent tryLoad(TinkerApplication app) {
        Intent result = new Intent();
        result.putExtra(INTENT_RETURN_CODE, ERROR_LOAD_PATCH_NOT_EXIST);
        return result;
    }
}
