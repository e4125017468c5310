package com.selmetix.category;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import caching.CategoryCache;
import com.selmetix.category.fast.model.CategoryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A security's price decimals come from its cached category: ".CNI" codes show 2, an unknown ".FX"
 * code 4, type 45 (bond curves) 4, and more than 5 decimals fall back to 2 except for types 16/17.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, sdk = 35)
public class CategoryDecimalsTest {
    private static void cache(String code, int type, int decimal) {
        CategoryModel m = new CategoryModel();
        m.windCode = code;
        m.type = type;
        m.decimal = decimal;
        CategoryCache.putCategory(code, m);
    }

    @Test
    public void decimalsFollowTheCategory() {
        assertEquals(4, CategoryQuery.INSTANCE.getDecimalPlaces("USDCNY.FX"));
        assertEquals(2, CategoryQuery.INSTANCE.getDecimalPlaces("NOTCACHED.SH"));
        cache("000300.CNI", 21, 4);
        assertEquals(2, CategoryQuery.INSTANCE.getDecimalPlaces("000300.CNI"));
        cache("CURVE.WI", 45, 2);
        assertEquals(4, CategoryQuery.INSTANCE.getDecimalPlaces("curve.wi"));
        cache("A.SH", 1, 6);
        assertEquals(2, CategoryQuery.INSTANCE.getDecimalPlaces("A.SH"));
        cache("B.FX", 16, 6);
        assertEquals(6, CategoryQuery.INSTANCE.getDecimalPlaces("B.FX"));
    }
}
