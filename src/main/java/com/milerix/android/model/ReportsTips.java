package com.milerix.android.model;

/** The report tips of a broker's site, as the research service answered them (JSON text). */
public class ReportsTips {
    public final String json;

    public ReportsTips(String json) {
        this.json = json;
    }
}
