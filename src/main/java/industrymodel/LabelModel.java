package industrymodel;

import java.util.ArrayList;
import java.util.List;

/**
 * One label of an industry chain group (a link of the chain such as "upstream" or one of its
 * parts): its key, its title, the key of the label it belongs to (empty for a top label) and the
 * companies filed under it.
 */
public class LabelModel {
    private final String key;
    private final String title;
    private final String parentKey;
    private volatile List<Company> companies = new ArrayList<>();

    public LabelModel(String key, String title, String parentKey) {
        this.key = key;
        this.title = title;
        this.parentKey = parentKey == null ? "" : parentKey;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getParentKey() {
        return parentKey;
    }

    public List<Company> getCompanies() {
        return companies;
    }

    public void setCompanies(List<Company> companies) {
        this.companies = companies;
    }

    /** A listed company of a label: its wind code and its name. */
    public static class Company {
        private final String code;
        private final String name;

        public Company(String code, String name) {
            this.code = code;
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
