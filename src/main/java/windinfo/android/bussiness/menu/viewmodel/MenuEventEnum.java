package windinfo.android.bussiness.menu.viewmodel;

/**
 * What the menu page is asked to do by its view model.
 */
public enum MenuEventEnum {
    /** Open the personal centre (the top "setting" entry was tapped). */
    OPEN_PERSONAL_CENTER
}
