package share.view;

/**
 * The forms of the share sheet: the plain list of channels, or the list under a preview of the
 * picture to share.
 */
public enum SharePopupTypeEnum {
    NORMAL_POPUPVIEW,
    PREVIEW_PICTURE_POPUPVIEW
}
