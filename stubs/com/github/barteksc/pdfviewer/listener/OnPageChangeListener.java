package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for a listener of the PDF viewer library:
 * the page shown has changed.
 */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
