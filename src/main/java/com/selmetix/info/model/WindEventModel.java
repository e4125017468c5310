package com.selmetix.info.model;

/**
 * An event of the info library: a WindInfoModel with the security it is about (windcode), the
 * event's own title and its text, which its share sends.
 */
public class WindEventModel extends WindInfoModel {
    private static final long serialVersionUID = 1L;

    private String windcode;
    private String eventTitle;
    private String eventContent;

    public String getWindcode() {
        return windcode;
    }

    public void setWindcode(String windcode) {
        this.windcode = windcode;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getEventContent() {
        return eventContent;
    }

    public void setEventContent(String eventContent) {
        this.eventContent = eventContent;
    }
}
