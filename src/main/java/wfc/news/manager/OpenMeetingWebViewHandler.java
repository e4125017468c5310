/*
 * Holds the arguments for opening a meeting page. When AsyncRunner delivers a message, it passes
 * them to WFCNewsManager.openMeetingWebView and logs any throwable instead of letting it escape.
 */
package wfc.news.manager;

import android.content.Context;
import android.os.Message;

import com.selmetix.log.log1.Logger;

import handler.AsyncRunner;

public class OpenMeetingWebViewHandler implements AsyncRunner.MessageCallback {

    public final Context context;
    public final String meetingId;
    public final String[] params;
    public final WFCNewsManager manager;

    public OpenMeetingWebViewHandler(WFCNewsManager manager, Context context, String meetingId, String[] params){
        this.manager = manager;
        this.context = context;
        this.meetingId = meetingId;
        this.params = params;
    }

    /**
     * The message content is ignored, so every delivery opens the same meeting with the stored
     * arguments.
     */
    @Override
    public void handleMessage(Message msg) {
        try {
            manager.openMeetingWebView(context, meetingId, params);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.manager.WFCNewsManager$7", e);
        }
    }
}
