/*
 * The page that PageJumpFactory opens for function id 922602380001, which the first commit names but
 * does not hold: it shows the company bulletin page (WelsaTiaFragment). Its title is this build's.
 */
package windinfo.android.bussiness.allbulletin.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import windinfo.android.brimelin.R;
import windinfo.android.bussiness.allbulletin.fragment.WelsaTiaFragment;

public class CompanyBulletinActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.company_bulletin_title);
        FrameLayout page = new FrameLayout(this);
        page.setId(R.id.container);
        setContentView(page);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new WelsaTiaFragment()).commit();
        }
    }

    /**
     * The bulletin page's search field: would show the bulletin search (BulletinSearchFragment),
     * which is still left out of the build, so the tap changes nothing yet.
     */
    public void onSearchClick() {
    }
}
