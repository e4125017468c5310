package windinfo.android.bussiness.iwind.discover.calendar.vo;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import windinfo.android.bussiness.home.ecocalendarview.bean.Eco2Bean;
import windinfo.android.bussiness.home.ecocalendarview.bean.WelviNexBean;

/**
 * An economic-calendar event that the user put into the device calendar as a reminder: the row
 * kept in the local table (found again by its onlyTag) and the id of the device calendar event.
 */
@DatabaseTable(tableName = "t_eco_event")
public class ECOEvent {
    @DatabaseField(generatedId = true)
    public long id;
    /** edbIndexCode-eventNameEN-afterSwitchDate-afterSwitchTime, unless the bean brings its own tag. */
    @DatabaseField
    public String onlyTag;
    @DatabaseField
    public String title;
    @DatabaseField
    public String edbIndexCode;
    /** The publication time, milliseconds since the epoch. */
    @DatabaseField
    public long startTime;
    /** The device calendar's event id, -1 while none was written. */
    @DatabaseField
    public long calendarEventId = -1;

    public ECOEvent() {
    }

    public ECOEvent(WelviNexBean bean) {
        Eco2Bean.EcoIndexBean value = bean.value;
        onlyTag = bean.getEcoOnlyTag();
        if (value != null) {
            if (TextUtils.isEmpty(onlyTag)) {
                onlyTag = value.edbIndexCode + "-" + value.eventNameEN + "-" + value.afterSwitchDate + "-" + value.afterSwitchTime;
            }
            title = value.countryNameCN + " " + value.eventNameCN;
            edbIndexCode = value.edbIndexCode;
            startTime = value.afterSwitchTimestamp;
        }
    }

    public String getOnlyTag() {
        return onlyTag;
    }
}
