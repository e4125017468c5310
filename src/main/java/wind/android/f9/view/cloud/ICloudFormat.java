package wind.android.f9.view.cloud;

/**
 * 云端数据格式化：把一个单元格的原始文本格式化后写入模型（显示值与颜色）
 */
public interface ICloudFormat {
    void formatData(BaseStockInfoValueModel model, String source);
}
