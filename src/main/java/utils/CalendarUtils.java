package utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Writes the live shows the user registers for into the device's calendar, with a reminder.
 */
public final class CalendarUtils {
    private CalendarUtils() {
    }

    /** One calendar entry: what it is (type and id), its title and text, its times (ms) and the reminder (minutes before). */
    public static class CalendarEvent {
        public String type;
        public int id;
        public String title;
        public String description;
        public long startTime;
        public long endTime;
        public int reminder;
    }

    /** Adds the live show's entry; false when the device has no calendar or the write fails. */
    public static boolean addLiveEvent(Context context, CalendarEvent event) {
        return addEvent(context, event);
    }

    /** Adds the registered roadshow's entry; false when the device has no calendar or the write fails. */
    public static boolean addRoadshowEvent(Context context, CalendarEvent event) {
        return addEvent(context, event);
    }

    private static boolean addEvent(Context context, CalendarEvent event) {
        ContentResolver resolver = context.getContentResolver();
        long calendarId = -1;
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                calendarId = cursor.getLong(0);
            }
        } catch (RuntimeException e) {
            return false;
        }
        if (calendarId < 0) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.TITLE, event.title);
        values.put(CalendarContract.Events.DESCRIPTION, event.description);
        values.put(CalendarContract.Events.DTSTART, event.startTime);
        values.put(CalendarContract.Events.DTEND, Math.max(event.endTime, event.startTime));
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Events.HAS_ALARM, event.reminder > 0 ? 1 : 0);
        try {
            Uri uri = resolver.insert(CalendarContract.Events.CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            if (event.reminder > 0) {
                ContentValues reminder = new ContentValues();
                reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(uri.getLastPathSegment()));
                reminder.put(CalendarContract.Reminders.MINUTES, event.reminder);
                reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
