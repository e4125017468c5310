/*
 * Lets a screen report whether it allows a floating window.
 */
package com.selmetix.lib.common.base;

public interface FloatWindowSupport {

    boolean isSupportFloatWindow();

}
