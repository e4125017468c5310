package wind.android.news.model;

import com.selmetix.base.config.report.AttachInfo;

import java.util.List;

import newscontent.NewsContent;

/** A research report's loaded body and its supported attachments, as the detail page caches them. */
public class ResearchContentModel {
    private NewsContent content;
    private List<AttachInfo> attechmentList;

    public NewsContent getContent() {
        return content;
    }

    public void setContent(NewsContent content) {
        this.content = content;
    }

    public List<AttachInfo> getAttechmentList() {
        return attechmentList;
    }

    public void setAttechmentList(List<AttachInfo> attechmentList) {
        this.attechmentList = attechmentList;
    }
}
