/*
 * Registers this factory as a ToolbarFactory service via AutoService; for each context and key it
 * builds a new ToolBarManagerF9.
 */
package windinfo.android.bussiness.f5.tools;

import android.content.Context;

import com.google.auto.service.AutoService;

import toolbar.ToolBarManager;

import spi.ToolbarFactory;

@AutoService(ToolbarFactory.class)
public class ToolbarF9Factory implements ToolbarFactory {

    @Override
    public ToolBarManager create(Context context, String key) {
        return new ToolBarManagerF9(context, key);
    }

}
