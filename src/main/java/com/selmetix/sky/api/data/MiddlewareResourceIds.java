package com.selmetix.sky.api.data;

/**
 * A message that arrived on a connection of its own (sky.TcpConnection), handed to its
 * listener.MessageListener: the command and serial number it answers, the server's code (0, or
 * its error code) and the body.
 */
public class MiddlewareResourceIds extends SkyMessage {
    public int code;
}
