package navigation;

import com.selmetix.base.config.news.ICommTitleModel;
import com.selmetix.info.model.WindInfoDetailJumpModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * routerapi.ChatNavigator (the news module's page opener, found through ServiceLocator) with the
 * openings some callers use under this name.
 */
public interface ChatNavigator extends routerapi.ChatNavigator {
    /** Opens the news detail page on detailModel's items, at its position. */
    void jumpInfoActivity(WindInfoDetailJumpModel detailModel);

    /**
     * Opens the detail page on items (news, notices or reports of kind infoType, e.g. "01" news,
     * "05" research) at position; columnName titles the list and gateWay names where it was opened.
     */
    default void jumpInfoActivity(String infoType, List<?> items, String columnName, int gateWay, int position) {
        WindInfoDetailJumpModel detailModel = new WindInfoDetailJumpModel();
        detailModel.setInfoType(infoType);
        detailModel.setInfoModels(items == null ? new ArrayList<>() : new ArrayList<Object>(items));
        detailModel.setColumnName(columnName);
        detailModel.setGateWay(gateWay);
        detailModel.setPosition(position);
        jumpInfoActivity(detailModel);
    }

    /**
     * Opens the news detail page on detailModel's items, for a result to the caller when one is
     * given; with none (null) it is the plain opening.
     */
    default void jumpInfoActivityForResult(WindInfoDetailJumpModel detailModel, android.app.Activity caller) {
        jumpInfoActivity(detailModel);
    }

    /** Opens the detail page of one item of kind infoType (e.g. "05" a research report). */
    /** Opens the detail page on items at position, titled columnName, opened from the default gateway (1). */
    default void jumpInfoActivity(String infoType, List<?> items, String columnName, int position) {
        jumpInfoActivity(infoType, items, columnName, 1, position);
    }

    default void jumpInfoActivity(String infoType, ICommTitleModel item) {
        jumpInfoActivity(infoType, Collections.singletonList(item), "", 1, 0);
    }

    /**
     * Shows the picture at index of picList (addresses) over the whole screen, on the page in
     * front; nothing without such a picture or page.
     */
    default void jumpImageBrowserActivity(int index, ArrayList<String> picList) {
        android.app.Activity top = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        String url = app.config.ListUtils.getOrNull(picList, index);
        if (top != null && url != null) {
            new com.selmetix.lib.active.certificate.ui.ImagePreviewDialog(top, url).show();
        }
    }

    /** Opens the detail page on items of kind infoType at position. */
    default void jumpInfoActivity(String infoType, List<?> items, int position) {
        jumpInfoActivity(infoType, items, "", 1, position);
    }
}
