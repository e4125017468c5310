package windinfo.android.bussiness.setting.about;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.Logger;
import com.selmetix.util.AppLanguageUtils;

import env.EnvInfo;

import app.event.EventNames;

import feature.NewsFeatureHelper;

import java.io.IOException;
import java.io.InputStream;

import login.LoginApi;

import app.ids.DrawableRes2;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import theme.ThemeColors;

import ui.UILinearLayout;
import ui.bell.ViewSelector;

import app.config.DateUtils3;
import app.config.ResourceUtils2;
import app.config.ToastUtils2;

import windinfo.android.ServicePrivacyDialogFragment;
import windinfo.android.bussiness.login.LoginManager;
import windinfo.android.bussiness.login.LogoSettingActivity;
import windinfo.android.bussiness.login.PrivacyWebViewActivity;
import windinfo.android.bussiness.shell.ConfigSettingActivity;
import windinfo.android.common.BaseActivity4WindInfo;

public class AboutActivity extends BaseActivity4WindInfo implements View.OnClickListener,View.OnLongClickListener{
    public TextView versionView;
    public TextView zipVersionView;

    public TextView copyrightView;
    public TextView privacyView;
    public TextView serviceAgreementView;
    public TextView icpView;
    public TextView productInfoView;
    public Button   checkUpgradeButton;
    /**
     * Logo taps counted since the hidden settings were last opened; onClick resets it to 0 when it
     * reaches 5, and it lives as long as this activity instance.
     */
    public int clickCount = 0;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		// All setup runs inside one try, so an exception at any step skips every later step, such
		// as attaching the remaining listeners.
		try {
			super.onCreate(savedInstanceState);
			UserActionTracker.track(EventNames.about);
	        navigationBar.setTitle(ResourceUtils2.getString(StringRes2.settings_about));
	        setContentView(LayoutRes2.view_about);
	        Integer colorID = ThemeColors.getColorId("view_bg");
	        UILinearLayout uiLinearLayout = (UILinearLayout) findViewById(ViewIds.wm_main_view);
	        // The named background is applied only when the theme defines a "view_bg" color;
	        // otherwise the layout keeps its default background.
	        if (colorID != null)
			{
	        	uiLinearLayout.setBackgroundName("view_bg");
			}
            versionView = (TextView) findViewById(ViewIds.textview_version);
	        // Declared final so the anonymous long-click listener below can capture the same text
	        // it shows in the toast.
	        final String versionName = AppUtils.getAppVersionName() + LogoSettingActivity.getVersionSuffix();
	        versionView.setText(versionName);
	        versionView.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					try {
						EnvInfo env = EnvInfo.INSTANCE;
						// The toast appears only when build info is non-empty; both paths return
						// false, so the long press is never consumed.
						if (!TextUtils.isEmpty(env.getBuildInfo())) {
							ToastUtils2.show(versionName + "\n" + env.getBuildInfo());
						}
						return false;
					}catch (Throwable e){
						Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.about.AboutActivity$1",e);
						return false;
					}
				}
			});
            String zipVersion = NewsFeatureHelper.getZipVersion();
            // With an empty zip version the view is never looked up, zipVersionView stays null,
            // and the view keeps its layout visibility.
            if(!TextUtils.isEmpty(zipVersion)) {
                zipVersionView = (TextView)findViewById(ViewIds.zip_version);
                zipVersionView.setVisibility(View.VISIBLE);
                zipVersionView.setText(zipVersion);
            }
	        productInfoView = (TextView) findViewById(ViewIds.textview_productinfo);
	        try {
	        	String productInfoFileName = "about.txt";
	        	// English users read about_en.txt; any other language reads about.txt.
	        	if(AppLanguageUtils.isEnglish()){
	        		productInfoFileName = "about_en.txt";
	        	}
				// Try-with-resources closes the asset stream; the buffer is sized by available(),
				// filled by one read, and decoded with the platform default charset.
				try (InputStream is = getAssets().open(productInfoFileName)) {
				byte[] productInfo = new byte[is.available()];
				is.read(productInfo);
				productInfoView.setText(new String(productInfo));
				}
			} catch (IOException e) {
				e.printStackTrace();
				Logger.getInstance().saveThrowableLog(this.getClass().getName(),e);
			}
            productInfoView.setTextColor(-6250336);
            checkUpgradeButton = (Button) findViewById(ViewIds.about_check_upgrade);
	        // The black style uses the dark drawables and every other style uses the white ones;
	        // in each branch the theme's pair is used only when both normal and pressed drawables
	        // exist, otherwise the bundled resources.
	        if(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK){
				Drawable normal = ThemeColors.getDrawable("checkupdate.png");
				Drawable press = ThemeColors.getDrawable("checkupdate_click.png");
				if (normal == null || press == null)
				{
					checkUpgradeButton.setBackground(ViewSelector.bgSelector(this,DrawableRes2.checkupdate,DrawableRes2.checkupdate_click));
				}
				else
				{
					checkUpgradeButton.setBackground(ViewSelector.bgSelector(this, normal, press));
				}
			}else{
				Drawable normal = ThemeColors.getDrawable("checkupdate_white.png");
				Drawable press = ThemeColors.getDrawable("checkupdate_click_white.png");
				if (normal == null || press == null)
				{
					checkUpgradeButton.setBackgroundDrawable(ViewSelector.bgSelector(this,DrawableRes2.checkupdate_white,DrawableRes2.checkupdate_click_white));
				}
				else
				{
					checkUpgradeButton.setBackgroundDrawable(ViewSelector.bgSelector(this, normal, press));
				}
			}
            checkUpgradeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
					try {
						checkUpgrade();
					}catch (Throwable e){
						Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.about.AboutActivity$2",e);
					}
                }
            });

			View logoView = findViewById(ViewIds.about_logo);
			// The logo is wired to this activity's own onLongClick and onClick handlers.
			logoView.setOnLongClickListener(this);
			logoView.setOnClickListener(this);

	        copyrightView = (TextView) findViewById(ViewIds.textview_copyright1);
	        String yearString = DateUtils3.getInstance().format("yyyy");
	        Object[] args = {yearString};
	        String copyright1 = this.getResources().getString(StringRes2.logo_descri_line1_format, args);
	        if(NewsFeatureHelper.isSpecialEdition()) {
	            copyright1 = NewsFeatureHelper.getCopyright(this);
	        }
	        copyrightView.setText(copyright1);

	        serviceAgreementView = (TextView)findViewById(ViewIds.service);
	        String agreement = ResourceUtils2.getString(StringRes2.nw_Service_agreement);
	        // Html.fromHtml underlines the agreement title between the 《 》 brackets; the privacy
	        // link below uses the same pattern.
	        serviceAgreementView.setText(Html.fromHtml("《<u>" + agreement + "</u>》"));
	        serviceAgreementView.setOnClickListener(v -> {
				try {
					if(NewsFeatureHelper.isSpecialEdition()) {
						// This assigns the shared static field, so the new value stays visible to
						// every other reader of ServicePrivacyDialogFragment.agreementUrl.
						ServicePrivacyDialogFragment.agreementUrl = "https://docs.example/protocol/terms.html";
					}
					openWebPage(ServicePrivacyDialogFragment.agreementUrl);
				}catch (Throwable e){
					Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.about.AboutActivity",e);
				}
			});

	        privacyView = (TextView) findViewById(ViewIds.privacy);
	        icpView = findViewById(ViewIds.textview_icp);
	        String privacy = ResourceUtils2.getString(StringRes2.nw_Privacy_policy);
	        privacyView.setText(Html.fromHtml("《<u>" + privacy + "</u>》"));
	        privacyView.setOnClickListener(v -> {
				try {
					openPrivacyPolicy();
				}catch (Throwable e){
					Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.about.AboutActivity",e);
				}
			});
	        // No try is needed here because openIcpRecord catches its own exceptions.
	        icpView.setOnClickListener(v -> openIcpRecord(v));

	        TextView copyrightView2 = (TextView) findViewById(ViewIds.textview_copyright2);
	        EnvInfo env = EnvInfo.INSTANCE;
			// Only the text depends on the environment flag; the triple-tap listener is attached
			// either way.
			if (env.showCopyrightLine2()) {
				copyrightView2.setText(ResourceUtils2.getString(StringRes2.logo_descri_line2)+".");
			}
	        // three quick taps open the UI design page
	        copyrightView2.setOnClickListener(new ClickUtils.OnMultiClickListener(3) {

				@Override
				public void onTriggerClick(View v) {
					try {
						Intent intent = new Intent(v.getContext(), WUiDesignActivity.class);
						startActivity(intent);
					}catch (Throwable e){
						Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.about.AboutActivity$3",e);
					}
				}

				@Override
				public void onBeforeTriggerClick(View v, int count) {

				}
			});
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.about.AboutActivity",e);
		}
	}

	public void checkUpgrade() {
		try {
			// Called from the upgrade button's listener; it passes true and logs any failure.
			NewsFeatureHelper.checkUpdate(true);
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.about.AboutActivity",e);
		}
	}

	/**
	 * The logo is registered with these handlers: its taps are counted, and the fifth opens the
	 * debug settings.
	 */
	@Override
	public void onClick(View v) {
		// The pre-increment counts this tap before the check: four taps leave the count at 4, the
		// fifth makes it 5, which resets it to 0 and opens the hidden settings.
		if (++clickCount >= 5) {
			clickCount = 0;
			startActivity(new Intent(this, HideSettingActivity.class));
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// Returning false leaves the logo's long press unconsumed.
		return false;
	}

	private void openIcpRecord(View v) {
		try {
			// This is an implicit VIEW intent, so the page opens in an external app; if no app
			// handles it, startActivity throws and the error is logged.
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse("https://beian.miit.gov.cn/#/home"));
			startActivity(intent);
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.about.AboutActivity",e);
		}
	}

	private void openPrivacyPolicy() {
		try {
	        try {
	            String url = ServicePrivacyDialogFragment.privacyRegisterUrl;
	            Intent intent;
	            // Logged-in users get their URL from the agreement config and see it in
	            // PrivacyWebViewActivity; everyone else gets privacyRegisterUrl in
	            // ConfigSettingActivity.
	            if (LoginManager.INSTANCE.isLoggedIn()) {
	                // A null anywhere in this chain throws inside the inner try, whose catch of
	                // Exception only prints the trace, so nothing opens.
	                url = LoginApi.INSTANCE.getAgreementConfig().getUserPrivacyMata().getUrl();
	                intent = new Intent(AboutActivity.this, PrivacyWebViewActivity.class);
	            } else {
	                intent = new Intent(AboutActivity.this, ConfigSettingActivity.class);
	            }
	            intent.putExtra("stock_commom_url", url);
				intent.putExtra("adfAppeltNavRightViewHide", true);
	            // Limiting the intent to this package keeps it inside the app; openWebPage sends
	            // the same two extras.
	            intent.setPackage(getPackageName());
	            startActivity(intent);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.about.AboutActivity",e);
		}
	}

	public final void openWebPage(String url) {
		try {
			// Used by the service-agreement link; the URL goes to ConfigSettingActivity under the
			// "stock_commom_url" key.
			Intent intent = new Intent(AboutActivity.this, ConfigSettingActivity.class);
			intent.putExtra("stock_commom_url", url);
			intent.putExtra("adfAppeltNavRightViewHide", true);
			intent.setPackage(getPackageName());
			startActivity(intent);
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.about.AboutActivity",e);
		}
	}
}
