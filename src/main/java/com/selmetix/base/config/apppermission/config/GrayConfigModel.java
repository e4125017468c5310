package com.selmetix.base.config.apppermission.config;

/**
 * Posted on the message channel when the gray-release settings of the account's functions changed,
 * so the pages showing those functions apply them again.
 */
public class GrayConfigModel {
}
