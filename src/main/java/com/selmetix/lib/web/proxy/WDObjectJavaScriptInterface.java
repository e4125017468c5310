package com.selmetix.lib.web.proxy;

import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ThreadUtils;
import com.selmetix.log.log1.Logger;
import com.selmetix.shell.handler.ReactHandler;
import com.selmetix.shell.handler.ShellCommandHandler;
import com.selmetix.shell.jsintf.IWindJsInterface;

/**
 * A hybrid page's script object "wdobject": the page sends a command as the app's shell
 * commands are sent (shellreq, a JSON object of "cmd", "sync" and "params", see
 * ShellCommandHandler) and it goes to the handler set with setShellProxy (the page's HybridShell).
 * A synchronous command answers its result's text; another runs on the main thread and answers "".
 */
public class WDObjectJavaScriptInterface implements IWindJsInterface {

    private volatile ReactHandler proxy;

    @Override
    public void setShellProxy(ReactHandler proxy) {
        this.proxy = proxy;
    }

    @JavascriptInterface
    public String shellreq(String json) {
        try {
            ShellCommandHandler command = ShellCommandHandler.handleCmd(json);
            ReactHandler handler = proxy;
            if (command == null || handler == null) {
                return "";
            }
            if (command.isSync) {
                Object result = handler.execute(command.command, command.params);
                return result == null ? "" : result.toString();
            }
            ThreadUtils.runOnUiThread(() -> handler.execute(command.command, command.params));
            return command.message;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(WDObjectJavaScriptInterface.class.getName(), e);
            return "";
        }
    }
}
