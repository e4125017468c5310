package windinfo.android.bussiness.iwind.discover.myfavourite;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import app.config.ResourceUtils2;
import windinfo.android.brimelin.R;
import windinfo.android.common.BaseActivity4WindInfo;

/**
 * 收藏夹: the user's favourites. Callers may ask for a tab ("tabIndex", 0 when not given). The
 * favourites are kept by the account's server, which this build does not reach, so the page shows
 * that there are none.
 */
public class MyFavouriteMainActivity extends BaseActivity4WindInfo {
    public int tabIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabIndex = getIntent().getIntExtra("tabIndex", 0);
        navigationBar.setTitle(ResourceUtils2.getString(R.string.mine_favourite));
        TextView empty = new TextView(this);
        empty.setId(R.id.favourite_empty);
        empty.setGravity(Gravity.CENTER);
        empty.setText(R.string.favourite_empty);
        setContentView(empty);
    }
}
