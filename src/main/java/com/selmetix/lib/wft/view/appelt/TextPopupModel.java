package com.selmetix.lib.wft.view.appelt;

/**
 * One entry of a TextPopupView: the text it shows.
 */
public class TextPopupModel {
    private final String showString;

    public TextPopupModel(String showString) {
        this.showString = showString;
    }

    public String getShowString() {
        return showString;
    }
}
