package com.selmetix.sky.business.responseMod;

/**
 * The reply to reading one key of the user's data: the stored bytes (empty when nothing is
 * stored).
 */
public class SkyGetUserDataModel {
    private byte[] a_data = new byte[0];

    public byte[] getA_data() {
        return a_data;
    }

    public void setA_data(byte[] a_data) {
        this.a_data = a_data;
    }
}
