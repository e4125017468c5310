/*
 * Stand-in for SmartRefreshLayout's RefreshKernel (pull-to-refresh library, in the shrunk form this
 * app uses, which no registry serves): the layout's side that a header is handed when laid out.
 */
package a5;

public interface e_2 {
}
