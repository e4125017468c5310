package windinfo.android.bussiness.report.search.domain.model;

import java.io.Serializable;

/**
 * One entry of the research report search history: the keyword searched. Two entries are equal
 * when their keywords are, so a repeated search replaces the older entry.
 */
public class ReportSearchHistoryModel implements Serializable {
    private String name;

    public ReportSearchHistoryModel() {
    }

    public ReportSearchHistoryModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReportSearchHistoryModel)) {
            return false;
        }
        String other = ((ReportSearchHistoryModel) o).name;
        return name == null ? other == null : name.equals(other);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
