/*
 * Runs a search screen for EDB items: on creation it inflates the layout, binds views, obtains two
 * view models and observes their live data, configures the search box, asks for hot search data
 * and prefills text from the launching intent. Each text change, or the keyboard's search action,
 * converts the input from traditional to simplified Chinese and calls performSearch, which
 * requests association suggestions, hides the hot search panel on a posted task and hands the key
 * to the list view. Clearing the input brings back the hot search panel and resets the list. When
 * the list reports a limited response a tip view appears; tapping it screenshots the content,
 * saves it as a JPEG and routes to a web page with the file path. Choosing a suggestion opens a
 * detail activity with the item's code.
 */
package windinfo.android.bussiness.edb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.log.log1.Logger;
import com.selmetix.util.WindFileUtil;

import app.ids.ColorIds;
import app.ids.ViewIds;
import app.ids.LayoutRes2;

import java.io.File;

import utils.ResourceUtils2;
import utils.SelectionMenu;
import app.config.ListUtils;

import app.event.EventNames;
import app.event.UrlConstants;

import async.AsyncRunner;

import ui.UIEditView;
import ui.listener.TouchEventListener;
import ui.toolbox.simpleTraditionalTrans.ChineseTransUtil;

import wind.android.f5.util.ScreenShotUtil;

import windinfo.android.bussiness.edb.domain.model.EdbResponse;
import windinfo.android.bussiness.edb.domain.usecase.EdbSearchUtils;
import windinfo.android.bussiness.edb.view.EDBAssociationSearchView;
import windinfo.android.bussiness.edb.view.EDBHotSearchView;
import windinfo.android.bussiness.search.EdbListView;
import windinfo.android.bussiness.search.model.HotSearch4EDBJsonBean;
import windinfo.android.bussiness.search.viewmodel.AssociationSearchViewModel;
import windinfo.android.bussiness.search.viewmodel.StockSearchViewModel;
import windinfo.android.common.BaseFragment4WinfInfo;

