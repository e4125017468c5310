package wind.android.news.model;

import com.milerix.android.model.NewsTopicModel;

/**
 * A news column that the player can read: its code, its icon and, once the user's columns are
 * known, its topic, which gives its name.
 */
public class NewsPlayColumn {
    private final String columnCode;
    private final int columnImage;
    private NewsTopicModel topicModel;

    public NewsPlayColumn(String columnCode, int columnImage) {
        this.columnCode = columnCode;
        this.columnImage = columnImage;
    }

    public String getColumnCode() {
        return columnCode;
    }

    public int getColumnImage() {
        return columnImage;
    }

    /** The topic's name; the code while the topic is not known. */
    public String getColumnName() {
        return topicModel != null && topicModel.getCodeName() != null ? topicModel.getCodeName() : columnCode;
    }

    public NewsTopicModel getTopicModel() {
        return topicModel;
    }

    public void setTopicModel(NewsTopicModel topicModel) {
        this.topicModel = topicModel;
    }
}
