/*
 * The page that PageJumpFactory opens for function id 922601750089, which the first commit names but
 * does not hold: the limit-up tracker's page (fragment_limit_up_seize, FragmentLimitUpSeizeBinding),
 * whose title tabs pick one of the first commit's lists (limit-up, about to reach the limit, main
 * force, opened board; their sort types 1, 2, 5, 6) and show it in the page's container. Its title
 * and tab titles are this build's.
 */
package windinfo.android.bussiness.limitupseizeup;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.SizeUtils;

import databinding.FragmentLimitUpSeizeBinding;
import windinfo.android.brimelin.R;
import windinfo.android.bussiness.limitupseizeup.fragment.LimitMainPowerFrag;
import windinfo.android.bussiness.limitupseizeup.fragment.LimitOpenBoardFrag;
import windinfo.android.bussiness.limitupseizeup.fragment.LimitSoonFrag;
import windinfo.android.bussiness.limitupseizeup.fragment.LimitUpFrag;

public class LimitUpSeizeActivity extends AppCompatActivity {
    private static final int[] TAB_TITLES = {R.string.limit_up_tab_limit_up, R.string.limit_up_tab_soon,
            R.string.limit_up_tab_main_power, R.string.limit_up_tab_open_board};

    private FragmentLimitUpSeizeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.limit_up_seize_title);
        binding = FragmentLimitUpSeizeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        for (int i = 0; i < TAB_TITLES.length; i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(TAB_TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, SizeUtils.dp2px(10f), 0, SizeUtils.dp2px(10f));
            tab.setOnClickListener(v -> showTab(index));
            binding.tabLayout.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        showTab(0);
    }

    /** Shows the list of the tab at index; a list made before is shown again as it was left. */
    public void showTab(int index) {
        for (int i = 0; i < binding.tabLayout.getChildCount(); i++) {
            binding.tabLayout.getChildAt(i).setSelected(i == index);
            ((TextView) binding.tabLayout.getChildAt(i)).setTextColor(i == index ? 0xFFE53935 : 0xFF808080);
        }
        FragmentManager manager = getSupportFragmentManager();
        String tag = "limit_tab_" + index;
        Fragment fragment = manager.findFragmentByTag(tag);
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAB_TITLES.length; i++) {
            Fragment other = manager.findFragmentByTag("limit_tab_" + i);
            if (other != null && other != fragment) {
                transaction.hide(other);
            }
        }
        if (fragment == null) {
            fragment = newTab(index);
            transaction.add(binding.fragContainer.getId(), fragment, tag);
        } else {
            transaction.show(fragment);
        }
        transaction.commitNow();
    }

    private static Fragment newTab(int index) {
        switch (index) {
            case 1:
                return new LimitSoonFrag();
            case 2:
                return new LimitMainPowerFrag();
            case 3:
                return new LimitOpenBoardFrag();
            default:
                return new LimitUpFrag();
        }
    }
}
