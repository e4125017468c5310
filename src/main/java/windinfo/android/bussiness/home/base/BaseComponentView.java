package windinfo.android.bussiness.home.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.selmetix.messagechannel.processor.MessageChannel;

/**
 * Base of a home card that lays out its own content (its layout brings its title row): told when
 * it is put on the page (onBind) and taken off (onUnbind), and while on the page it hears the
 * message channel (its @Receiver methods).
 */
public class BaseComponentView extends LinearLayout {

    public BaseComponentView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public BaseComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public BaseComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /** The card was put on the page. */
    public void onBind() {
    }

    /** The card was taken off the page. */
    public void onUnbind() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MessageChannel.getDefault().register(this);
        onBind();
    }

    @Override
    protected void onDetachedFromWindow() {
        onUnbind();
        MessageChannel.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
}
