package router;

import com.alibaba.android.arouter.facade.Postcard;
import com.selmetix.init.jump.JumpRouter;

/**
 * The router's postcard callback in the form of a one-argument function (invoke): handed to
 * JumpRouter.RouteBuilder.build, it gets the jump's postcard to add extras to.
 */
public interface BundleCallback<T> extends JumpRouter.RouteBuilder.PostcardConfigurator {
    void invoke(T t);

    @SuppressWarnings("unchecked")
    @Override
    default void configure(Postcard postcard) {
        invoke((T) postcard);
    }
}
