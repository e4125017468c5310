package windinfo.android.bussiness.setting.setting;

import com.selmetix.init.component.ActivityTracker;

/**
 * Runs after the parallel-window choice is saved (SwitchSettingActivity): the app starts again from
 * its launcher page, so that its pages are laid out in the new mode.
 */
public class MultiScreenSwitchTask implements Runnable {
    private final SwitchSettingActivity activity;

    public MultiScreenSwitchTask(SwitchSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            ActivityTracker.getInstance().relaunchApp();
        }
    }
}
