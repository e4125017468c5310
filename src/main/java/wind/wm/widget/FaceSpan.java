package wind.wm.widget;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An emoji drawn in place of its "[name]" text in a chat message; name is the emoji's name ("tab"
 * for the placeholder of a tab character).
 */
public class FaceSpan extends ImageSpan {

    private final String name;

    public FaceSpan(String name, Drawable drawable) {
        super(drawable, ImageSpan.ALIGN_BOTTOM);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The text the emoji stands for in the field, under the name the input field reads it by. */
    public String getContent() {
        return name;
    }
}
