package com.selmetix.base.config.report;

import java.io.Serializable;

/** One researcher of a report: id and name, whether live now and the speaker sign shown. */
public class ResearcherModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String id;
    private final String name;
    private boolean living;
    private String speakerSign;

    public ResearcherModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }

    public void setSpeakerSign(String speakerSign) {
        this.speakerSign = speakerSign;
    }
}
