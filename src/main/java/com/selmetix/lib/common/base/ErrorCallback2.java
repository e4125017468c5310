/*
 * Callbacks an activity implements so an error page can ask it to retry or to go back.
 */
package com.selmetix.lib.common.base;

public interface ErrorCallback2 {

    void refresh();

    void back();

}
