package wind.android.f9.view.cloud;

import java.util.ArrayList;

/**
 * 云端布局中的一个 view 元素：类型、标题、是否显示"更多"按钮、更多对应的板块 id、额外参数及其子视图配置
 */
public class WindCommonViewModel {
    public String type;
    public String title;
    public boolean showMoreBtn;
    public String plateId;
    public String extra;
    public ArrayList<CloudXmlModel> viewDataList = new ArrayList<CloudXmlModel>();

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShowMoreBtn(boolean showMoreBtn) {
        this.showMoreBtn = showMoreBtn;
    }

    public void setPlateId(String plateId) {
        this.plateId = plateId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public ArrayList<CloudXmlModel> getViewDataList() {
        return viewDataList;
    }
}
