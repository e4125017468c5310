package wind.android.news;

import android.content.Context;

import com.selmetix.base.config.report.SimpleDocumentInfo;

import readstate.ChangeColorUtils;

/** The read state of the research reports a detail page shows. */
public final class RequestInfo {
    private RequestInfo() {
    }

    /** Marks the report read, so lists show its title in the read colour. */
    public static void markRead(Context context, SimpleDocumentInfo info) {
        if (info != null) {
            ChangeColorUtils.markRead(info.getItemId());
        }
    }
}
