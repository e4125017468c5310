package com.selmetix.selfstockapi.model;

/**
 * A group's place in the saved order of watch-list groups.
 */
public class SelfGroupSortInfo {
}
