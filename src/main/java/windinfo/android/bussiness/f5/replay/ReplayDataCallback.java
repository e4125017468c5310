/*
 * Receives the first replay lookup for one date and applies it to the activity. A non-null result
 * is shown directly, while null starts a detail query whose reply goes through
 * ReplayResponseCallback.
 */
package windinfo.android.bussiness.f5.replay;

import windinfo.android.bussiness.f5.replay.model.ReplayRes;

public class ReplayDataCallback implements ChatSendSource.ReplayFetchCallback {
    public final ReplayF5Activity activity;
    public final String date;

    public ReplayDataCallback(ReplayF5Activity activity, String date) {
        this.activity = activity;
        this.date = date;
    }

    @Override
    public void onLoaded(final ReplayRes replay) {
        if (activity.isFinishing()) { //activity已经被关闭，就不再做处理
            return;
        }

        if (replay != null) {
            activity.hideLoading();
            activity.replayRes = replay;
            // false keeps refreshReplayData from saving this result through saveReplayData; only
            // the detail-query path passes true.
            activity.refreshReplayData(date, false);
        } else {
            activity.dataSource.queryDetail(date, activity.getWindCode(), 
                    activity.baseDate, new ReplayResponseCallback(this));
        }
    }

}
