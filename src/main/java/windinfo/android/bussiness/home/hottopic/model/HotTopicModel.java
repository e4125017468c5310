package windinfo.android.bussiness.home.hottopic.model;

/**
 * One hot topic of the strategy service's list (cmdCode 0265001): the theme, the day of its event,
 * its rank among the day's topics, and what the list shows of it. The news page gets the list as
 * JSON and hands back themeId, eventDate and hotIndex to open a topic.
 */
public class HotTopicModel {
    public String themeId;
    public String themeName;
    public String eventDate;
    public int hotIndex;
    public String title;
    public String summary;

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public int getHotIndex() {
        return hotIndex;
    }

    public void setHotIndex(int hotIndex) {
        this.hotIndex = hotIndex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
