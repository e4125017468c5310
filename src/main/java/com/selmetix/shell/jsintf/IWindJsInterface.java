package com.selmetix.shell.jsintf;

import com.selmetix.shell.handler.ReactHandler;

/**
 * A JavaScript interface object that forwards the page's calls to the web view's delegates.
 * ShellWebView hands it the handler when it is added with addJavascriptInterface.
 */
public interface IWindJsInterface {
    void setShellProxy(ReactHandler proxy);
}
