/*
 * Hosts the welcome page and five tab pages (indices 0 to 4), switching among them with one
 * fragment transaction per tab change. showTabFragment first recovers fragments the fragment
 * manager already holds by tag, then hides the current page and caps it at STARTED. It then
 * creates or reuses the chosen tab's fragment, hands it mainPath, pendingFunctionId or secondTab,
 * and either adds it or shows it and lets it resume. handleFunctionIntent turns a "webSetting"
 * intent into a tab jump by setting pendingFunctionId or secondTab before calling selectTabAndJump
 * or onToolBarItemClick. onDestroy drops every tab fragment, and onRestart and request 1010
 * refresh the home page when tab 0 is active.
 */
package windinfo.android.brimelin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.selmetix.eagle.useraction.UserAction;
import com.selmetix.log.log1.Logger;
import com.selmetix.util.AppLanguageUtils;

import appcontext.AppContextHolder;

import windinfo.android.MainLaunchActivity;
import windinfo.android.bussiness.login.WelcomeFragment;
import windinfo.android.bussiness.wfc.MainPageFragment;

public class WFCMainLaunchActivity extends MainLaunchActivity {
    public static int launchTag=0;

    public MainPageFragment mainPageFragment;

    /*客户 fragment*/
    public WfcAllocateFragment allocateFragment;
    public MarketFragmentWfc wfcMarketFragment;
    public ProductFragmentWfc productFragment;
    /**
     * 我的
     */
    public FragmentMe meFragment;
    public WfcWelcomeFragment wfcWelcomeFragment;
    /**
     * Stays -1 until the first showTabFragment call, which sets it to the tab just shown;
     * onTabChanged, onActivityResult and onRestart compare it with 0 to know whether the home page
     * is on screen.
     */
    public int currentTab = -1;

    /*客户页模式：0 加载 allocate.html，其他加载 allocateCombination.html*/
    public int secondTab;

