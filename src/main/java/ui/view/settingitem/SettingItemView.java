package ui.view.settingitem;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

/**
 * Backgrounds of the setting rows (SettingsItem). A row's bgType says where it sits in its group:
 * 1 the first row (top corners rounded), 2 a row on its own (all corners), 3 the last row (bottom
 * corners); any other value is square.
 */
public final class SettingItemView {

    private SettingItemView() {
    }

    /**
     * A filled, outlined shape for a row. name and the empty text argument only label the shape for
     * the callers; radius is in pixels.
     */
    /** The same shape with all four corners rounded (a row on its own). */
    public static ShapeDrawable getShape(String name, int solidColor, String label, int strokeColor, int radius) {
        return getShape(name, solidColor, label, strokeColor, radius, 2);
    }

    public static ShapeDrawable getShape(String name, int solidColor, String label, int strokeColor, int radius, int bgType) {
        float r = radius;
        float top = bgType == 1 || bgType == 2 ? r : 0f;
        float bottom = bgType == 3 || bgType == 2 ? r : 0f;
        float[] radii = {top, top, top, top, bottom, bottom, bottom, bottom};
        final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(1f);
        stroke.setColor(strokeColor);
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(radii, null, null)) {
            @Override
            protected void onDraw(android.graphics.drawable.shapes.Shape shape, Canvas canvas, Paint paint) {
                super.onDraw(shape, canvas, paint);
                shape.draw(canvas, stroke);
            }
        };
        drawable.getPaint().setColor(solidColor);
        drawable.getPaint().setStyle(Paint.Style.FILL);
        return drawable;
    }
}
