package com.selmetix.base.config.market;

/**
 * An index the user added to the market page.
 */
public class CustomIndexItem {
}
