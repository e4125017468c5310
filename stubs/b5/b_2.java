/*
 * Stand-in for SmartRefreshLayout's SpinnerStyle (pull-to-refresh library, in the shrunk form this
 * app uses, which no registry serves): how a header moves with the pull; d, the header follows the
 * content down.
 */
package b5;

public final class b_2 {
    public static final b_2 d = new b_2();

    private b_2() {
    }
}
