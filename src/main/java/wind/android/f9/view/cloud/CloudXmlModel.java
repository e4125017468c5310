package wind.android.f9.view.cloud;

/**
 * 云端布局中一个视图的配置（由布局 xml 的一个元素解析而来）：视图类名、id、标签、
 * 是否列表/表头/固定表头、是否显示、数据拦截来源 id 及事件来源 id（多个以逗号分隔）
 */
public class CloudXmlModel {
    /* 视图 id，布局内唯一 */
    public String id;
    /* 视图类的全名，需有以 Context 为参数的公有构造器 */
    public String viewClass;
    /* 设置到视图上的 tag */
    public String tag;
    /* 提供数据的视图 id */
    public String interceptId;
    /* 发出事件的视图 id，多个以逗号分隔 */
    public String eventId;
    public boolean listView;
    public boolean header;
    public boolean fixedHeader;
    public boolean show = true;

    /**
     * 以布局给出的 id 初始化本模型
     */
    public void initCloud(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getViewClass() {
        return viewClass;
    }

    public String getTag() {
        return tag;
    }

    public String getInterceptId() {
        return interceptId;
    }

    public String getEventId() {
        return eventId;
    }

    public boolean isListView() {
        return listView;
    }

    public boolean isHeader() {
        return header;
    }

    public boolean isFixedHeader() {
        return fixedHeader;
    }

    public boolean isShow() {
        return show;
    }
}
