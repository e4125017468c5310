package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for a listener of the PDF viewer library:
 * the first pages have been drawn, with the page size.
 */
public interface OnRenderListener {
    void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight);
}
