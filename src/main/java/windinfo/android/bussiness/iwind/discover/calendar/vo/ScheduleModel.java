package windinfo.android.bussiness.iwind.discover.calendar.vo;

/**
 * One row of the finance calendar: an economic data release (it has an EDB code), a finance event
 * (no EDB code) or a market holiday reminder, on a day (yyyy-MM-dd) at a time (HH:mm). The field
 * names are the columns of the calendar's data tables (see data.eco.ScheduleRepository).
 */
public class ScheduleModel {
    /** The day, yyyy-MM-dd. */
    public String Date = "";
    /** The time, HH:mm; empty for an all-day item. */
    public String BeginTime = "";
    /** The country's (or region's) name. */
    public String CountryCN = "";
    public String Description = "";
    public String DescriptionEn = "";
    /** The economic database code of a data release; empty for an event or reminder. */
    public String EDBCode = "";
}
