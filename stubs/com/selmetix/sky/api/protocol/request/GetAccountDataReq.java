/*
 * Stand-in for a request of the maker's sky protocol (served by no registry): the account data
 * (values by key, e.g. "OVERSEALOGINLIMIT") of a user. It keeps the user id and the keys; sending
 * it is LoginClient.sendRequest's work.
 */
package com.selmetix.sky.api.protocol.request;

public class GetAccountDataReq {
    private int userid;
    private String[] keys = new String[0];

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getUserid() {
        return userid;
    }

    public void setKeys(String[] keys) {
        this.keys = keys == null ? new String[0] : keys;
    }

    public String[] getKeys() {
        return keys;
    }
}
