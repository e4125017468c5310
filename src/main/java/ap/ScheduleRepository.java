package ap;

import com.selmetix.peacall.home.schedule.api.data.SchedulesDetailsData;

import java.util.Collections;
import java.util.Map;

import callback.ResultCallback;
import io.reactivex.Observable;
import network.ApiFactory;
import observer.ResponseObserver;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rtc.api.netservice.ResponseBody;
import schedulers.IoScheduler;

/**
 * The user's schedule, from the live server. The first commit names no request for it: this
 * build asks "schedule/queryScheduleDetails" with the day ("date", yyyy-MM-dd) and reads the day's
 * entries from the answer's data.
 */
public final class ScheduleRepository {

    /** The live server's schedule request. */
    public interface ScheduleApi {
        @POST("schedule/queryScheduleDetails")
        Observable<ResponseBody<SchedulesDetailsData>> queryScheduleDetails(@Body Map<String, String> body);
    }

    private ScheduleRepository() {
    }

    /**
     * Asks for the schedule of date; callback hears it (on a background thread) through call, or
     * the error code through onError.
     */
    public static void loadScheduleDetails(String date, ResultCallback<SchedulesDetailsData> callback) {
        ApiFactory.create(ScheduleApi.class).queryScheduleDetails(Collections.singletonMap("date", date))
                .subscribeOn(IoScheduler.io())
                .subscribe(new ResponseObserver<ResponseBody<SchedulesDetailsData>>() {
                    @Override
                    public void onNext(ResponseBody<SchedulesDetailsData> body) {
                        if (body.code == 0) {
                            callback.call(body.data);
                        } else {
                            callback.onError(body.code);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(-1);
                    }
                });
    }
}
