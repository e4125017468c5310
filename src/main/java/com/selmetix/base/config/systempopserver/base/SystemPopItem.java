package com.selmetix.base.config.systempopserver.base;

/**
 * A system pop-up to show: the pop-up class, created when it is shown.
 */
public class SystemPopItem {
    public final Class<? extends AbsPopView> popClass;

    public SystemPopItem(Class<? extends AbsPopView> popClass) {
        this.popClass = popClass;
    }
}
