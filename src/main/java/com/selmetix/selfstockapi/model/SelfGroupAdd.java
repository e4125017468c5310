package com.selmetix.selfstockapi.model;

/**
 * The answer to creating a watch-list group.
 */
public class SelfGroupAdd {
}
