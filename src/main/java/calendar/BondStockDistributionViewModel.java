package calendar;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selmetix.db.CommDao;
import com.selmetix.log.log1.Logger;

import java.util.Collections;
import java.util.TimeZone;

import windinfo.android.bussiness.iwind.discover.calendar.vo.ECOEvent;

/**
 * Puts economic-calendar events into the device calendar as reminders (and takes them out again),
 * keeping each one in the local ECOEvent table.
 */
public final class BondStockDistributionViewModel {
    /** Told whether the event went into the device calendar. */
    public interface Callback {
        void onResult(boolean added);
    }

    private static final int REMINDER_MINUTES = 10;
    private static final long EVENT_MILLIS = 30 * 60 * 1000L;

    private BondStockDistributionViewModel() {
    }

    /**
     * Writes the event (with a reminder before it) into the first calendar of the device and keeps
     * it in the local table; without the calendar permission it asks for it and adds nothing.
     */
    public static void addEvent(Activity activity, ECOEvent event, Callback callback) {
        boolean added = false;
        try {
            if (hasPermission(activity)) {
                long calendarId = firstCalendarId(activity);
                if (calendarId >= 0) {
                    ContentValues values = new ContentValues();
                    values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
                    values.put(CalendarContract.Events.TITLE, event.title);
                    values.put(CalendarContract.Events.DTSTART, event.startTime);
                    values.put(CalendarContract.Events.DTEND, event.startTime + EVENT_MILLIS);
                    values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
                    values.put(CalendarContract.Events.HAS_ALARM, 1);
                    Uri uri = activity.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
                    if (uri != null) {
                        event.calendarEventId = Long.parseLong(uri.getLastPathSegment());
                        ContentValues reminder = new ContentValues();
                        reminder.put(CalendarContract.Reminders.EVENT_ID, event.calendarEventId);
                        reminder.put(CalendarContract.Reminders.MINUTES, REMINDER_MINUTES);
                        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                        activity.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
                        added = true;
                    }
                }
                CommDao.getInstance().createOrUpdateAll(Collections.singletonList(event), ECOEvent.class);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{
                        Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, 0);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(BondStockDistributionViewModel.class.getName(), t);
        }
        if (callback != null) {
            callback.onResult(added);
        }
    }

    /** Deletes the event's entry from the device calendar (the caller drops its table row). */
    public static void removeEvent(Activity activity, ECOEvent event) {
        try {
            if (event != null && event.calendarEventId >= 0 && hasPermission(activity)) {
                Uri uri = android.content.ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, event.calendarEventId);
                activity.getContentResolver().delete(uri, null, null);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(BondStockDistributionViewModel.class.getName(), t);
        }
    }

    private static boolean hasPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    private static long firstCalendarId(Activity activity) {
        try (Cursor cursor = activity.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        return -1;
    }
}
