package com.selmetix.lib.player;

/**
 * One quality a stream can be played at: its id, its label and the name shown for it and the bitrate value the
 * player switches to.
 */
public class Bitrate {
    public int id;
    public String label;
    /** The name shown in the quality list. */
    public String name;
    public int value;
}
