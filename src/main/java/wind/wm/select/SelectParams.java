package wind.wm.select;

import android.view.View;

/**
 * How the select screen opens itself again with the other selection type: the type, single or
 * multiple selection, whether the search box shows, and whether it is such a second opening.
 */
public class SelectParams {
    private int searchVisibility = View.VISIBLE;
    private String selectType = "Friend";
    private boolean multiple = true;
    private boolean selectAgain = false;

    public int getSearchVisibility() {
        return searchVisibility;
    }

    public String getSelectType() {
        return selectType;
    }

    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }

    public boolean getMultiple() {
        return multiple;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    public boolean getSelectAgain() {
        return selectAgain;
    }

    public void setSelectAgain(boolean selectAgain) {
        this.selectAgain = selectAgain;
    }
}
