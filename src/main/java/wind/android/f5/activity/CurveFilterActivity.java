package wind.android.f5.activity;

import android.os.Bundle;

import com.selmetix.base.BaseActivity;

/**
 * The screen of an F5 custom indicator (intent extra "indicatorId"), where its curves are
 * chosen. The indicator's curve list is not part of this build: the screen shows the indicator's
 * id as its title.
 */
public class CurveFilterActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String indicatorId = getIntent() == null ? null : getIntent().getStringExtra("indicatorId");
        navigationBar.setTitle(indicatorId == null ? "" : indicatorId);
    }
}
