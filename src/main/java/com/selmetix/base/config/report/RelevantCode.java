package com.selmetix.base.config.report;

import java.io.Serializable;

/** A security code that a research report concerns. */
public class RelevantCode implements Serializable {
    private static final long serialVersionUID = 1L;

    private String windCode;

    public void setWindCode(String windCode) {
        this.windCode = windCode;
    }
}
