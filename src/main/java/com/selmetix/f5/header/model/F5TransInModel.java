package com.selmetix.f5.header.model;

import com.selmetix.f5.base.model.BaseModel;

/**
 * Asks whether the security shown trades under a temporary code, or has one (answered by an
 * F5TransOutModel when it does).
 */
public class F5TransInModel extends BaseModel {
    private final String windCode;

    public F5TransInModel(String windCode) {
        this.windCode = windCode;
    }

    public String getWindCode() {
        return windCode;
    }
}
