/*
 * Declares the contract for jump factories that register jump metadata configs and can run hooks
 * before and after a jump. Priority defaults to 0, and both deprecated process methods return
 * false by default, which reports the jump as not handled.
 */
package com.selmetix.init.jump.interceptor;

import android.content.Context;

import androidx.annotation.NonNull;

import com.selmetix.init.iface.IData;

import java.util.List;

import wi.JumpConfig;
import wi.JumpMeta;
import wi.JumpParams;

public interface IJumpFactory extends IData {
    //配置跳转元数据
    void configJumpMeta(@NonNull List<JumpConfig<? extends JumpMeta>> configs);
    /**
     * Both hooks do nothing by default, so a factory overrides only the ones it needs.
     */
    default void after(String fucId, JumpParams jumpParams) {
    }
    default void before(String fucId, JumpParams jumpParams) {
    }
    //拦截器的优先级别
    default int priority() {
        return 0;
    }

    /**
     * 根据fucid跳转
     */
    @Deprecated
    default boolean processWithFucId(@NonNull Context context, @NonNull String fucId,
                                     @NonNull String title, @NonNull JumpParams jumpParams) {
        // Default false: this factory does not handle the jump.
        return false;
    }

    /**
     * 根据path跳转
     */
    @Deprecated
    default boolean processWithPath(@NonNull Context context, @NonNull String fucId,
                                    @NonNull String title, @NonNull JumpParams jumpParams) {
        return false;
    }
}
