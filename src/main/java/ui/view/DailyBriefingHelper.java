package ui.view;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The animation of the daily briefing buttons, made once and shared by every briefing view: the
 * icon's frames and, for each frame, the button's rounded background. The icon art is a plain
 * placeholder: a dot whose colour turns from red to orange and back.
 */
public final class DailyBriefingHelper {
    private static final int FRAME_COUNT = 8;
    private static final int FRAME_SIZE = 40;
    private static final float CORNER_SIZE = 48f;

    private static volatile DailyBriefingHelper instance;

    private final List<Bitmap> frames;
    private final List<MaterialShapeDrawable> materialShapeDrawables;

    private DailyBriefingHelper() {
        List<Bitmap> frameList = new ArrayList<>();
        List<MaterialShapeDrawable> drawableList = new ArrayList<>();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; i < FRAME_COUNT; i++) {
            float t = i < FRAME_COUNT / 2 ? i * 2f / FRAME_COUNT : (FRAME_COUNT - i) * 2f / FRAME_COUNT;
            int color = blend(0xFFE0464B, 0xFFF5A623, t);
            Bitmap bitmap = Bitmap.createBitmap(FRAME_SIZE, FRAME_SIZE, Bitmap.Config.ARGB_8888);
            paint.setColor(color);
            new Canvas(bitmap).drawCircle(FRAME_SIZE / 2f, FRAME_SIZE / 2f, FRAME_SIZE / 2f, paint);
            frameList.add(bitmap);
            MaterialShapeDrawable drawable = new MaterialShapeDrawable(
                    ShapeAppearanceModel.builder().setAllCornerSizes(CORNER_SIZE).build());
            drawable.setFillColor(ColorStateList.valueOf(blend(color, Color.WHITE, 0.85f)));
            drawableList.add(drawable);
        }
        frames = Collections.unmodifiableList(frameList);
        materialShapeDrawables = Collections.unmodifiableList(drawableList);
    }

    public static DailyBriefingHelper getInstance() {
        if (instance == null) {
            synchronized (DailyBriefingHelper.class) {
                if (instance == null) {
                    instance = new DailyBriefingHelper();
                }
            }
        }
        return instance;
    }

    public List<Bitmap> getFrames() {
        return frames;
    }

    public List<MaterialShapeDrawable> getMaterialShapeDrawables() {
        return materialShapeDrawables;
    }

    private static int blend(int from, int to, float t) {
        int r = Color.red(from) + (int) ((Color.red(to) - Color.red(from)) * t);
        int g = Color.green(from) + (int) ((Color.green(to) - Color.green(from)) * t);
        int b = Color.blue(from) + (int) ((Color.blue(to) - Color.blue(from)) * t);
        return Color.rgb(r, g, b);
    }
}
