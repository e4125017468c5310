package router;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Builds a page's route (an ARouter path) for the caller to add its extras to and navigate.
 */
public final class RouterHelper {
    private RouterHelper() {
    }

    public static Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }
}
