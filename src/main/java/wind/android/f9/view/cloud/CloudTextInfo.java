package wind.android.f9.view.cloud;

/**
 * 云端文本信息的一项：名称、值、是否换行、是否以"更多"方式展示值
 */
public class CloudTextInfo {
    private String name;
    private String value;
    private boolean newLine;
    private boolean showMore;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isNewLine() {
        return newLine;
    }

    public void setNewLine(boolean newLine) {
        this.newLine = newLine;
    }

    public boolean isShowMore() {
        return showMore;
    }
}
