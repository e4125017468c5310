package menuitem;

import windinfo.android.bussiness.menu.bean.H1WindAppMenuTopsBean;

/**
 * Told of a tap on a top entry of the menu (an H1WindAppMenuTopsBean row).
 */
public interface OnItemClickListener2 {
    void onItemClick(H1WindAppMenuTopsBean bean);
}
