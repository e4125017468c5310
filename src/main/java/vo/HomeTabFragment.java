package vo;

import android.os.Bundle;

/** A tab page of the live home (PeacallHomeActivity), as the home talks to it. */
public interface HomeTabFragment {
    /** The tab was tapped again while shown: the page shows its newest content. */
    void refreshOnReselect();

    /** Back was pressed on this tab: true when the page used it. */
    boolean canHandleBack();

    /** The home was opened again on this tab with extras: the page takes them as its arguments. */
    void updateArguments(Bundle extras);
}
