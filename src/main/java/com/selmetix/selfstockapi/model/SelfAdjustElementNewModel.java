package com.selmetix.selfstockapi.model;

/**
 * The answer to moving a security between watch-list groups.
 */
public class SelfAdjustElementNewModel {
}
