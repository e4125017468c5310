package repository;

import java.util.concurrent.CopyOnWriteArrayList;

import windinfo.android.bussiness.menu.bean.H1WindAppMenuTopsBean;

/**
 * The top entries of the menu as the app configuration server gives them. This build reaches no
 * such server, so there are none.
 */
public class TopMenuRepository {
    /** A new list of the top entries. */
    public CopyOnWriteArrayList<H1WindAppMenuTopsBean> getTopMenus() {
        return new CopyOnWriteArrayList<>();
    }
}
