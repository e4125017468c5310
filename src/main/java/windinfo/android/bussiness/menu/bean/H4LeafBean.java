package windinfo.android.bussiness.menu.bean;

import java.util.List;

/**
 * A row of apps shown together below a group; each keeps its own edit flag.
 */
public class H4LeafBean {
    public List<H3LeafBean> contents;
}
