package com.selmetix.base.config.systempopserver.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.selmetix.base.config.systempopserver.ChatSendSource;
import com.selmetix.base.config.systempopserver.helper.PopLayoutParams;

/**
 * A system pop-up: show builds its view (onCreateView) in a frame over the screen in front, placed
 * by the layout params that initPopViewLayoutParams sets, then tells onViewCreated.
 */
public abstract class AbsPopView {
    protected FrameLayout rootView;

    /** Sets where the view sits; the default leaves it its own size, centred. */
    public void initPopViewLayoutParams(PopLayoutParams params) {
    }

    public abstract View onCreateView(Context context, FrameLayout rootView);

    public void onViewCreated(FrameLayout rootView) {
    }

    /** Shows the pop-up over the screen in front; false when no screen shows pop-ups. */
    public boolean show(Context context) {
        FrameLayout root = new FrameLayout(context);
        PopLayoutParams params = new PopLayoutParams();
        initPopViewLayoutParams(params);
        View view = onCreateView(context, root);
        if (view == null) {
            return false;
        }
        root.addView(view, params);
        rootView = root;
        onViewCreated(root);
        return ChatSendSource.INSTANCE.show(root);
    }

    /** Whether the pop-up is over a screen now: the back key, the screen leaving or another pop-up closes it. */
    public boolean isShowing() {
        return rootView != null && rootView.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) {
            ChatSendSource.INSTANCE.dismiss();
        }
        rootView = null;
    }
}
