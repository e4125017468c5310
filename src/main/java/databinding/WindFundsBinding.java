package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selmetix.shell.ShellWebView;

/**
 * View binding of layout/wind_funds_view.xml, merged into the home hot-funds card: the card's web
 * page (webView) and the view shown instead of it while the network is down (networkErrorView).
 */
public final class WindFundsBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ShellWebView webView;
    @NonNull
    public final View networkErrorView;

    private WindFundsBinding(@NonNull View rootView, @NonNull ShellWebView webView, @NonNull View networkErrorView) {
        this.rootView = rootView;
        this.webView = webView;
        this.networkErrorView = networkErrorView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WindFundsBinding bind(@NonNull View rootView) {
        ShellWebView webView = rootView.findViewById(windinfo.android.brimelin.R.id.web_view);
        View networkErrorView = rootView.findViewById(windinfo.android.brimelin.R.id.network_error_view);
        if (webView == null || networkErrorView == null) {
            throw new NullPointerException("Missing required view in wind_funds_view: "
                    + rootView.getResources().getResourceName(webView == null
                    ? windinfo.android.brimelin.R.id.web_view : windinfo.android.brimelin.R.id.network_error_view));
        }
        return new WindFundsBinding(rootView, webView, networkErrorView);
    }
}
