package messages;

import android.os.Message;

import com.selmetix.base.BaseActivity;

/** Messages to a screen's handleMessage on the main thread, through the screen's own handler. */
public final class AsyncRunner {
    private final BaseActivity activity;

    private AsyncRunner(BaseActivity activity) {
        this.activity = activity;
    }

    public static AsyncRunner with(BaseActivity activity) {
        return new AsyncRunner(activity);
    }

    public boolean sendEmptyMessage(int what) {
        return activity.sendEmptyMessage(what);
    }

    /** A message whose what and obj are given. */
    public boolean sendMessage(int what, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        return activity.sendMessage(message);
    }
}
