/*
 * Handles the detail-query reply for the date held by its ReplayDataCallback. The result is parsed
 * into a fresh ReplayRes on the activity and shown with refreshReplayData(date, true), which also
 * saves it. On a failure, or when the request errors, the controller's day is set back to the
 * activity's currentDate, and the loading indicator is hidden in every case.
 */
package windinfo.android.bussiness.f5.replay;

import com.selmetix.log.log1.Logger;

import query.QueryResult2;
import windinfo.android.bussiness.f5.replay.model.ReplayRes;

public class ReplayResponseCallback implements ChatSendSource.ResponseCallback {

    public final ReplayDataCallback callback;

    public ReplayResponseCallback(ReplayDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) {
        QueryResult2 queryResult = (QueryResult2) data;
        // replayRes is replaced before parsing. If parsing throws, the previous ReplayRes is
        // restored, the refresh is skipped and the controller's day is reset.
        ReplayRes previousRes = callback.activity.replayRes;
        callback.activity.replayRes = new ReplayRes();
        try {
            callback.activity.replayRes.parseCosmosRsp(callback.date, queryResult);
            callback.activity.refreshReplayData(callback.date, true);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            callback.activity.replayRes = previousRes;
            if (callback.activity.controller != null) {
                callback.activity.controller.setCurrentDay(callback.activity.getCurrentDate());
            }
        }finally {
            callback.activity.hideLoading();
        }
    }

    @Override
    public void onError() {
        // An error leaves replayRes untouched, so the controller's day is reset to the date that
        // is still displayed.
        callback.activity.hideLoading();
        if (callback.activity.controller != null) {
            callback.activity.controller.setCurrentDay(callback.activity.getCurrentDate());
        }
    }
}
