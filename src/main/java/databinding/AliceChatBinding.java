package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.shell.ShellWebView;

import app.ids.LayoutRes2;
import app.ids.ViewIds;
import windinfo.android.bussiness.alicechat.AliceImChatInputMenu;

/**
 * The views of the Alice chat page (layout alice_chat): the web page and the input menu below it,
 * in the container that the keyboard resizes.
 */
public final class AliceChatBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FrameLayout aliceContainer;
    @NonNull
    public final ShellWebView webview;
    @NonNull
    public final AliceImChatInputMenu inputMenu;

    private AliceChatBinding(@NonNull FrameLayout rootView, @NonNull ShellWebView webview,
            @NonNull AliceImChatInputMenu inputMenu) {
        this.rootView = rootView;
        this.aliceContainer = rootView;
        this.webview = webview;
        this.inputMenu = inputMenu;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AliceChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AliceChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutRes2.alice_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AliceChatBinding bind(@NonNull View rootView) {
        ShellWebView webview = ViewBindings.findChildViewById(rootView, ViewIds.webview);
        AliceImChatInputMenu inputMenu = ViewBindings.findChildViewById(rootView, ViewIds.input_menu);
        if (webview == null || inputMenu == null) {
            throw new NullPointerException("Missing required view in alice_chat");
        }
        return new AliceChatBinding((FrameLayout) rootView, webview, inputMenu);
    }
}
