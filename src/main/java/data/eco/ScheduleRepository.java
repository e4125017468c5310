package data.eco;

import android.content.Context;
import android.os.Handler;

import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skydata.SkyResult;
import windinfo.android.bussiness.iwind.discover.calendar.vo.ScheduleModel;

/**
 * The finance calendar's data, asked of the data service (SkyFund, the app's main connection).
 * The first commit names no report for it, so the names are this build's:
 * "report name=ECO.Schedules startdate=[yyyy-MM-dd] enddate=[yyyy-MM-dd]" (the economic data
 * releases and events of the days) and "report name=ECO.Reminders startdate=[...] enddate=[...]
 * country=[...] event=[...] importance=[...]" (the market holiday reminders, the filters as
 * comma-separated values, empty for all). Each reply is a table whose columns are named as the
 * fields of ScheduleModel (Date, BeginTime, CountryCN, Description, DescriptionEn, EDBCode).
 * The rows reach the page's handler as a map of day (yyyy-MM-dd) to its rows, in the messages
 * that the calendar page reads: MSG_DAY_SCHEDULES (the days asked), MSG_DATE_SCHEDULES (the days
 * to mark in the calendar) and MSG_REMINDERS.
 */
public class ScheduleRepository {
    public static final int MSG_DATE_SCHEDULES = 3;
    public static final int MSG_REMINDERS = 4;
    public static final int MSG_DAY_SCHEDULES = 31;

    private final Handler handler;
    private String lastStart;
    private String lastEnd;
    /** The days of the last marked-days answer that the page kept, and their range. */
    private Map<String, List<ScheduleModel>> cache;
    private String cacheStart;
    private String cacheEnd;
    private String answeredStart;
    private String answeredEnd;

    /** handler: the page's, which gets the answers; the context is the page's (not needed by the queries). */
    public ScheduleRepository(Handler handler, Context context) {
        this.handler = handler;
    }

    /** Asks for the holiday reminders of the days start to end (yyyy-MM-dd) that the filters keep. */
    public void requestReminders(String start, String end, String country, String event, String importance) {
        remember(start, end);
        request("report name=ECO.Reminders startdate=[" + start + "] enddate=[" + end + "] country=[" + nonNull(country)
                + "] event=[" + nonNull(event) + "] importance=[" + nonNull(importance) + "]", MSG_REMINDERS, null, null);
    }

    /**
     * Asks for the schedules of the days start to end; days within the range that the page last
     * kept (cacheDateSchedules) are answered from it.
     */
    public void requestDailySchedules(String start, String end) {
        remember(start, end);
        if (cache != null && start.compareTo(cacheStart) >= 0 && end.compareTo(cacheEnd) <= 0) {
            Map<String, List<ScheduleModel>> days = new HashMap<>();
            for (Map.Entry<String, List<ScheduleModel>> day : cache.entrySet()) {
                if (day.getKey().compareTo(start) >= 0 && day.getKey().compareTo(end) <= 0) {
                    days.put(day.getKey(), day.getValue());
                }
            }
            handler.obtainMessage(MSG_DAY_SCHEDULES, days).sendToTarget();
            return;
        }
        request(schedules(start, end), MSG_DAY_SCHEDULES, null, null);
    }

    /** Asks for the schedules of the range last asked, whose days the calendar marks. */
    public void requestMarkedDays() {
        if (lastStart != null && lastEnd != null) {
            request(schedules(lastStart, lastEnd), MSG_DATE_SCHEDULES, lastStart, lastEnd);
        }
    }

    /** Keeps the marked-days answer that the page shows for selectedDate, for later day requests in its range. */
    public void cacheDateSchedules(Map<String, ? extends List<ScheduleModel>> schedules, String selectedDate) {
        if (schedules == null || answeredStart == null || selectedDate == null
                || selectedDate.compareTo(answeredStart) < 0 || selectedDate.compareTo(answeredEnd) > 0) {
            return;
        }
        cache = new HashMap<>(schedules);
        cacheStart = answeredStart;
        cacheEnd = answeredEnd;
    }

    private void remember(String start, String end) {
        lastStart = start;
        lastEnd = end;
    }

    private static String schedules(String start, String end) {
        return "report name=ECO.Schedules startdate=[" + start + "] enddate=[" + end + "]";
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    private void request(String command, final int what, final String start, final String end) {
        SkyFund.request(command, new SkyLogInfo(), new ISkyDataListenerEx() {
            @Override
            public void OnSkyCallback(SkyResult result) {
                if (start != null) {
                    answeredStart = start;
                    answeredEnd = end;
                }
                if (handler != null) {
                    handler.obtainMessage(what, byDay(result)).sendToTarget();
                }
            }

            @Override
            public void OnSkyError(int cmdId, int errorNo) {
                if (handler != null) {
                    handler.obtainMessage(what, new HashMap<String, List<ScheduleModel>>()).sendToTarget();
                }
            }
        });
    }

    /** The reply's rows as ScheduleModels, each cell under its column's field, grouped by day. */
    @SuppressWarnings("unchecked")
    static Map<String, List<ScheduleModel>> byDay(SkyResult result) {
        Map<String, List<ScheduleModel>> days = new HashMap<>();
        if (result == null || result.data == null) {
            return days;
        }
        for (Object row : result.data) {
            List<String> cells = (List<String>) row;
            ScheduleModel model = new ScheduleModel();
            for (Map.Entry<String, Integer> column : result.nameMap.entrySet()) {
                try {
                    Field field = ScheduleModel.class.getField(column.getKey());
                    String cell = column.getValue() < cells.size() ? cells.get(column.getValue()) : null;
                    field.set(model, cell == null ? "" : cell);
                } catch (NoSuchFieldException | IllegalAccessException other) {
                    // a column the calendar does not show
                }
            }
            List<ScheduleModel> day = days.get(model.Date);
            if (day == null) {
                day = new ArrayList<>();
                days.put(model.Date, day);
            }
            day.add(model);
        }
        return days;
    }
}
