package com.selmetix.easyup.constant;

/**
 * The codes of the maker's products, as the style and update services name them.
 */
public final class ProdCode {
    private ProdCode() {
    }

    /** This app (the WFC client). */
    public static final String PROD_WFC = "WFC";
}
