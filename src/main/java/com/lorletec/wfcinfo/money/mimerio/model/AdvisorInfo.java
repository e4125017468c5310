/*
 * Serializable model of three public string fields: an advisor ID, a windCode and a windName.
 */
package com.lorletec.wfcinfo.money.mimerio.model;

import java.io.Serializable;

/**
 * 投顾详情
 */

public class AdvisorInfo implements Serializable
{
    private static final long serialVersionUID = 5963731272243360461L;
    public String advisorID;
    public String windCode;
    public String windName;
}
