package launcher;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Starts a screen and hands its result to a handler instead of the caller's onActivityResult.
 * The request goes through a view-less fragment added to the caller's FragmentActivity. A context
 * that is no FragmentActivity starts the screen in a new task, and its result is not delivered.
 */
public class ActivityLauncher {
    private static final String FRAGMENT_TAG = "launcher.ActivityLauncher.ResultFragment";
    private static final ActivityLauncher INSTANCE = new ActivityLauncher();

    public static ActivityLauncher getInstance() {
        return INSTANCE;
    }

    public void startForResult(Context context, Intent intent, ActivityResultHandler handler) {
        FragmentActivity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            if (!(unwrap(context) instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        ResultFragment fragment = (ResultFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        fragment.start(intent, handler);
    }

    /** The activity under context (a dialog's or a themed wrapper's), else the last context under it. */
    public static Context unwrap(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper && !(current instanceof Activity)) {
            Context base = ((ContextWrapper) current).getBaseContext();
            if (base == null || base == current) {
                break;
            }
            current = base;
        }
        return current;
    }

    @Nullable
    private static FragmentActivity findActivity(Context context) {
        Context current = unwrap(context);
        return current instanceof FragmentActivity ? (FragmentActivity) current : null;
    }

    /**
     * Holds the handlers of the requests it started, by request code, until their results come.
     */
    public static class ResultFragment extends Fragment {
        private final SparseArray<ActivityResultHandler> handlers = new SparseArray<>();
        private int nextRequestCode = 1;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        void start(Intent intent, ActivityResultHandler handler) {
            // Request codes must fit in the lower 16 bits.
            int requestCode = nextRequestCode;
            nextRequestCode = nextRequestCode >= 0xFFFF ? 1 : nextRequestCode + 1;
            if (handler != null) {
                handlers.put(requestCode, handler);
            }
            startActivityForResult(intent, requestCode);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            ActivityResultHandler handler = handlers.get(requestCode);
            handlers.remove(requestCode);
            if (handler != null) {
                handler.handleResult(resultCode, data);
            }
        }
    }
}
