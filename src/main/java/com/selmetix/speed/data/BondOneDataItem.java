package com.selmetix.speed.data;

/**
 * One bond's item in a quote reply of the speed (real-time) channel; the bond F5 header tabs hold
 * lists of them.
 */
public class BondOneDataItem {
}
