package com.selmetix.sky.protocol.model;

/** Names one sent request of the main (sky) connection. */
public class Token {
}
