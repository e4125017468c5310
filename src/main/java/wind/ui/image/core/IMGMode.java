package wind.ui.image.core;

/**
 * What a touch on the image being edited does: nothing, draw a doodle line, or paint a mosaic.
 */
public enum IMGMode {
    NONE,
    DOODLE,
    MOSAIC
}
