package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for a listener of the PDF viewer library:
 * the document has loaded, with its page count.
 */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
