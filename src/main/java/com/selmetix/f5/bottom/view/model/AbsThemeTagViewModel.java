package com.selmetix.f5.bottom.view.model;

/**
 * One theme tag, shown as a coloured bubble: its id, name, colour, labels, and a radius that a
 * subclass works out between mMinRadius and mMaxRadius (both in pixels), times mScaleFactor.
 */
public abstract class AbsThemeTagViewModel {

    /** The smallest bubble radius before scaling. */
    protected double mMinRadius = 30;
    /** The largest bubble radius before scaling. */
    protected double mMaxRadius = 60;
    /** Scales both bounds, e.g. to the screen's density. */
    protected double mScaleFactor = 1;

    /** A drawable shown in the bubble, 0 for none. */
    public abstract int getDisplayDrawable();

    /** The bubble's radius after scaling. */
    public abstract double getRadius();

    /** The one-line label. */
    public abstract String getTag2String();

    /** The bubble's colour. */
    public abstract int getTagColor();

    public abstract int getTagId();

    public abstract String getTagName();

    /** The label shown with the bubble. */
    public abstract String getTagString();
}
