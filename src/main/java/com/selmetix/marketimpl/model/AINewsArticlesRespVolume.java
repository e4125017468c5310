package com.selmetix.marketimpl.model;

/**
 * One AI-written news article (the commodities' daily briefing): its title, the page that shows it,
 * and its day (yyyy-MM-dd).
 */
public class AINewsArticlesRespVolume {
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
