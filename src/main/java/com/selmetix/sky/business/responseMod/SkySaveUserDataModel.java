package com.selmetix.sky.business.responseMod;

/**
 * The reply to saving one key of the user's data: a_res is 0 when it was saved.
 */
public class SkySaveUserDataModel {
    public int a_res;
}
