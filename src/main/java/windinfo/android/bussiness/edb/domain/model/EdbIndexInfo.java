package windinfo.android.bussiness.edb.domain.model;

/**
 * An EDB indicator as a related-indicator list gives it: its code and its Chinese and English
 * names.
 */
public class EdbIndexInfo {
    private String code;
    private String name;
    private String enName;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }
}
