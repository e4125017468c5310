package com.selmetix.sky.api.data;

/**
 * A response of the IM (chat) service on the Sky protocol; its body starts with the IM header
 * that the subclasses skip or read before their own fields.
 */
public class ImSkyRespMessage extends SkyMessage {
}
