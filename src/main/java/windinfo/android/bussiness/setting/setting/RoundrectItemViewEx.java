/*
 * A rounded setting row that replaces its parent's look with a dark rounded shape and swaps in a
 * pressed drawable while a touch is down. The constructor and resetColor both apply the same label
 * color and shape. onTouchEvent restores that shape when the touch ends, is cancelled or is
 * dragged outside the view.
 */
package windinfo.android.bussiness.setting.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.selmetix.log.log1.Logger;

import app.ids.DrawableRes2;
import app.ids.ViewIds;

import app.config.NumberUtils2;

import ui.RoundrectItemView;
import ui.UITextView;
import ui.view.settingitem.SettingItemView;

/**
 * 修改RoundrectItemView的背景
 */
public class RoundrectItemViewEx extends RoundrectItemView {

	public UITextView leftLabel;
	public RelativeLayout roundRectItem;
	/**
	 * The parent constructor must run first so that both child views exist for findViewById. The
	 * casts throw if the layout holds other view types at those ids, and nothing in this
	 * constructor catches that.
	 */
	public RoundrectItemViewEx(Context context, AttributeSet attr) {
		super(context, attr);
		leftLabel = (UITextView) findViewById(ViewIds.roundRectItemLeftLabel);
		leftLabel.setTextColor("view_bg", 0xFFFFFFFF);
		roundRectItem = (RelativeLayout)findViewById(ViewIds.roundRectItem);
		
		// Fill 0xFF1B1B1B, stroke 0xFF434343 and a corner radius of 10 dp converted to pixels.
		roundRectItem.setBackgroundDrawable(SettingItemView.getShape("corner_solid", 0xFF1B1B1B, "corner_stroke",0xFF434343, NumberUtils2.dp2px(10.0F)));

	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			// Returning true after the parent handles the event consumes the whole gesture, so
			// this view keeps receiving MOVE and UP events. false is returned only when an
			// exception has been logged.
			super.onTouchEvent(event);
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				roundRectItem.setBackgroundResource(DrawableRes2.app_list_corner_shape);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				roundRectItem.setBackgroundDrawable(SettingItemView.getShape("corner_solid", 0xFF1B1B1B, "corner_stroke",0xFF434343, NumberUtils2.dp2px(10.0F)));
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				roundRectItem.setBackgroundDrawable(SettingItemView.getShape("corner_solid", 0xFF1B1B1B, "corner_stroke",0xFF434343, NumberUtils2.dp2px(10.0F)));
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				// Coordinates are relative to this view, so a point is outside when it is below 0
				// or beyond the width or height. The pressed look is dropped then, and moving back
				// inside does not bring it back.
				if (event.getX() < 0 || event.getX() > getWidth() || event.getY() < 0 || event.getY() > getHeight()) {
					roundRectItem.setBackgroundDrawable(SettingItemView.getShape("corner_solid", 0xFF1B1B1B, "corner_stroke",0xFF434343, NumberUtils2.dp2px(10.0F)));
				}
			}
			return true;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.RoundrectItemViewEx", e);
		}
		return false;
	}

	/**
	 * Reapplies the normal label color and shape, with the same values the constructor sets.
	 */
	@Override
	public void resetColor() {
		try {
			leftLabel.setTextColor("view_bg", 0xFFFFFFFF);
			roundRectItem.setBackgroundDrawable(SettingItemView.getShape("corner_solid", 0xFF1B1B1B, "corner_stroke",0xFF434343, NumberUtils2.dp2px(10.0F)));
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.RoundrectItemViewEx", e);
		}
	}
}
