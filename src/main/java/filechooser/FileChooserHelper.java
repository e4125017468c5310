package filechooser;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.selmetix.explorer.SelectionMenu;

/**
 * Answers a web page's file input (WebChromeClient.onShowFileChooser) with the system's picker
 * for the types the page asks for.
 */
public final class FileChooserHelper {
    public static final FileChooserHelper instance = new FileChooserHelper();

    private FileChooserHelper() {
    }

    /**
     * Opens the picker; the page's callback gets the picked files, or null on a cancel. Returns
     * true, as the chooser is then handled (the callback always gets an answer).
     */
    public boolean showFileChooser(WebView webView, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        Activity activity = webView == null ? null : findActivity(webView.getContext());
        SelectionMenu.INSTANCE.openFilePicker(activity, params, null, callback);
        return true;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
