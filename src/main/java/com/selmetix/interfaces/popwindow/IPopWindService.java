/*
 * Declares the service that adds, removes, finds and shows or hides floating views by floatId, and
 * expands or collapses their layout.
 */
package com.selmetix.interfaces.popwindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmetix.init.config.IService;

public interface IPopWindService extends IService {
    /** 添加浮动View **/
    boolean addFloatV(@NonNull FloatV floatV);

    /** 移除浮动View **/
    void removeFloatV(String floatId);


    void unExpandLayout();

    void expandLayout();

    /** 注册悬浮窗类型 **/
    @Deprecated
    void registerFactory(String floatType, Class<? extends FloatV> factory);

    /**  返回 floatId 对应的悬浮窗对象 **/
    @Nullable FloatV getFloatV(String floatId);

    void showHideFloatView();
}
