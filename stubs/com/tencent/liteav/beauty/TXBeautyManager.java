/*
 * Stand-in for Tencent TRTC's beauty filter settings (com.tencent.liteav.beauty.TXBeautyManager),
 * served by no registry here: it keeps the settings the app gives; no video is filtered.
 */
package com.tencent.liteav.beauty;

public class TXBeautyManager {
    private int beautyStyle;
    private int beautyLevel;
    private float whitenessLevel;
    private float ruddyLevel;
    private boolean sharpness;

    public void setBeautyStyle(int style) {
        beautyStyle = style;
    }

    public void setBeautyLevel(int level) {
        beautyLevel = level;
    }

    public void setWhitenessLevel(float level) {
        whitenessLevel = level;
    }

    public void setRuddyLevel(float level) {
        ruddyLevel = level;
    }

    public void enableSharpnessEnhancement(boolean enable) {
        sharpness = enable;
    }
}
