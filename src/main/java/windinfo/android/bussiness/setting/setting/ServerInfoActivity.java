/*
 * Shows diagnostic connection details and copies them to the clipboard. onCreate binds the views,
 * fills serverInfoText through refreshSiteInfo and issues a subscribed-indicators request whose
 * listener ignores every callback. Each copy-button touch event puts the displayed text on the
 * clipboard. The fifth event also runs queryDbInfo, which lists the CategoryModel rows from the
 * local database, shows them in dbInfoText and appends them to the copied text. copyClickCount is
 * the only state carried between touches.
 */
package windinfo.android.bussiness.setting.setting;

import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selmetix.category.fast.model.CategoryModel;
import com.selmetix.db.CommDao;
import com.selmetix.init.config.SkyServerBlock;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.ServerConfig;
import com.selmetix.speed.TcpRequestEvent;
import com.selmetix.speed.api.QuoteManager;

import callback.DataListener;
import callback.ErrorInfo;

import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import java.util.List;

import app.config.ResourceUtils2;
import app.config.ToastUtils2;

import env.AppEnv;

import ui.UIButton;
import ui.listener.TouchEventListener;

import windinfo.android.common.BaseActivity4WindInfo;

/**
 * <p/>
 * 服务器信息页面
 */
public class ServerInfoActivity extends BaseActivity4WindInfo implements TouchEventListener {

    public TextView serverInfoText;
    public TextView dbInfoText;
    public UIButton copyButton;
    /**
     * Counts the copy events handled; only the value 4 triggers the database listing.
     */
    public int copyClickCount = 0;

    public final void refreshSiteInfo() {
        try {
			// Without auth data nothing is shown, and the text view keeps its previous content.
			if (SkyProcessor.getInstance().getAuthData() == null) {
				Logger.getInstance().Write("getAuthData() == null");
			} else {
				SkyServerBlock curSkySite = AppEnv.instance.getSkyServerBlock();
				// Falls back to a localized failure string when no sky server block is set, and to
				// an unknown label for the name.
				String siteIp = curSkySite != null ? (curSkySite.ip + ":" + curSkySite.port) : ResourceUtils2.getString(StringRes2.failure);
				String text =
				        "sky site info" + "\n" +
				        "server : " + siteIp + "\n" +
				        "status : " + (SkyProcessor.getInstance().isConnected() ? "connected" : "disconnected") + "\n" +
				        "name :  " + (curSkySite != null ? curSkySite.getIdc() : ResourceUtils2.getString(StringRes2.exo_track_unknown)) + "\n";

				// Speed site details come from static fields on QuoteManager, and the cosmos
				// section shows only the address configured under "CosmosAS".
				text += "\nspeed site info\n" +
				        "server : " + QuoteManager.serverAddress + "\n" +
				        "status : " + (QuoteManager.getInstance().isConnected() ? "connected" : "disconnected") + "\n" + "name : " +
				        QuoteManager.serverName + "\n\n" + "cosmos site info\n" +
				        "server : " + ServerConfig.getInstance().getServerAddress("CosmosAS");
						
				serverInfoText.setText(text);
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.ServerInfoActivity", e);
		}
    }

    /**
     * 查询CategoryModel表中的数据
     */
    public final String queryDbInfo() {
        try {
			String dbInfo = null;
			StringBuilder builder = new StringBuilder();
			// The inner catch keeps a database failure from aborting the method. dbInfoText is
			// then left unchanged, and the rows appended so far are still returned.
			try {
			    List<?> categoryModelList = CommDao.getInstance().queryForAll(CategoryModel.class);
			    builder.append("CategoryModel表中数据:\n");
			    for (Object object : categoryModelList) {
			        CategoryModel model = (CategoryModel) object;
			        // Null rows are skipped, and each row is followed by a blank line.
			        if (model != null) {
			            builder.append(model.toString());
			            builder.append("\n");
			            builder.append("\n");
			        }
			    }
			    dbInfo = builder.toString();
			    dbInfoText.setText(dbInfo);
			} catch (Exception e) {
			    e.printStackTrace();
			    Logger.getInstance().saveThrowableLog(getClass().getName(), e);
			}
			return builder.toString();
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.ServerInfoActivity", e);
		}
		// Null only when the outer catch has logged a throwable.
		return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
			super.onCreate(savedInstanceState);
			navigationBar.setTitle(getString(StringRes2.server_info_title));
			setContentView(LayoutRes2.server_info_activity);
			serverInfoText = (TextView) findViewById(ViewIds.server_info_textview);
			dbInfoText = (TextView) findViewById(ViewIds.db_info_textview);
			copyButton = (UIButton) findViewById(ViewIds.copy_button);

			copyButton.setTouchListener(this);

			refreshSiteInfo();

			// The listener's callbacks do nothing, so the response never changes this screen.
			int requestId = TcpRequestEvent.querySubscribedIndicators(new DataListener() {
			    @Override
			    public boolean onMaskDataReceived(int serialNum, Object data, int dataType) throws Exception { return false; }

			    @Override
			    public void onErrorReceived(ErrorInfo errorInfo, int serialNum) throws Exception { }

			    @Override
			    public void onSubDataRecived(Object data) throws Exception { }
			});

			"查询服务端订阅指标接口：".concat(String.valueOf(requestId));
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.ServerInfoActivity", e);
		}
    }

    @Override
    public void touchEvent(View v, MotionEvent event) {
        try {
			// 第5次点击复制时附带数据库信息
			String dbInfo = "";
			// Trace: the first four events see 0 to 3 and copy only the site text. The fifth sees
			// 4 and adds the database rows. Later events see 5 and above and copy the site text
			// alone again.
			if (copyClickCount == 4) {
			    dbInfo = queryDbInfo();
			}

			// The handler does not check the event action, so every touch event it receives copies
			// the text and advances the counter.
			ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			cmb.setText(serverInfoText.getText() + "\n" + dbInfo);
			ToastUtils2.show(ResourceUtils2.getString(StringRes2.server_copy_success), 2000);
			
			
			copyClickCount++;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.ServerInfoActivity", e);
		}
    }

}
