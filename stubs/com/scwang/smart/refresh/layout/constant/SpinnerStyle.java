/*
 * Stand-in for SmartRefreshLayout's SpinnerStyle (pull-to-refresh library, which no registry serves
 * in the form this app uses): how a header moves with the pull; Translate, the header follows the
 * content down.
 */
package com.scwang.smart.refresh.layout.constant;

public final class SpinnerStyle {
    public static final SpinnerStyle Translate = new SpinnerStyle();

    private SpinnerStyle() {
    }
}