public class EDBHistoryFragmentV2 extends BaseFragment4WinfInfo {
    /**
     * The view fields are bound in initView and used by later setup steps, so most code after
     * initView depends on that lookup having succeeded.
     */
    public UIEditView searchEditView;
    public EdbListView edbListView;
    public EDBHotSearchView hotSearchView;
    public EDBAssociationSearchView associationView;
    /**
     * Both view models are scoped to this fragment through ViewModelProvider(this) and are only
     * created when still null.
     */
    public StockSearchViewModel stockSearchViewModel;
    public AssociationSearchViewModel associationSearchViewModel;
    public TextView cancelButton;
    /**
     * Hidden or shown by the list's search callback according to EdbResponse.isLimited, and hidden
     * by the clear_tip view.
     */
    public View tipView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters: initView fills the view fields that the later steps dereference, and
        // applyAutoText runs last because setText fires the text watcher, which needs the view
        // models and listeners already in place.
        try {
            super.onActivityCreated(savedInstanceState);
            hideNavigationBar(true);
            setContentView(LayoutRes2.fragment_edb_history_plus);
            initView();
            initViewModel();
            buildEditText();
            resetStockSearch();
            applyAutoText();
        } catch (Throwable throwable) {
            // A throwable from any step is logged here, and every step after it in this method is
            // skipped.
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBHistoryFragmentV2", throwable);
        }
    }

    private void resetStockSearch() {
        try {
            // Stays null if initViewModel failed, in which case no hot search request is made.
            if (stockSearchViewModel != null) {
                stockSearchViewModel.requestHotSearch();
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBHistoryFragmentV2", th);
        }
    }

    private void initView() {
        try {
            // getView() is the view made for this fragment; if it or any lookup fails, the rest of
            // initView is skipped by the outer catch.
            this.searchEditView = (UIEditView) getView().findViewById(ViewIds.et_search);
            this.edbListView = (EdbListView) getView().findViewById(ViewIds.edbListView);
            this.hotSearchView = (EDBHotSearchView) getView().findViewById(ViewIds.hot_search_EDB);
            // The hot search panel starts visible; performSearch hides it and checkEmptyText shows
            // it again.
            this.hotSearchView.setVisibility(View.VISIBLE);

            this.associationView = (EDBAssociationSearchView) getView().findViewById(ViewIds.association_view);
            this.cancelButton = (TextView) getView().findViewById(ViewIds.cancel_btn);
            this.cancelButton.setOnClickListener(view -> onCancelClick(view));

            tipView = getView().findViewById(ViewIds.tip_view);
            // The clear_tip view only hides the tip; the tip itself acts as the screenshot trigger
            // below.
            getView().findViewById(ViewIds.clear_tip).setOnClickListener(this::hideTipView);
            tipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    try {
                        // The screenshot utility captures contentBody and hands the bitmap back
                        // through this callback.
                        ScreenShotUtil.takeScreenShot(getActivity(), contentBody, new ScreenShotUtil.ScreenShotCallback() {
                            @Override
                            public void onScreenShot(Bitmap bitmap) {
                                try {
                                    try {
                                        // The file name is the current time in milliseconds, so
                                        // each capture gets its own file in the image directory.
                                        String path = WindFileUtil.getImageDir()
                                                + File.separator + System.currentTimeMillis() + ".jpg";
                                        SelectionMenu.saveBitmap(path, bitmap, 30);
                                        // Routes to the web page screen with the saved image path
                                        // and the shared URL as string extras.
                                        ARouter.getInstance().build("/windinfo/congfigWebview")
                                                .withString("filePath", path)
                                                .withString("stock_commom_url", UrlConstants.stockCommonUrl)
                                                .navigation();
                                    } catch (Exception e) {
                                        // The inner catch handles exceptions during saving or
                                        // routing and logs them under the anonymous callback's
                                        // class name; the outer catch only sees other throwables.
                                        e.printStackTrace();
                                        Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
                                    }
                                } catch (Throwable throwable) {
                                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBHistoryFragmentV2$1$1", throwable);
                                }
                            }
                        });
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBHistoryFragmentV2$1", throwable);
                    }
                }
            });

            edbListView.setEdbSearchListener(new EdbSearchUtils.EdbSearchCallback() {
                @Override
                public void onSuccess(EdbResponse edbResponse) {
                    try {
                        // A limited response shows the tip and any other success hides it, so the
                        // tip follows the latest successful search.
                        if (edbResponse.isLimited()) {
                            tipView.setVisibility(View.VISIBLE);
                        } else {
                            tipView.setVisibility(View.GONE);
                        }
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBHistoryFragmentV2$2", throwable);
                    }
                }

                // On error the tip keeps whatever visibility it had.
                @Override
                public void onError() {

                }
            });
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBHistoryFragmentV2", throwable);
        }
    }

    private void hideTipView(View v) {
        try {
            tipView.setVisibility(View.GONE);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBHistoryFragmentV2", throwable);
        }
    }

    private void initViewModel() {
        try {
            if (stockSearchViewModel == null) {
                stockSearchViewModel = new ViewModelProvider(this).get(StockSearchViewModel.class);
            }

            // Observing with the view lifecycle owner stops updates once the fragment's view is
            // destroyed.
            stockSearchViewModel.getHotSearchData().observe(getViewLifecycleOwner(), (HotSearch4EDBJsonBean hotSearchBean) -> {
                updateHotSearch(hotSearchBean);
            });

            if (associationSearchViewModel == null) {
                associationSearchViewModel = new ViewModelProvider(this).get(AssociationSearchViewModel.class);
            }

            // Each posted association result goes to updateAssociation, which decides whether to
            // show or hide the suggestion view.
            associationSearchViewModel.getPublicResults().observe(getViewLifecycleOwner(), (AssociationSearchViewModel.AssociationViewPostBean associationViewPostBean) -> {
                updateAssociation(associationViewPostBean);
            });
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBHistoryFragmentV2", throwable);
        }
    }

    private void onCancelClick(final View view) {
        try {
            hideSoftInput();
            // The switch to the collection fragment only happens inside MyEDBActivity; in any
            // other host the click only hides the keyboard.
            if (getActivity() != null && getActivity() instanceof MyEDBActivity) {
                ((MyEDBActivity) getActivity()).showCollectionFragment();
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBHistoryFragmentV2", throwable);
        }
    }

    public static void onClearTouch(View v, MotionEvent motionEvent) {
    }

    private void buildEditText() {
        try {
            // Single line input limited to 100 characters with a search action key; for example,
            // pasting 150 characters keeps only the first 100.
            searchEditView.getEditText().setSingleLine(true);
            searchEditView.setInputType(InputType.TYPE_CLASS_TEXT);
            searchEditView.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
            searchEditView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            // The right delete button listener only refocuses the field and reopens the keyboard.
            searchEditView.setRightDeleteButton(new TouchEventListener() {
                @Override
                public void touchEvent(View view, MotionEvent motionEvent) {
                    try {
                        searchEditView.requestFocus();
                        showSoftInput();
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBHistoryFragmentV2$3", throwable);
                    }
                }
            });

            // Delegates to onEditorAction, which consumes only the search action.
            searchEditView.setOnEditorActionListener((view, actionId, event) -> onEditorAction(view, actionId, event));

            searchEditView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        // Reads the whole current text from the view rather than the changed
                        // segment s, then converts it to simplified Chinese before searching.
                        final String searchText = ChineseTransUtil.tradi2Simple(searchEditView.getText());
                        performSearch(searchText);
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBHistoryFragmentV2$4", throwable);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        // Posted rather than run inline; if it runs after the hide task queued by
                        // performSearch, clearing the text leaves the hot search panel visible.
                        AsyncRunner.create(null).post(() -> checkEmptyText(editable));
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBHistoryFragmentV2$4", throwable);
                    }
                }

                // Shows the hot search again once the input has been cleared
                public final void checkEmptyText(Editable editable) {
                    try {
                        // Only an empty field restores the panel and resets the list; any
                        // non-empty text leaves the search state as it is.
                        if (TextUtils.isEmpty(editable.toString())) {
                            associationView.setVisibility(View.GONE);
                            hotSearchView.setVisibility(View.VISIBLE);
                            edbListView.reset();
                        }
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBHistoryFragmentV2$4", throwable);
                    }
                }
            });
            searchEditView.setHintTextColor(0xff88909b);
            // Text color comes from the theme, picking between a black and a white neutral color.
            searchEditView.setTextColor(ResourceUtils2.getThemeColor(ColorIds.wind_neutral_normal_text_color_black, ColorIds.wind_neutral_normal_text_color_white));
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBHistoryFragmentV2", throwable);
        }
    }


    private void showSoftInput() {
        try {
            // Does nothing without a search view or a context, since the input method service is
            // fetched from the context.
            if (searchEditView != null && getContext() != null) {
                final View editText = searchEditView.getEditText();
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // SHOW_FORCED asks the input method to show the keyboard even though no user
                    // tap requested it.
                    imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                }
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBHistoryFragmentV2", throwable);
        }
    }


    @Override
    public void onResume() {
        try {
            super.onResume();
            // Each resume refreshes the list, reopens the keyboard and records a tracking event.
            if (edbListView != null) {
                edbListView.refresh();
            }

            showSoftInput();
            UserActionTracker.track(EventNames.findEdbHistory);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBHistoryFragmentV2", throwable);
        }
    }


    @Override
    public void onStop() {
        try {
            super.onStop();

        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBHistoryFragmentV2", throwable);
        }
    }

    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent ev) {
        try {
            // Returning true consumes the search action; any other action returns false so the
            // default editor handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The search action repeats the search already triggered by text changes, using
                // the same converted text.
                final String searchText = ChineseTransUtil.tradi2Simple(searchEditView.getText());
                performSearch(searchText);
                return true;
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBHistoryFragmentV2", throwable);
        }
        return false;
    }



    /**
     * Reads the "autoText" extra from the hosting activity's intent; a null or empty value leaves
     * the field untouched.
     */
    public final void applyAutoText() {
        try {
            final Activity activity = getActivity();
            if (activity != null) {
                final Intent intent = activity.getIntent();
                if (intent != null) {
                    final String autoText = intent.getStringExtra("autoText");
                    if (!TextUtils.isEmpty(autoText)) {
                        // Setting text fires the text watcher, which runs performSearch, so
                        // prefilled text is searched straight away.
                        searchEditView.setText(autoText);
                    }
                }
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBHistoryFragmentV2", th);
        }
    }


    /**
     * The association search uses the searchText argument, while the list search reads the field
     * again and converts it, so both match when called from the watcher or the editor action.
     */
    public final void performSearch(String searchText) {
        try {
            startAssociationSearch(searchText);

            if (hotSearchView != null) {
                // Hiding is posted, so it runs after the current callback returns rather than
                // during it.
                AsyncRunner.create(null).post(() -> {
                    hideHotSearch();
                });
            }

            final String searchText2 = ChineseTransUtil.tradi2Simple(searchEditView.getText());
            requestData(searchText2);
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBHistoryFragmentV2", th);
        }
    }

    public final void hideHotSearch() {
        try {
            hotSearchView.setVisibility(View.GONE);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBHistoryFragmentV2", throwable);
        }
    }

    public final void startAssociationSearch(String searchText) {
        try {
            associationSearchViewModel.request(searchText, true);

            // associationListener is a field set when the fragment is constructed, so it is in
            // place before any search.
            associationView.search(searchText, associationListener);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBHistoryFragmentV2", throwable);
        }
    }


    public final void updateHotSearch(HotSearch4EDBJsonBean hotSearchJsonBean) {
        try {
            if (hotSearchView != null) {
                // A null bean from the hot search live data hides the panel instead of loading
                // data.
                if (hotSearchJsonBean == null) {
                    hotSearchView.hideView();
                } else {
                    hotSearchView.loadHotSearchData(hotSearchJsonBean);
                }
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBHistoryFragmentV2", throwable);
        }
    }

    public final void updateAssociation(AssociationSearchViewModel.AssociationViewPostBean associationViewPostBean) {
        try {
            if (associationView != null) {
                // The suggestion view is shown only when there is a result, it did not time out,
                // and its hit list holds at least one hit; every other case hides it.
                if (associationViewPostBean == null ||
                        associationViewPostBean.getResult() == null ||
                        associationViewPostBean.getResult().isTimed_out() ||
                        associationViewPostBean.getResult().getHits() == null ||
                        ListUtils.isEmpty(associationViewPostBean.getResult().getHits().getHits())) {
                    associationView.hideView();
                } else {
                    associationView.showSearchResults(associationViewPostBean);
                }
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBHistoryFragmentV2", throwable);
        }
    }


    /**
     * The title is passed on but only the code is used to open the detail screen.
     */
    public final EDBAssociationSearchView.OnSearchItemListener associationListener = (title, code) -> {
        onAssociationSelected(title, code);
    };

    public final void onAssociationSelected(String title, String code) {
        try {
            // The selection goes through an AsyncRunner message handler; sendEmptyMessage(0)
            // delivers a message whose callback calls openEdbDetail with the code.
            AsyncRunner.create(message -> openEdbDetail(code, message)).sendEmptyMessage(0);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBHistoryFragmentV2", throwable);
        }
    }

    public final void openEdbDetail(String code, Message message) {
        try {
            // A null or empty code returns without starting any activity.
            if (TextUtils.isEmpty(code)) {
                return;
            }
            // Opens the detail activity for the chosen item with its code as the "code" extra.
            final Intent intent = new Intent(this.getContext(), EdbDetailNewActivity.class);
            intent.putExtra("code", code);
            startActivity(intent);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBHistoryFragmentV2", throwable);
        }
    }

    public void requestData(String query) {
        try {
            // Hands the query to the list view as its search key; when the list is missing the
            // call is skipped.
            if (edbListView != null) {
                edbListView.setSearchKey(query);
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBHistoryFragmentV2", throwable);
        }
    }

}
