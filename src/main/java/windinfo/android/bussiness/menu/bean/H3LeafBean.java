package windinfo.android.bussiness.menu.bean;

import com.selmetix.base.config.myapp.model.AppItem;

/**
 * An app of a group of the full app list, and whether it shows in edit mode.
 */
public class H3LeafBean {
    public final AppItem app;
    public boolean isEdit;

    public H3LeafBean(AppItem app) {
        this.app = app;
    }
}
