package com.selmetix.peacall.network;

/**
 * The data-holder marker under the name that the live models import; the one marker is
 * com.selmetix.init.iface.IData.
 */
public interface IData extends com.selmetix.init.iface.IData {
}
