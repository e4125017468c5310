package edb;

/**
 * One indicator asked of the EDB (economic database): its code (e.g. "M1000166") and the kind of
 * query (1: the indicator's series).
 */
public class EdbRequestItem {
    public String code;
    public int type;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
