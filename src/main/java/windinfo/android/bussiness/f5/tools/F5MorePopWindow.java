package windinfo.android.bussiness.f5.tools;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * The quote toolbars' "more" popup as the toolbars keep it: its listener and its closing. The
 * toolbars of this build show their more menu through ShareItemPopUpView; none builds this popup,
 * so their fields stay empty.
 */
public class F5MorePopWindow extends PopupWindow {
    /** Hears the popup's items; every callback is optional. */
    public interface MorePopListener {
    }

    private MorePopListener listener;

    public F5MorePopWindow(Context context) {
        super(context);
    }

    public void setListener(MorePopListener listener) {
        this.listener = listener;
    }

    /** Closes the popup (reason: none is kept). */
    public void dismiss(Object reason) {
        dismiss();
    }

    /** The same as dismiss(reason), under the name the old fund toolbar calls. */
    public void close(Object reason) {
        dismiss();
    }
}
