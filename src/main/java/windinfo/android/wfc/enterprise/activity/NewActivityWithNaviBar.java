package windinfo.android.wfc.enterprise.activity;

import android.os.Bundle;
import android.text.TextUtils;

/** A further page of the enterprise library whose title bar shows the title that the page gave (KEY_NAVI_BAR). */
public class NewActivityWithNaviBar extends NewWindowActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String naviBar = getIntent().getStringExtra(KEY_NAVI_BAR);
        if (!TextUtils.isEmpty(naviBar)) {
            setNavigationTitle(naviBar);
        }
    }
}
