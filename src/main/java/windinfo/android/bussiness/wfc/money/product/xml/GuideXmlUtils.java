/*
 * Holds the path of a guide directory under the app's internal files directory and the fixed XML
 * file name.
 */
package windinfo.android.bussiness.wfc.money.product.xml;

import android.content.Context;

public class GuideXmlUtils {
    public final String guideDirPath;//guideXml保存的目录
    public final String fileName = "FundGuide.xml";//文件名

    public GuideXmlUtils(Context context) {
        this.guideDirPath = context.getFilesDir().getPath() + "/guide/";
    }


}
