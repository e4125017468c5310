package app.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import appcontext.AppContextHolder;
import windinfo.android.bussiness.wfc.money.product.model.FundTypeConfig;
import windinfo.android.bussiness.wfc.money.product.model.ProductFund;

/**
 * The WFC database (WindInvestor.db): writes go through the event pipeline (head, primary key,
 * tail), reads straight to the tables that WFCHelper creates from its init list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WindDBTest {

    @Before
    public void open() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false);
    }

    @After
    public void close() {
        OpenHelperManager.releaseHelper();
        WindDB.instance = null;
    }

    private static FundTypeConfig type(String name, int order) {
        FundTypeConfig config = new FundTypeConfig();
        config.fundCategoryName = name;
        config.funcCategoryOrder = order;
        return config;
    }

    private static ProductFund fund(String code, String category, String name) {
        ProductFund fund = new ProductFund();
        fund.windCode = code;
        fund.categoryName = category;
        fund.windName = name;
        return fund;
    }

    @Test
    public void fundTypesAreSavedAndReadInOrder() {
        WindDB db = WindDB.getInstance();
        assertEquals(2, db.saveAll(Arrays.asList(type("bond", 2), type("stock", 1)), null));

        List<FundTypeConfig> types = db.queryList(FundTypeConfig.class, null, "funcCategoryOrder asc", null);
        assertEquals("stock", types.get(0).fundCategoryName);
        assertEquals("bond", types.get(1).fundCategoryName);
    }

    @Test
    public void fundsAreKeyedByCodeAndCategory() {
        WindDB db = WindDB.getInstance();
        db.saveAll(Arrays.asList(fund("000001.OF", "mmf", "A"), fund("000001.OF", "bond", "A")), null);
        // The same code and category again replaces its row instead of adding one.
        db.saveAll(Collections.singletonList(fund("000001.OF", "mmf", "A2")), null);

        Map<String, Object> mmf = new HashMap<>();
        mmf.put("categoryName", "mmf");
        List<ProductFund> funds = db.queryAll(ProductFund.class, mmf, null);
        assertEquals(1, funds.size());
        assertEquals("000001.OFmmf", funds.get(0).primaryKey);
        assertEquals("A2", funds.get(0).windName);

        assertEquals(1, db.removeByFields(ProductFund.class, mmf, null));
        assertEquals(0, db.queryAll(ProductFund.class, mmf, null).size());
        assertEquals(1, db.queryAll(ProductFund.class, null, null).size());
    }

    @Test
    public void aRemoveByTwoFieldsRemovesOnlyTheRowMatchingBoth() {
        WindDB db = WindDB.getInstance();
        db.saveAll(Arrays.asList(fund("000001.OF", "mmf", "A"), fund("000001.OF", "bond", "A"), fund("000002.OF", "mmf", "B")), null);

        Map<String, Object> fields = new HashMap<>();
        fields.put("windCode", "000001.OF");
        fields.put("categoryName", "mmf");
        assertEquals(1, db.removeByFields(ProductFund.class, fields, null));
        assertEquals(2, db.queryAll(ProductFund.class, null, null).size());
    }

    @Test
    public void aWriteWithACallbackIsQueuedAndReportsTheCount() throws Exception {
        WindDB db = WindDB.getInstance();
        final Object[] result = new Object[1];
        final java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        assertEquals(-1, db.save(type("mixed", 3), false, value -> {
            result[0] = value;
            done.countDown();
        }));
        done.await(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, result[0]);
        assertEquals("mixed", db.queryAll(FundTypeConfig.class, null, null).get(0).fundCategoryName);
    }
}
