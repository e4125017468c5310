package menu;

import android.text.TextUtils;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.utils.Assist;

/**
 * Formats the publish time of news rows: a full "yyyy-MM-dd HH:mm:ss" stamp shows as "MM-dd HH:mm"
 * (year and seconds dropped); text in another form shows as it is.
 */
public class SelectionMenu {
    public String formatTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            String formatted = Assist.getDateByFormat(time, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm");
            return TextUtils.isEmpty(formatted) ? time : formatted;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(SelectionMenu.class.getName(), e);
            return time;
        }
    }
}
