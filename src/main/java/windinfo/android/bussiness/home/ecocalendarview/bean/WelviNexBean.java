package windinfo.android.bussiness.home.ecocalendarview.bean;

import base.data.IData;

/**
 * One row of the economic calendar card: a day's title (dateForTitle, dayTypeDes) or one of the
 * day's events (value), with the day it belongs to, whether its figure is already published and
 * whether the user set a reminder for it. ecoOnlyTag identifies the event among saved reminders.
 */
public class WelviNexBean implements IData {
    public EcoContentType type = EcoContentType.CONTENT;
    public String dateForTitle;
    public String dayTypeDes;
    public EcoDateType dayType;
    public boolean isPublish;
    public Eco2Bean.EcoIndexBean value;
    /** The event's day as yyyyMMdd. */
    public String dateComplete;
    public String ecoOnlyTag;
    private boolean setECOReminder;

    public String getEcoOnlyTag() {
        return ecoOnlyTag;
    }

    public boolean isSetECOReminder() {
        return setECOReminder;
    }

    public void setSetECOReminder(boolean setECOReminder) {
        this.setECOReminder = setECOReminder;
    }
}
