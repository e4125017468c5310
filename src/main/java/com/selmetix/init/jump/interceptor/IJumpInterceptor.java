/*
 * Declares a named jump interceptor with a priority that can claim a jump by function id or by
 * path. Both jump methods return false by default, which leaves the jump unclaimed.
 */
package com.selmetix.init.jump.interceptor;

import android.content.Context;

import androidx.annotation.NonNull;

import com.selmetix.init.iface.IData;

import wi.JumpParams;

public interface IJumpInterceptor extends IData {
    /**
     * 名称
     */
    String getName();

    /**
     * 优先级
     */
    int priority();

    /**
     * 根据fucid跳转
     */
    default boolean jumpWithFunction(@NonNull Context context, @NonNull String fucId,
                                     @NonNull String title, @NonNull JumpParams jumpParams) {
        // A true return claims the jump; the default claims nothing.
        return false;
    }
    /**
     * 根据path跳转
     */
    default boolean jumpWithPath(@NonNull Context context, @NonNull String path,
                                 @NonNull String title, @NonNull JumpParams jumpParams) {
        return false;
    }
}
