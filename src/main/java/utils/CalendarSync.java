package utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmetix.lib.active.live.api.LiveDataBean;

import java.util.HashMap;
import java.util.Map;

import live.api.LiveApi;
import observer.ResponseObserver;
import rtc.api.netservice.CommonList;
import rtc.api.netservice.ResponseBody;
import schedulers.IoScheduler;

/**
 * Puts the roadshows the user registered for (the live server's "my joined lives") into the
 * device's calendar, each once, with a reminder; the live home runs it when it may use the
 * calendar.
 */
public final class CalendarSync {
    private static final String FILE = "live_calendar_sync";
    private static final int REMINDER_MINUTES = 15;

    private CalendarSync() {
    }

    /** Forgets the roadshows of another user that were written before. */
    public static void prepare(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        String user = String.valueOf(h.ChannelInfo.getUserId());
        if (!user.equals(prefs.getString("user", null))) {
            prefs.edit().clear().putString("user", user).apply();
        }
    }

    /** Asks for the registered roadshows and writes those still to come that are not in the calendar yet. */
    public static void sync(Context context) {
        Context app = context.getApplicationContext();
        Map<String, Object> body = new HashMap<>();
        body.put("pageNum", 1);
        body.put("pageSize", 50);
        LiveApi.LiveApiHolder.getApi().queryMyJoinLiveList(body)
                .subscribeOn(IoScheduler.io())
                .subscribe(new ResponseObserver<ResponseBody<CommonList<LiveDataBean>>>() {
                    @Override
                    public void onNext(ResponseBody<CommonList<LiveDataBean>> answer) {
                        if (answer.code != 0 || answer.data == null) {
                            return;
                        }
                        SharedPreferences prefs = app.getSharedPreferences(FILE, Context.MODE_PRIVATE);
                        long now = System.currentTimeMillis();
                        for (LiveDataBean live : answer.data.list) {
                            String key = "live_" + live.getLiveId();
                            if (live.getStartTime() <= now || prefs.getBoolean(key, false)) {
                                continue;
                            }
                            CalendarUtils.CalendarEvent event = new CalendarUtils.CalendarEvent();
                            event.type = "LIVE";
                            event.id = live.getLiveId();
                            event.title = live.getTitle();
                            event.startTime = live.getStartTime();
                            event.endTime = live.getEndTime();
                            event.reminder = REMINDER_MINUTES;
                            if (CalendarUtils.addRoadshowEvent(app, event)) {
                                prefs.edit().putBoolean(key, true).apply();
                            }
                        }
                    }
                });
    }
}
