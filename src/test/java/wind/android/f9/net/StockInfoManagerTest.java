package wind.android.f9.net;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stock.StockItem;
import wind.android.f9.util.StockFinanceData;

/**
 * A company's controlled companies as the report sends them: each report period gives a header
 * row and the row under it, each company record one row (a record's field that is to be skipped
 * adds nothing), and the first period's company count is kept for the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, sdk = 35)
public class StockInfoManagerTest {
    private static final String XML = "<数据集>"
            + "<记录 报告期=\"20231231.4\"></记录>"
            + "<记录><字段 名=\"被参控公司\" 链接=\"CompanyCode=123x\">甲公司</字段>"
            + "<字段 名=\"被参控股公司注册资本\">12345678</字段></记录>"
            + "<记录><字段 名=\"被参控公司\">乙公司</字段>"
            + "<字段 名=\"未并入合并报表原因\"><说明>无</说明></字段></记录>"
            + "<记录 报告期=\"20221231.4\"></记录>"
            + "<记录><字段 名=\"被参控公司\">丙公司</字段></记录>"
            + "</数据集>";

    @Test
    public void periodsAndCompaniesBecomeRowsAndTheFirstPeriodIsCounted() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        List<StockItem> items = StockInfoManager.getInstance().parseCompanyXml(XML);
        int[] types = new int[items.size()];
        for (int i = 0; i < types.length; i++) {
            types[i] = items.get(i).getItemType();
        }
        assertEquals("[1, 2, 0, 0, 1, 2, 0]", java.util.Arrays.toString(types));
        assertEquals(2, StockFinanceData.reportTypeIndex);
    }
}
