package c2;

/**
 * Stand-in for a listener of the PDF viewer library (under the shrunk name the code calls it by):
 * the first pages have been drawn, with the page size.
 */
public interface g {
    void a(int nbPages, float pageWidth, float pageHeight);
}
