package com.tmall.wireless.tangram.dataparser.concrete;

/**
 * Stand-in for the Tangram layout framework's card (the framework is not served): a group of cells
 * on a Tangram page, known by its id.
 */
public class Card {
    public String id;
}
