package c2;

/**
 * Stand-in for a listener of the PDF viewer library (under the shrunk name the code calls it by):
 * the page shown has changed.
 */
public interface d_2 {
    void onPageChanged(int page, int pageCount);
}
