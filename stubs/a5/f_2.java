/*
 * Stand-in for SmartRefreshLayout's RefreshLayout (pull-to-refresh library, in the shrunk form this
 * app uses, which no registry serves): the layout as its header sees it.
 */
package a5;

public interface f_2 {
}
