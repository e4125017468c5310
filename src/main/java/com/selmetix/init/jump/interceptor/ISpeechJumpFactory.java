/*
 * Declares the contract for speech jump factories, which register function metadata configs and
 * have a priority that defaults to 0.
 */
package com.selmetix.init.jump.interceptor;

import androidx.annotation.NonNull;

import com.selmetix.init.iface.IData;

import java.util.List;

import wi.FunctionMeta;
import wi.FunctionMetaExtra;

public interface ISpeechJumpFactory extends IData {
    //配置跳转元数据
    void configJumpMeta(@NonNull List<FunctionMeta<? extends FunctionMetaExtra>> configs) ;

    default int priority() {
        return 0;
    }
}
