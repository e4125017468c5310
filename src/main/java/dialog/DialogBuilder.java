package dialog;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Builds the dialog of one style for the login pages, when the host app gives its own look
 * (LoginApi keeps one per style): the dialog's theme and layout, and where in that layout the
 * title, the content and the agree / disagree buttons are.
 */
public interface DialogBuilder {
    int getThemeResId();

    int getLayoutId();

    /** Lets the builder set up its own views once the dialog has its content (style is the dialog's style). */
    void bind(Dialog dialog, ViewGroup contentView, int style);

    TextView findTitleView(ViewGroup contentView);

    TextView findDisagreeView(ViewGroup contentView);

    TextView findAgreeView(ViewGroup contentView);

    TextView findContentView(ViewGroup contentView);
}
