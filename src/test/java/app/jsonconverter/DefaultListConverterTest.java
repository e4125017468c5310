package app.jsonconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selmetix.marketimpl.parse.ListItem;
import com.selmetix.marketimpl.parse.SubPlateItem;
import com.selmetix.marketimpl.parse.TabItem;
import com.selmetix.marketimpl.parse.TabSectionItem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Application;

/**
 * A market card template is filled from the market configuration: the list's titles and sort
 * order go into the card, and each sub-plate becomes a row of the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultListConverterTest {
    @Test
    public void fillsCardFromListItem() throws Exception {
        JSONObject card = new JSONObject("{\"items\":[{}],\"mixedLayouts\":[{\"items\":[{}],\"template\":{}}]}");
        TabItem tab = new TabItem();
        tab.setShareFuncId("share1");
        TabSectionItem section = new TabSectionItem();
        section.setId("s1");
        section.setShowShare(true);
        ListItem list = new ListItem();
        list.setId("l1");
        list.setName("涨幅榜");
        list.setSize("20");
        list.setSortTag("81:1");
        SubPlateItem plate = new SubPlateItem();
        plate.setId("a001");
        plate.setName("沪深A股");
        list.getSubPlates().add(plate);

        JSONObject out = new DefaultListConverter().convert(card, section, tab, list, 0);

        assertEquals("share1", out.getString("shareFuncId"));
        JSONObject item = out.getJSONArray("items").getJSONObject(0);
        assertEquals("l1", item.getString("id"));
        assertEquals("涨幅榜", item.getString("title"));
        assertTrue(item.getBoolean("showShare"));
        JSONObject layout = out.getJSONArray("mixedLayouts").getJSONObject(0);
        assertEquals(20, layout.getInt("size"));
        assertEquals(81, layout.getJSONObject("loadParam").getInt("sortIndicator"));
        assertEquals(1, layout.getJSONObject("loadParam").getInt("sortTag"));
        JSONArray rows = layout.getJSONArray("items");
        assertEquals(1, rows.length());
        assertEquals("a001", rows.getJSONObject(0).getString("code"));
        assertEquals("s1", rows.getJSONObject(0).getString("tabSectionItemId"));
        assertFalse(rows.getJSONObject(0).getBoolean("hideCode"));
    }
}
