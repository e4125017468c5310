package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import emoji.EmojiPanel;
import wind.wm.activity.chat.view.ChatExtendMenu;
import wind.wm.activity.chat.view.ChatPrimaryInput;

import windinfo.android.brimelin.R;

/**
 * View binding of layout/fragment_input.xml.
 */
public final class FragmentInputBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout inputContainer;

    @NonNull
    public final ChatPrimaryInput primaryInput;

    @NonNull
    public final LinearLayout multiSelectLayout;

    @NonNull
    public final ImageView forwardButton;

    @NonNull
    public final ImageView deleteButton;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final EmojiPanel emojiPanel;

    @NonNull
    public final ChatExtendMenu extendMenu;

    private FragmentInputBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout inputContainer,
            @NonNull ChatPrimaryInput primaryInput,
            @NonNull LinearLayout multiSelectLayout,
            @NonNull ImageView forwardButton,
            @NonNull ImageView deleteButton,
            @NonNull Guideline guideline,
            @NonNull EmojiPanel emojiPanel,
            @NonNull ChatExtendMenu extendMenu) {
        this.rootView = rootView;
        this.inputContainer = inputContainer;
        this.primaryInput = primaryInput;
        this.multiSelectLayout = multiSelectLayout;
        this.forwardButton = forwardButton;
        this.deleteButton = deleteButton;
        this.guideline = guideline;
        this.emojiPanel = emojiPanel;
        this.extendMenu = extendMenu;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInputBinding bind(@NonNull View rootView) {
        FrameLayout inputContainer = ViewBindings.findChildViewById(rootView, R.id.inputContainer);
        ChatPrimaryInput primaryInput = ViewBindings.findChildViewById(rootView, R.id.primaryInput);
        LinearLayout multiSelectLayout = ViewBindings.findChildViewById(rootView, R.id.multiSelectLayout);
        ImageView forwardButton = ViewBindings.findChildViewById(rootView, R.id.forwardButton);
        ImageView deleteButton = ViewBindings.findChildViewById(rootView, R.id.deleteButton);
        Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
        EmojiPanel emojiPanel = ViewBindings.findChildViewById(rootView, R.id.emojiPanel);
        ChatExtendMenu extendMenu = ViewBindings.findChildViewById(rootView, R.id.extendMenu);
        if (inputContainer == null
                || primaryInput == null
                || multiSelectLayout == null
                || forwardButton == null
                || deleteButton == null
                || guideline == null
                || emojiPanel == null
                || extendMenu == null) {
            throw new NullPointerException("Missing required view in fragment_input");
        }
        return new FragmentInputBinding((ConstraintLayout) rootView, inputContainer, primaryInput, multiSelectLayout, forwardButton, deleteButton, guideline, emojiPanel, extendMenu);
    }
}
