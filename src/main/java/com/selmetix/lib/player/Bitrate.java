package com.selmetix.lib.player;

/**
 * One quality a stream can be played at: its id, the label shown for it and the bitrate value the
 * player switches to.
 */
public class Bitrate {
    public int id;
    public String label;
    public int value;
}
