package navigation;

import com.selmetix.info.model.WindInfoDetailJumpModel;

/**
 * routerapi.ChatNavigator (the news module's page opener, found through ServiceLocator) with the
 * openings some callers use under this name.
 */
public interface ChatNavigator extends routerapi.ChatNavigator {
    /** Opens the news detail page on detailModel's items, at its position. */
    void jumpInfoActivity(WindInfoDetailJumpModel detailModel);
}
