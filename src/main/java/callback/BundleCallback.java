package callback;

import com.alibaba.android.arouter.facade.Postcard;
import com.selmetix.init.jump.JumpRouter;

/**
 * Hands one value (a config to change, a built file, ...) to the caller's code. Handed to the
 * router (JumpRouter.RouteBuilder.build) it gets the jump's postcard to add extras to.
 */
public interface BundleCallback<T> extends JumpRouter.RouteBuilder.PostcardConfigurator {
    void fun1(T t);

    @SuppressWarnings("unchecked")
    @Override
    default void configure(Postcard postcard) {
        fun1((T) postcard);
    }
}