    @Override
    public void onTabChanged(int tab) {
        try {
            super.onTabChanged(tab);
            // Hides the home page only when moving away from tab 0; the comparison runs after the
            // base class has handled the change.
            if (tab != 0 && currentTab == 0) {
                hideFragment(mainPageFragment);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WFCMainLaunchActivity", t);
        }
    }

    @Override
    public void showWelcome(WelcomeFragment w1) {
        try {
            // Forces Chinese on the application's base context before the welcome fragment is
            // built, so that fragment starts in that language.
            AppLanguageUtils.setLanguage(AppContextHolder.getApplication().getBaseContext(), AppLanguageUtils.LanguageType.CHINESE);
            wfcWelcomeFragment = new WfcWelcomeFragment();
            // Gives the fragment the activity's intent extras with isSplashNoAdd set to false,
            // then adds it.
            initWelcomeFragment(wfcWelcomeFragment, false);
            addFragment(wfcWelcomeFragment);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WFCMainLaunchActivity", t);
        }
    }

    @Override
    public boolean handleFunctionIntent(Intent intent) {
        try {
            String functionId = intent.getStringExtra("functionId");
            String tmpFunctionId = intent.getStringExtra("tabId");
            // Only the "webSetting" function is handled here; any other functionId falls through
            // and returns false, so the caller can treat the intent another way.
            if ("webSetting".equals(functionId)) {
                String tabId = intent.getStringExtra("tabId");
                // finalTag picks the target tab. With the default -1, or any value other than 2, 3
                // or 4, no branch runs, yet the method still returns true.
                int tabIndex = intent.getIntExtra("finalTag", -1);
                if (tabIndex == 3) {
                    // secondTab must be stored before the jump, because showTabFragment case 3
                    // copies it into allocateMode. The default 0 selects allocate.html, and any
                    // other value selects allocateCombination.html.
                    secondTab = intent.getIntExtra("secondTab", 0);
                    selectTabAndJump(tabIndex, tabId);
                    toolBar.setTag(Integer.valueOf(tabIndex));
                } else if (tabIndex == 2) {
                    if (wfcMarketFragment != null) {
                        // Only an existing market fragment is switched to news here. A new one is
                        // created later by showTabFragment case 2, with BUNDLE_KEY_IS_MARKET2NEWS
                        // set to true.
                        wfcMarketFragment.selectNewsTab();
                    }
                    pendingFunctionId = "802300020003";

                    // The toolbar tag carries the target index into onToolBarItemClick, which is
                    // called with a null view.
                    toolBar.setTag(Integer.valueOf(tabIndex));
                    onToolBarItemClick(toolBar, null);
                } else if (tabIndex == 4) {
                    // For tab 4 the intent's "tabId" extra becomes the pending function id, which
                    // showTabFragment case 4 passes to FragmentMe.
                    pendingFunctionId = tmpFunctionId;
                    toolBar.setTag(Integer.valueOf(tabIndex));
                    onToolBarItemClick(toolBar, null);
                }
                return true;
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WFCMainLaunchActivity", t);
        }
        return false;
    }

    /**
     * Removes each tab fragment and nulls its field, so the next showTabFragment call creates a
     * new one. wfcWelcomeFragment is not touched here.
     */
    public final void clearFragments() {
        try {
            if (mainPageFragment != null) {
                removeFragment(mainPageFragment);
                mainPageFragment = null;
            }
            if (allocateFragment != null) {
                removeFragment(allocateFragment);
                allocateFragment = null;
            }
            if (wfcMarketFragment != null) {
                removeFragment(wfcMarketFragment);
                wfcMarketFragment = null;
            }
            if (productFragment != null) {
                removeFragment(productFragment);
                productFragment = null;
            }
            if (meFragment != null) {
                removeFragment(meFragment);
                meFragment = null;
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WFCMainLaunchActivity", t);
        }
    }

    public final void initWelcomeFragment(WfcWelcomeFragment glWelcomeFragment, boolean isSplashNoAdd) {
        try {
            // Writes isSplashNoAdd into the activity's own intent, so the flag stays on
            // getIntent() after the extras are copied into the fragment's arguments.
            Logger.getInstance().writeLog_new("windpush", "push", "MainLaunchActivity---initWelcomeFragment----------");
            Intent intent = getIntent();
            intent.putExtra("isSplashNoAdd", isSplashNoAdd);
            glWelcomeFragment.setArguments(intent.getExtras());
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WFCMainLaunchActivity", t);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only request code 1010 triggers a refresh, and only when the home page exists and
            // tab 0 is current.
            if (requestCode == 1010) {
                if (mainPageFragment != null && currentTab == 0) {
                    mainPageFragment.notifyWebViewCallback();
                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WFCMainLaunchActivity", t);
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Removes the tab fragments and nulls their fields before the base class tears the
            // activity down.
            clearFragments();
            super.onDestroy();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WFCMainLaunchActivity", t);
        }
    }

    @Override
    public void onRestart() {
        try {
            super.onRestart();
            // When the activity comes back to the foreground with tab 0 current, the home page is
            // notified so its web content can refresh.
            if (mainPageFragment != null && currentTab == 0) {
                mainPageFragment.notifyWebViewCallback();
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WFCMainLaunchActivity", t);
        }
    }

    @Override
    public void showTabFragment(int i) {
        try {
            try {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                // After the activity is recreated these fields are null, but the fragment manager
                // may still hold the fragments under their simple class names, the tag used when
                // adding at the end of this method. Looking them up reuses them instead of adding
                // duplicates.
                if (this.wfcWelcomeFragment == null) {
                    this.wfcWelcomeFragment = (WfcWelcomeFragment) supportFragmentManager.findFragmentByTag("WfcWelcomeFragment");
                }
                if (this.mainPageFragment == null) {
                    this.mainPageFragment = (MainPageFragment) supportFragmentManager.findFragmentByTag("MainPageFragment");
                }
                if (this.productFragment == null) {
                    this.productFragment = (ProductFragmentWfc) supportFragmentManager.findFragmentByTag("ProductFragmentWfc");
                }
                if (this.wfcMarketFragment == null) {
                    this.wfcMarketFragment = (MarketFragmentWfc) supportFragmentManager.findFragmentByTag("MarketFragmentWfc");
                }
                if (this.allocateFragment == null) {
                    this.allocateFragment = (WfcAllocateFragment) supportFragmentManager.findFragmentByTag("WfcAllocateFragment");
                }
                if (this.meFragment == null) {
                    this.meFragment = (FragmentMe) supportFragmentManager.findFragmentByTag("FragmentMe");
                }
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // The outgoing page is hidden and capped at STARTED so it pauses while invisible.
                // The cap is set only for an added fragment, because AndroidX setMaxLifecycle
                // throws for a fragment not added to this manager.
                if (this.currentFragment != null) {
                    transaction.hide(this.currentFragment);
                    if (isFragmentAdded(this.currentFragment)) {
                        transaction.setMaxLifecycle(this.currentFragment, Lifecycle.State.STARTED);
                    }
                }
                // true when the tab's fragment was just created and still has to be added
                boolean needAdd = false;
                switch (i) {
                    case 0:
                        boolean created;
                        // Opening the home tab removes the welcome page for good and clears its
                        // field.
                        if (this.wfcWelcomeFragment != null) {
                            removeFragment(this.wfcWelcomeFragment);
                            this.wfcWelcomeFragment = null;
                        }
                        if (this.mainPageFragment == null) {
                            this.mainPageFragment = new MainPageFragment();
                            created = true;
                        } else {
                            created = false;
                        }
                        // The home page gets a fresh arguments bundle with mainPath on every
                        // visit, not only when it is created.
                        Bundle bundle = new Bundle();
                        bundle.putString("path", this.mainPath);
                        this.mainPageFragment.setArguments(bundle);
                        this.currentFragment = this.mainPageFragment;
                        UserAction.getInstance().recordAction("922601980005");
                        // Whatever fragment the base class reports through getFragment is hidden
                        // as well, outside this transaction.
                        if (getFragment() != null) {
                            hideFragment(getFragment());
                        }
                        showNotificationPermissionDialog(this);
                        // Only a newly created home fragment needs to be added. An existing one is
                        // shown at the end instead.
                        needAdd = created;
                        break;

                    case 1:
                        if (this.productFragment == null) {
                            needAdd = true;
                        }
                        if (this.productFragment == null) {
                            // pendingFunctionId reaches the arguments only when the fragment is
                            // created; later visits pass it only through setPendingActionId.
                            bundle = new Bundle();
                            bundle.putString("functionId", this.pendingFunctionId);
                            this.productFragment = new ProductFragmentWfc();
                            this.productFragment.setArguments(bundle);
                        }
                        this.productFragment.setPendingActionId(this.pendingFunctionId);
                        this.currentFragment = this.productFragment;
                        UserAction.getInstance().recordAction("922605410001");
                        break;

                    case 2:
                        if (this.wfcMarketFragment == null) {
                            needAdd = true;
                        }
                        if (this.wfcMarketFragment == null) {
                            bundle = new Bundle();
                            bundle.putBoolean("BUNDLE_KEY_IS_MARKET2NEWS", true);
                            bundle.putString("functionId", this.pendingFunctionId);
                            this.wfcMarketFragment = new MarketFragmentWfc();
                            this.wfcMarketFragment.setArguments(bundle);
                        }
                        this.wfcMarketFragment.setPendingFunctionId(this.pendingFunctionId);
                        this.currentFragment = this.wfcMarketFragment;
                        UserAction.getInstance().recordAction("922601980009");
                        break;

                    case 3:
                        if (this.allocateFragment == null) {
                            needAdd = true;
                        }
                        if (this.allocateFragment == null) {
                            this.allocateFragment = new WfcAllocateFragment();
                        }
                        // allocateMode is copied on every visit. WfcAllocateFragment reads it only
                        // when its plugin callback builds the page URL, so a change after that
                        // affects only the next load.
                        this.allocateFragment.allocateMode = this.secondTab;
                        this.currentFragment = this.allocateFragment;
                        UserAction.getInstance().recordAction("922605480001");
                        break;

                    case 4:
                        if (this.meFragment == null) {
                            needAdd = true;
                        }
                        if (this.meFragment == null) {
                            this.meFragment = new FragmentMe();
                        }
                        this.meFragment.setPendingFunctionId(this.pendingFunctionId);

                        // If the toolbar already has tab 4 selected, the fragment applies the
                        // pending id at once instead of waiting.
                        if (4 == this.toolBar.selectedIndex) {
                            this.meFragment.applyPendingFunctionId();
                        }
                        // A non-empty pending id is moved into the arguments and then cleared, so
                        // tab 4 consumes it once; the other tabs leave pendingFunctionId as it is.
                        if (!TextUtils.isEmpty(this.pendingFunctionId)) {
                            bundle = new Bundle();
                            bundle.putString("functionId", this.pendingFunctionId);
                            this.pendingFunctionId = null;
                            this.meFragment.setArguments(bundle);
                        }
                        this.currentFragment = this.meFragment;
                        UserAction.getInstance().recordAction("922605420014");
                        break;
                }
                // currentTab is updated before the commit, so it holds the new tab even if the
                // transaction fails below.
                this.currentTab = i;
                // An existing fragment is shown and allowed to reach RESUMED again. A new one is
                // added to R.id.home_body under its simple class name, for example
                // "ProductFragmentWfc", which is the tag the lookups above search for.
                if (!needAdd || this.currentFragment == null) {
                    transaction.show(this.currentFragment);
                    if (isFragmentAdded(this.currentFragment)) {
                        transaction.setMaxLifecycle(this.currentFragment, Lifecycle.State.RESUMED);
                    }
                } else {
                    transaction.add(R.id.home_body, this.currentFragment, this.currentFragment.getClass().getSimpleName());
                }
                // commitAllowingStateLoss keeps a tab switch made after onSaveInstanceState from
                // throwing, at the cost of that switch possibly not being restored.
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WFCMainLaunchActivity", th);
        }
    }
}
