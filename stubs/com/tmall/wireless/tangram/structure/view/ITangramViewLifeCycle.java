package com.tmall.wireless.tangram.structure.view;

import com.tmall.wireless.tangram.structure.BaseCell;

/**
 * Stand-in for the Tangram layout framework's cell view callbacks (the framework is not served):
 * the view was made for a cell, bound to it, and unbound from it.
 */
public interface ITangramViewLifeCycle {
    void cellInited(BaseCell cell);

    void postBindView(BaseCell cell);

    void postUnBindView(BaseCell cell);
}
