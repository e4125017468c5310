package com.selmetix.selfstockapi.model;

/**
 * The answer to updating the groups a security belongs to.
 */
public class SelfAdjustElementStatusModel {
}
