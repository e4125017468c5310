package c2;

/**
 * Stand-in for a listener of the PDF viewer library (under the shrunk name the code calls it by):
 * the document has loaded, with its page count.
 */
public interface c_2 {
    void loadComplete(int nbPages);
}
