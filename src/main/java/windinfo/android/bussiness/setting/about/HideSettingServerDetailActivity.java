/*
 * Shows and edits a server address for the type given in the "type" extra, either "sky" or
 * "speed". initView binds the views and the connect button, and then initData fills them,
 * splitting the current "host:port" into the two edit fields. Whatever the type, the connect
 * button writes to QuoteManager and reconnects with this activity as the ConnectionListener. Its
 * connect and disconnect callbacks post messages 0 and 1, and handleMessage answers both by
 * rerunning initData.
 */
package windinfo.android.bussiness.setting.about;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.speed.api.QuoteManager;

import connection.ConnectionListener;

import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import app.config.ResourceUtils2;

import windinfo.android.common.BaseActivity4WindInfo;

public class HideSettingServerDetailActivity extends BaseActivity4WindInfo implements ConnectionListener {
    public String serverType;
	public TextView serverTitleView;
	public TextView serverIpView;
	public EditText ipEdit;
	public EditText  portEdit;
	public Button connectButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(LayoutRes2.activity_hidesettingdetail);
			Intent intent = getIntent();
			// Any type other than "sky" or "speed", or a missing extra, leaves the fields empty
			// because initData matches neither.
			this.serverType = intent.getStringExtra("type");
			navigationBar.setTitle(this.serverType + ResourceUtils2.getString(StringRes2.setting));
			// initView must run first, because initData writes into the views it binds.
			initView();
			initData();
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.about.HideSettingServerDetailActivity",e);
		}
	}
	private void initView() {
		try {
			this.serverTitleView = ((TextView) findViewById(ViewIds.tv_servertitle));
			this.serverIpView = ((TextView) findViewById(ViewIds.tv_serverip));
			this.ipEdit = ((EditText) findViewById(ViewIds.et_ip));
			this.portEdit = ((EditText) findViewById(ViewIds.et_port));
			this.connectButton = ((Button) findViewById(ViewIds.btn_connect));
			this.connectButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						String ip = ipEdit.getText().toString();
						String port = portEdit.getText().toString();
						// Both fields must be non-empty, or the click does nothing; for example
						// "a" and "80" become the address "a:80".
						if ((!TextUtils.isEmpty(ip)) && (!TextUtils.isEmpty(port))) {
							QuoteManager.getInstance().setServerAddress(ip + ":" + port);
							// Passing this activity registers it as the ConnectionListener, so
							// onConnected and onDisconnected report the result back here.
							QuoteManager.getInstance().reconnect(HideSettingServerDetailActivity.this);
						}
					}catch (Throwable e){
						Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.about.HideSettingServerDetailActivity$1",e);
					}
				}
			});
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.about.HideSettingServerDetailActivity",e);
		}
	}
    private void initData() {
		try {
			if (this.serverType == null)
				return;
			if (this.serverType.equals("sky")) {
				String serverip = SkyProcessor.getInstance().getServerAddress();
				this.serverIpView.setText("" + serverip);
				if ((serverip != null) && (serverip.contains(":"))) {
					// The address is split at the first colon, so "a:80" gives "a" and "80"; an
					// address without a colon leaves the edit fields unchanged.
					this.ipEdit.setText(serverip.substring(0, serverip.indexOf(":")));
					this.portEdit.setText(serverip.substring(serverip.indexOf(":") + 1, serverip.length()));
				}
			} else if (this.serverType.equals("speed")) {
				String serverip = QuoteManager.serverAddress;
				// The status word comes from isConnected at the time of the call, so it is
				// accurate only until the next refresh.
				this.serverIpView.setText(serverip + " " + ResourceUtils2.getString(QuoteManager.getInstance().isConnected() ? StringRes2.success : StringRes2.failure));
				if ((serverip != null) && (serverip.contains(":"))) {
					this.ipEdit.setText(serverip.substring(0, serverip.indexOf(":")));
					this.portEdit.setText(serverip.substring(serverip.indexOf(":") + 1, serverip.length()));
				}
			}
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.about.HideSettingServerDetailActivity",e);
		}
	}

	@Override
	public void onConnected() {
		try {
			// Instead of updating the views directly, this posts message 0 through the base class,
			// and handleMessage then refreshes them.
			sendEmptyMessage(0);
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.about.HideSettingServerDetailActivity",e);
		}
	}

	@Override
	public void onDisconnected() {
		try {
			sendEmptyMessage(1);
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.about.HideSettingServerDetailActivity",e);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			super.handleMessage(msg);
			// Both codes refresh the same way, since initData reads the live connection state; any
			// other code is ignored after the base class handles it.
			switch (msg.what) {
				case 0:
					initData();
					break;
				case 1:
					initData();
					break;
			}
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.about.HideSettingServerDetailActivity",e);
		}
	}
}
