package com.milerix.android;

/** Constants of the research report requests. */
public final class ReportConstants {
    /** The kind of document a report detail lookup asks for: research reports. */
    public static final String REPORT_INFO_TYPE = BalanceSheetStringIds.reportQueryType;

    private ReportConstants() {
    }
}
