/*
 * The page that PageJumpFactory opens for function id 922602380001, which the first commit names but
 * does not hold: it shows the company bulletin page (WelsaTiaFragment) and, from its search field, the
 * bulletin search (BulletinSearchFragment). Its title is this build's.
 */
package windinfo.android.bussiness.allbulletin.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import windinfo.android.brimelin.R;
import windinfo.android.bussiness.allbulletin.fragment.BulletinSearchFragment;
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
     * The bulletin page's search field: shows the bulletin search (BulletinSearchFragment) over the
     * page, which stays as it was behind it; back or the search's cancel (closeSearch) returns to it.
     */
    public void onSearchClick() {
        FragmentManager fragments = getSupportFragmentManager();
        Fragment page = fragments.findFragmentById(R.id.container);
        FragmentTransaction transaction = fragments.beginTransaction();
        if (page != null) {
            transaction.hide(page);
        }
        transaction.add(R.id.container, new BulletinSearchFragment()).addToBackStack(null).commit();
    }

    /** Closes the bulletin search and shows the page again. */
    public void closeSearch() {
        getSupportFragmentManager().popBackStack();
    }
}
