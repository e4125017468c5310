package windinfo.android.bussiness.menu.bean;

import com.selmetix.base.config.myapp.model.AppItem;

/**
 * A recently used app under the "recently used" header.
 */
public class H2LeafRecentBean {
    public final AppItem app;

    public H2LeafRecentBean(AppItem app) {
        this.app = app;
    }
}
