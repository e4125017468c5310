/*
 * Serializable model of public fields: a list of favorite details, a long time value and a list of
 * string codes.
 */
package com.lorletec.wfcinfo.money.favorite.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 自选实体类
 */
public class OptionModel implements Serializable
{
    private static final long serialVersionUID = -3669797824868004826L;
    public ArrayList<FavoriteDetail> data;
    public long time;
    public ArrayList<String> windCodes;
}
