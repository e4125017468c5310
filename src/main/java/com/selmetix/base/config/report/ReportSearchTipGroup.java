package com.selmetix.base.config.report;

import java.io.Serializable;

/**
 * One group of the suggestions that the research report search offers for a typed keyword, as
 * the server's reply lists them. The fields are added as their readers come into the build.
 */
public class ReportSearchTipGroup implements Serializable {
}
