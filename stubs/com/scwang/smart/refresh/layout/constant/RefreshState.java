/*
 * Stand-in for SmartRefreshLayout's RefreshState (pull-to-refresh library, in the shrunk form this
 * app uses, which no registry serves): the states the stand-in layout goes through.
 */
package com.scwang.smart.refresh.layout.constant;

public enum RefreshState {
    /** At rest. */
    None,
    /** Pulled down less than the header's height. */
    PullDownToRefresh,
    /** Pulled past the header's height: releasing refreshes. */
    ReleaseToRefresh,
    /** Pulled past the second floor's threshold: releasing opens it. */
    ReleaseToTwoLevel,
    /** Released past the threshold; the second floor is opening. */
    TwoLevelReleased,
    /** The second floor is open. */
    TwoLevel,
    /** The second floor is closing. */
    TwoLevelFinish
}
