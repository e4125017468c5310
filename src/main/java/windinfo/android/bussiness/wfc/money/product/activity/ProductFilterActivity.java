/*
 * Screen for choosing two product filters, a purchase status and a discount status, each shown as
 * a row of selectable child views inside a LinearLayout. onCreate builds the title bar with a
 * search button, then initViews reads the saved choices from the "ProductFilter" preferences,
 * sizes each option and marks the one whose tag matches the saved value. Tapping an option goes
 * through onClick, which deselects its siblings and copies the view's tag into the matching status
 * field. The confirm button writes both fields back to preferences and finishes with RESULT_OK,
 * while reset clicks the first option of each row and saves at once.
 */
package windinfo.android.bussiness.wfc.money.product.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorletec.wfcinfo.view.ReadView;
import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.Logger;

import app.config.NumberUtils2;

import ui.UIButton;
import ui.data.ImageViewModel;
import ui.listener.TouchEventListener;

import windinfo.android.bussiness.wfc.SearchActivity;
import windinfo.android.common.BaseActivity4WindInfo;
import windinfo.android.brimelin.R;

public class ProductFilterActivity extends BaseActivity4WindInfo implements
		View.OnClickListener, TouchEventListener {
	/**
	 * Tag string of the selected discount option; saved under the key "discountStatus".
	 */
	public String discountStatus;
	/**
	 * Tag string of the selected purchase option; note it is saved under the key "productStatus".
	 */
	public String purchaseStatus;
	public LinearLayout purchaseStatusLayout;
	public LinearLayout discountStatusLayout;
	/**
	 * Shows an unread marker until this option is tapped once, after which a preference flag keeps
	 * it read.
	 */
	public ReadView discountStatusOneView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.wfc_product_filter);

			initTitle();
			initViews();
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.ProductFilterActivity", e);
		}
	}

	private void initTitle() {
		try {
			navigationBar.setTitle(getString(R.string.filter));
			UIButton searchButton = new UIButton(this);
			// Square button, barHeight on each side, pinned to the right edge of the navigation
			// bar.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(navigationBar.barHeight, navigationBar.barHeight);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.setMargins(0, 3, 0, 0);
			searchButton.setLayoutParams(params);
			// touchEvent matches this exact string to open search, so both places must change
			// together.
			searchButton.setTag("SEARCH");
			navigationBar.addView(searchButton);
			searchButton.setImageModel(new ImageViewModel(R.drawable.wfc_icon_search_f5_, R.drawable.wfc_icon_search_f5_focus, navigationBar.barHeight, navigationBar.barHeight));
			// Touches go to touchEvent, not onClick, so this button is handled apart from the
			// filter options.
			searchButton.setTouchListener(this);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.ProductFilterActivity", e);
		}
	}

	private void initViews() {
		try {
			// Mode 0 is Context.MODE_PRIVATE; the defaults apply until the user first confirms or
			// resets.
			SharedPreferences sp = getSharedPreferences("ProductFilter", 0);
			purchaseStatus = sp.getString("productStatus",
					"purchase_status_can_buy");
			discountStatus = sp.getString("discountStatus",
					"discount_status_all");

			purchaseStatusLayout = (LinearLayout) findViewById(R.id.purchase_status);
			discountStatusLayout = (LinearLayout) findViewById(R.id.discount_status);
			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) discountStatusLayout
					.getLayoutParams();
			// Usable row width; the purchase row reuses this value, which is computed from the
			// discount row's margins.
			int maxWidth = UIScreen.screenWidth
					- (layoutParams.rightMargin + layoutParams.leftMargin);
			// A third of the width left after two 15dp gaps. Example: maxWidth 1000px and
			// dp2px(30)=90 give width1=(1000-90)/3=303.
			int width1 = (maxWidth - NumberUtils2.dp2px(30.0F)) / 3; // 第一、二行，第一个View宽
			// Fills the rest of a two-item row after one 15dp gap: with dp2px(15)=45,
			// 1000-45-303=652.
			int width2 = maxWidth - NumberUtils2.dp2px(15) - width1; // 第一、二行，第二个View宽
			int count = discountStatusLayout.getChildCount();
			// Every discount option gets width1, and each after the first a 15dp left gap, so
			// three options span the row: 3*303+90=999 after integer division.
			for (int i = 0; i < count; i++) {
				View view = discountStatusLayout.getChildAt(i);
				LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) view
						.getLayoutParams();
				layoutParams2.width = width1;
				if (i > 0) {
					layoutParams2.leftMargin = NumberUtils2.dp2px(15);
				}
				view.setLayoutParams(layoutParams2);
				view.setOnClickListener(this);
				// The saved string must equal a view's tag exactly for that option to start
				// selected; if none matches, nothing is selected.
				if (discountStatus.equals(view.getTag())) {
					view.setSelected(true);
				}
			}
			count = purchaseStatusLayout.getChildCount();
			for (int i = 0; i < count; i++) {
				View view = purchaseStatusLayout.getChildAt(i);
				LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) view
						.getLayoutParams();
				// First purchase option takes width1 and any later one width2, so two options span
				// the full row.
				layoutParams2.width = i == 0 ? width1 : width2;
				if (i > 0) {
					layoutParams2.leftMargin = NumberUtils2.dp2px(15);
				}
				view.setLayoutParams(layoutParams2);
				view.setOnClickListener(this);
				if (purchaseStatus.equals(view.getTag())) {
					view.setSelected(true);
				}
			}

			findViewById(R.id.btn_sure).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								// commit writes synchronously, so the values are stored before the
								// caller resumes.
								getSharedPreferences("ProductFilter", 0).edit()
										.putString("productStatus", purchaseStatus)
										.putString("discountStatus", discountStatus)
										.commit();
								// The result carries no data; the chosen filters are available
								// only through the preferences just written.
								setResult(RESULT_OK);
								finish();
							} catch (Throwable e) {
								Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.ProductFilterActivity$1", e);
							}
						}
					});

			findViewById(R.id.btn_reset).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								// selecting the first option of each group resets both filters
								purchaseStatusLayout.getChildAt(0)
										.performClick();
								discountStatusLayout.getChildAt(0)
										.performClick();
								// performClick runs onClick synchronously, so both fields already
								// hold the first options' tags when saved; reset stays on this
								// screen.
								getSharedPreferences("ProductFilter", 0).edit()
										.putString("productStatus", purchaseStatus)
										.putString("discountStatus", discountStatus)
										.commit();
							} catch (Throwable e) {
								Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.ProductFilterActivity$2", e);
							}
						}
					});
			discountStatusOneView = (ReadView) findViewById(R.id.discount_status_one);

			// The unread marker is shown only while the "discount_status_read" flag is still
			// false.
			boolean isRead = sp.getBoolean("discount_status_read", false);
			if (!isRead) {
				discountStatusOneView.setReadState(ReadView.State.UNREAD);
			}

		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.ProductFilterActivity", e);
		}
	}

	@Override
	public void onClick(View v) {
		try {
			// The tapped view's parent is its option row; clearing every sibling keeps exactly one
			// option selected per row.
			LinearLayout parent = (LinearLayout) v.getParent();
			int count = parent.getChildCount();
			for (int i = 0; i < count; i++) {
				parent.getChildAt(i).setSelected(false);
			}
			v.setSelected(true);
			// Each option needs a tag, since its string becomes the stored status value.
			String objId = v.getTag().toString();
			// The view ID picks which field to update; an unlisted ID still changes the selection
			// but neither field.
			switch (v.getId()) {
			case R.id.purchase_status_can_buy:
			case R.id.purchase_status_all:
				purchaseStatus = objId;
				break;
			case R.id.discount_status_all:
			case R.id.discount_status_follow4:
				discountStatus = objId;
				break;
			// Besides updating the field, this option clears its unread marker and saves the read
			// flag at once, even if the user never confirms.
			case R.id.discount_status_one:
				discountStatusOneView.setReadState(ReadView.State.READED);
				getSharedPreferences("ProductFilter", 0).edit()
						.putBoolean("discount_status_read", true).commit();
				discountStatus = objId;
				break;
			default:
				break;
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.ProductFilterActivity", e);
		}
	}

	@Override
	public void touchEvent(View v, MotionEvent event) {
		try {
			// Acts only when the finger lifts, so a single tap fires once.
			if (event.getAction() != MotionEvent.ACTION_UP) {
				return;
			}
			if (v.getTag() == null) {
				return;
			}
			// Integer tags other than 100 are ignored.
			if (v.getTag() instanceof Integer) {
				int tag = (Integer) v.getTag();
				switch (tag) {
				case 100: // back gesture
					onBack();
					break;
				}
			} else if ("SEARCH".equals(v.getTag().toString())) {
				// Reached for the "SEARCH" tag set on the button built in initTitle.
				Intent intent = new Intent(this, SearchActivity.class);
				startActivity(intent);
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.activity.ProductFilterActivity", e);
		}
	}
}
