package com.selmetix.info.model;

import infolist.InfoItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A news item as a news list shows it: its pictures and its time in short form ("HH:mm" today,
 * "MM-dd HH:mm" earlier this year, "yyyy-MM-dd" before); in a recommended list also its source,
 * type label, recall types, media labels and media kind, and the id of the recommendation.
 */
public class WindNewsListModel extends WindNewsModel implements InfoItem {
    private static final long serialVersionUID = 1L;
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private List<Picture> pics;
    /** The banner picture's address of an item shown as the list's top banner. */
    private String bannerUrl;
    private String source;
    private String label;
    private String infoRecallType;
    private List<String> mediaLabel;
    private Integer mediaType;
    private String recommandId;

    @Override
    public List<Picture> getPics() {
        return pics;
    }

    public void setPics(List<Picture> pics) {
        this.pics = pics;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    @Override
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /** The type label shown before the title; "" when there is none. */
    @Override
    public String getLabel() {
        return label == null ? "" : label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String getInfoRecallType() {
        return infoRecallType;
    }

    public void setInfoRecallType(String infoRecallType) {
        this.infoRecallType = infoRecallType;
    }

    @Override
    public List<String> getMediaLabel() {
        return mediaLabel;
    }

    public void setMediaLabel(List<String> mediaLabel) {
        this.mediaLabel = mediaLabel;
    }

    @Override
    public Integer getMediaType() {
        return mediaType;
    }

    public void setMediaType(Integer mediaType) {
        this.mediaType = mediaType;
    }

    public String getRecommandId() {
        return recommandId;
    }

    public void setRecommandId(String recommandId) {
        this.recommandId = recommandId;
    }

    public String getShortTime() {
        return shortTime(getNewsTime(), new Date());
    }

    /**
     * newsTime ("yyyy-MM-dd HH:mm:ss", or only its date) in short form as seen at now; a time that
     * can't be read is given back as it is.
     */
    public static String shortTime(String newsTime, Date now) {
        if (newsTime == null || newsTime.isEmpty()) {
            return "";
        }
        Date time;
        try {
            String pattern = newsTime.length() <= 10 ? "yyyy-MM-dd" : TIME_PATTERN.substring(0, Math.min(newsTime.length(), TIME_PATTERN.length()));
            time = new SimpleDateFormat(pattern, Locale.US).parse(newsTime);
        } catch (ParseException e) {
            return newsTime;
        }
        if (time == null) {
            return newsTime;
        }
        Calendar t = Calendar.getInstance();
        t.setTime(time);
        Calendar n = Calendar.getInstance();
        n.setTime(now);
        if (t.get(Calendar.YEAR) != n.get(Calendar.YEAR)) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time);
        }
        if (t.get(Calendar.DAY_OF_YEAR) == n.get(Calendar.DAY_OF_YEAR)) {
            return new SimpleDateFormat("HH:mm", Locale.US).format(time);
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.US).format(time);
    }
}
