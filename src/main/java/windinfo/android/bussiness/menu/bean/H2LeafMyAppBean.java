package windinfo.android.bussiness.menu.bean;

import com.selmetix.base.config.myapp.model.AppItem;

/**
 * One of the user's apps under the "my apps" header, and whether it shows in edit mode.
 */
public class H2LeafMyAppBean {
    public final AppItem app;
    public boolean isEdit;

    public H2LeafMyAppBean(AppItem app, boolean isEdit) {
        this.app = app;
        this.isEdit = isEdit;
    }
}
