package wind.android.news.model;

import com.milerix.android.model.AttachJsonModel;
import java.util.List;

/**
 * One document of a report lookup (SkyResearchReport.getReportInfoByDocIdV2), each field a list of
 * values of which the first is the one used: ids, title, link, source, site, author institution,
 * researchers, permission, read count, abstract, date, attachments and related codes.
 */
public class ResearchDetailJsonModel {
    private List<String> id;
    private List<String> title;
    private List<String> url;
    private List<String> info_source_id;
    private List<String> siteid;
    private List<String> sitename;
    private List<String> authorOrgId;
    private List<String> researcherId;
    private List<String> researcherName;
    private List<String> abspermission;
    private List<String> readTimes;
    private List<String> abstractList;
    private List<String> dateList;
    private List<AttachJsonModel> attachmentList;
    private List<String> relevantCodes;

    public List<String> getId() {
        return id;
    }

    public void setId(List<String> id) {
        this.id = id;
    }

    public List<String> getTitle() {
        return title;
    }

    public void setTitle(List<String> title) {
        this.title = title;
    }

    public List<String> getUrl() {
        return url;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }

    public List<String> getInfo_source_id() {
        return info_source_id;
    }

    public void setInfo_source_id(List<String> info_source_id) {
        this.info_source_id = info_source_id;
    }

    public List<String> getSiteid() {
        return siteid;
    }

    public void setSiteid(List<String> siteid) {
        this.siteid = siteid;
    }

    public List<String> getSitename() {
        return sitename;
    }

    public void setSitename(List<String> sitename) {
        this.sitename = sitename;
    }

    public List<String> getAuthorOrgId() {
        return authorOrgId;
    }

    public void setAuthorOrgId(List<String> authorOrgId) {
        this.authorOrgId = authorOrgId;
    }

    public List<String> getResearcherId() {
        return researcherId;
    }

    public void setResearcherId(List<String> researcherId) {
        this.researcherId = researcherId;
    }

    public List<String> getResearcherName() {
        return researcherName;
    }

    public void setResearcherName(List<String> researcherName) {
        this.researcherName = researcherName;
    }

    public List<String> getAbspermission() {
        return abspermission;
    }

    public void setAbspermission(List<String> abspermission) {
        this.abspermission = abspermission;
    }

    public List<String> getReadTimes() {
        return readTimes;
    }

    public void setReadTimes(List<String> readTimes) {
        this.readTimes = readTimes;
    }

    public List<String> getAbstractList() {
        return abstractList;
    }

    public void setAbstractList(List<String> abstractList) {
        this.abstractList = abstractList;
    }

    public List<String> getDateList() {
        return dateList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    public List<AttachJsonModel> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<AttachJsonModel> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public List<String> getRelevantCodes() {
        return relevantCodes;
    }

    public void setRelevantCodes(List<String> relevantCodes) {
        this.relevantCodes = relevantCodes;
    }
}
