package wind.android.f9.view.cloud;

/**
 * 商情单元格的基础数据：原始文本、显示文本及其颜色
 */
public class BaseStockInfoValueModel {
    /* 原始文本 */
    public String text;
    /* 显示文本 */
    public String display;
    /* 显示颜色 */
    public int color;

    /**
     * 设置单元格的值，原始文本与显示文本相同
     */
    public void setValue(String value) {
        this.text = value;
        this.display = value;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
