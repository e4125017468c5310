package localservers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests read off a screen, and how they let it run, in one place. */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper for a second of its clock. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The texts of the view and of all views under it, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Lets the screen run, laid out on a phone's screen, until the view shows text: false when it does not within five seconds. */
    public static boolean showsText(View view, String text) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            Thread.sleep(20);
            idle();
            layOut(view);
            if (texts(view).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Lays the view out on a phone's screen, so that its lists show their rows. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The visible fragment of the type that the activity shows. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on show");
    }

    /**
     * Builds the screen of the first started intent for type, as the system would, and checks that it
     * stays open. A route is opened
     * after ARouter's interceptors, on its own thread: this waits for it.
     */
    public static Activity started(Class<? extends Activity> type) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
                if (target != null && type.getName().equals(target.activityInfo.name)) {
                    Activity activity = Robolectric.buildActivity(type, next).setup().get();
                    idle();
                    assertFalse(activity.isFinishing());
                    return activity;
                }
            }
            Thread.sleep(20);
            idle();
        }
        assertNotNull(type.getSimpleName() + " was not started", null);
        return null;
    }
}
