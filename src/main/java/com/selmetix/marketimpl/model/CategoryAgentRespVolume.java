package com.selmetix.marketimpl.model;

/**
 * One daily briefing of a market category (A-shares, Hong Kong, US) from the AI reader's category
 * agent: its title, the page that shows it, and when it was written (ISO date-time with offset).
 */
public class CategoryAgentRespVolume {
    private String title;
    private String url;
    private String newsDate;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getNewsDate() {
        return newsDate;
    }
}
