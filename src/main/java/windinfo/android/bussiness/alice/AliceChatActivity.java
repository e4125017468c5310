package windinfo.android.bussiness.alice;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.ids.ViewIds;

/**
 * The AliceChat assistant's screen, route /windinfo/aliceChat (the main screen's Huawei AliceChat
 * tab, a WFC page's "openWFCAliceWeb", the debug settings' button): it shows AliceChatFragment,
 * handing it the route's values ("page", "mainUrl" for a FuncIdJump) as its arguments. Back goes
 * back in the assistant's web page first.
 */
@Route(path = "/windinfo/aliceChat")
public class AliceChatActivity extends AppCompatActivity {
    public AliceChatFragment page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(ViewIds.fragment_container);
        setContentView(root);
        page = (AliceChatFragment) getSupportFragmentManager().findFragmentById(root.getId());
        if (page == null) {
            page = new AliceChatFragment();
            page.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(root.getId(), page).commitNow();
        }
    }

    @Override
    public void onBackPressed() {
        if (page == null || !page.goBack()) {
            super.onBackPressed();
        }
    }
}
