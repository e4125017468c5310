/*
 * Binds the views of the bond option analysis layout to typed final fields, so callers can reach
 * each chart, label, icon and progress bar without doing their own id lookups. A caller either
 * uses inflate, which inflates the layout and hands the root to bind, or calls bind on a view tree
 * it already has. bind looks up each view by id, stops at the first one that is absent, and
 * otherwise passes them all by position to the constructor. Every public method wraps its body in
 * two try blocks: the inner catch sends any Throwable to the shared Logger and returns null, and
 * the outer catch rethrows, through rethrow, anything the inner catch itself throws.
 */
package welmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welmevan.bridge.LayoutIds;
import res.ViewIds;

import com.selmetix.bondmarketimpl.option.view.BondOptionLineChartView;
import com.selmetix.bondmarketimpl.option.view.BondOptionTwoLineChartView;
import com.selmetix.bondmarketimpl.option.view.BondOptionVolView;
import com.selmetix.bondmarketimpl.option.view.BondTrendChartView;
import com.selmetix.log.log1.Logger;

/**
 * Holds one reference per bound view; the fields are set once in the constructor and never
 * reassigned, so a binding stays tied to the view tree it was built from.
 */
public final class ActivityBondOptionAnalysisBinding implements ViewBinding {
  /**
   * Top view of the bound tree; bind fills it by casting the view it was given to LinearLayout,
   * and getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView amountShareIcon;

  /**
   * One of three BondOptionVolView fields, bound under different ids, next to amountVolView there
   * are holdVolView and volView, each with its own ProgressBar, call, put and pcr labels and share
   * icon.
   */
  @NonNull
  public final BondOptionVolView amountVolView;

  @NonNull
  public final ProgressBar amountProgress;

  @NonNull
  public final TextView amountCallValue;

  @NonNull
  public final TextView amountPcr;

  @NonNull
  public final TextView amountPutValue;

  @NonNull
  public final TextView change;

  @NonNull
  public final TextView changeRate;

  @NonNull
  public final LinearLayout codeInfoLayout;

  @NonNull
  public final BondOptionLineChartView chartView;

  @NonNull
  public final BondOptionVolView holdVolView;

  @NonNull
  public final ImageView holdVolShareIcon;

  @NonNull
  public final ProgressBar holdVolProgress;

  @NonNull
  public final ProgressBar volProgress;

  @NonNull
  public final TextView holdPcr;

  @NonNull
  public final TextView holdVolCallValue;

  @NonNull
  public final TextView holdVolPutValue;

  @NonNull
  public final ImageView lineShareIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView termShareIcon;

  @NonNull
  public final BondOptionTwoLineChartView termView;

  @NonNull
  public final ImageView trendShareIcon;

  @NonNull
  public final BondTrendChartView trendView;

  @NonNull
  public final LinearLayout trendViewLayout;

  @NonNull
  public final TextView optionUnderCode;

  @NonNull
  public final LinearLayout underCodeLayout;

  @NonNull
  public final ImageView underCodeBtnIcon;

  @NonNull
  public final TextView optionCode;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final ImageView codeBtnIcon;

  @NonNull
  public final TextView optionDate;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final ImageView dateBtnIcon;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView volCallValue;

  @NonNull
  public final TextView volPcr;

  @NonNull
  public final TextView volPutValue;

  @NonNull
  public final BondOptionVolView volView;

  @NonNull
  public final ImageView volShareIcon;

  @NonNull
  public final ImageView settingIcon;

  public ActivityBondOptionAnalysisBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView settingIcon, @NonNull ImageView amountShareIcon,
      @NonNull ImageView underCodeBtnIcon, @NonNull ImageView codeBtnIcon,
      @NonNull ImageView dateBtnIcon, @NonNull ImageView holdVolShareIcon,
      @NonNull ImageView lineShareIcon, @NonNull ImageView termShareIcon,
      @NonNull ImageView trendShareIcon, @NonNull ImageView volShareIcon,
      @NonNull LinearLayout underCodeLayout, @NonNull LinearLayout codeLayout,
      @NonNull LinearLayout dateLayout, @NonNull LinearLayout codeInfoLayout,
      @NonNull LinearLayout trendViewLayout, @NonNull ProgressBar amountProgress,
      @NonNull ProgressBar holdVolProgress, @NonNull ProgressBar volProgress,
      @NonNull BondTrendChartView trendView, @NonNull TextView amountCallValue,
      @NonNull TextView amountPcr, @NonNull TextView amountPutValue, @NonNull TextView change,
      @NonNull TextView changeRate, @NonNull TextView holdPcr,
      @NonNull TextView holdVolCallValue, @NonNull TextView holdVolPutValue,
      @NonNull TextView name, @NonNull TextView optionUnderCode, @NonNull TextView optionCode,
      @NonNull TextView optionDate, @NonNull TextView price, @NonNull TextView volCallValue,
      @NonNull TextView volPcr, @NonNull TextView volPutValue,
      @NonNull BondOptionVolView amountVolView, @NonNull BondOptionLineChartView chartView,
      @NonNull BondOptionVolView holdVolView, @NonNull BondOptionTwoLineChartView termView,
      @NonNull BondOptionVolView volView) {
    this.rootLayout = rootLayout;
    this.amountShareIcon = amountShareIcon;
    this.amountVolView = amountVolView;
    this.amountProgress = amountProgress;
    this.amountCallValue = amountCallValue;
    this.amountPcr = amountPcr;
    this.amountPutValue = amountPutValue;
    this.change = change;
    this.changeRate = changeRate;
    this.codeInfoLayout = codeInfoLayout;
    this.chartView = chartView;
    this.holdVolView = holdVolView;
    this.holdVolShareIcon = holdVolShareIcon;
    this.holdVolProgress = holdVolProgress;
    this.volProgress = volProgress;
    this.holdPcr = holdPcr;
    this.holdVolCallValue = holdVolCallValue;
    this.holdVolPutValue = holdVolPutValue;
    this.lineShareIcon = lineShareIcon;
    this.name = name;
    this.termShareIcon = termShareIcon;
    this.termView = termView;
    this.trendShareIcon = trendShareIcon;
    this.trendView = trendView;
    this.trendViewLayout = trendViewLayout;
    this.optionUnderCode = optionUnderCode;
    this.underCodeLayout = underCodeLayout;
    this.underCodeBtnIcon = underCodeBtnIcon;
    this.optionCode = optionCode;
    this.codeLayout = codeLayout;
    this.codeBtnIcon = codeBtnIcon;
    this.optionDate = optionDate;
    this.dateLayout = dateLayout;
    this.dateBtnIcon = dateBtnIcon;
    this.price = price;
    this.volCallValue = volCallValue;
    this.volPcr = volPcr;
    this.volPutValue = volPutValue;
    this.volView = volView;
    this.volShareIcon = volShareIcon;
    this.settingIcon = settingIcon;
  }

  /**
   * Returns the stored root inside the same log-and-rethrow wrapping that every method here uses.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    try {
      try {
        return rootLayout;
      } catch (Throwable e) {
        // The throwable goes to the shared Logger under this class's fixed tag, and null is
        // returned in place of the view.
        Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.databinding.ActivityBondOptionAnalysisBinding", e);
        return null;
      }
    } catch (Throwable error) {
      // Reached only if the inner catch block itself throws, for example from the logger; rethrow
      // passes that throwable on unchanged, whether it is checked or not.
      throw rethrow(error);
    }
  }

  @Override
  @NonNull
  public View getRoot() {
    try {
      try {
        return getRootLayout();
      } catch (Throwable e) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.databinding.ActivityBondOptionAnalysisBinding", e);
        return null;
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  /**
   * Shorthand for inflate(inflater, null, false): the layout is inflated with no parent, so it is
   * not attached anywhere and gets no layout params from a parent.
   */
  @NonNull
  public static ActivityBondOptionAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    try {
      try {
        return inflate(inflater, null, false);
      } catch (Throwable e) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.databinding.ActivityBondOptionAnalysisBinding", e);
        return null;
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  /**
   * Inflates the layout and then binds it. On any failure, including a required id absent from the
   * inflated tree, the inner catch logs the error and returns null instead of throwing.
   */
  @NonNull
  public static ActivityBondOptionAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    try {
      try {
        // attachToRoot is false so that inflate returns the layout's own top view, which bind must
        // cast to LinearLayout; with true it would return parent instead. A non-null parent still
        // supplies layout params during inflation.
        View root = inflater.inflate(LayoutIds.activity_bond_option_analysis, parent, false);
        // If attachToParent is true and parent is null, addView throws NullPointerException, which
        // the catch below logs, so the result is null.
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
      } catch (Throwable e) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.databinding.ActivityBondOptionAnalysisBinding", e);
        return null;
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  /**
   * Builds the binding only if every required child of rootView is found. An absent view ends the
   * labelled block, and that view's resource name goes into a NullPointerException. Here that
   * exception is thrown inside the inner try, so it is logged like any other error and the caller
   * gets null, not the exception.
   */
  @NonNull
  public static ActivityBondOptionAnalysisBinding bind(@NonNull View rootView) {
    try {
      try {
        // id always holds the lookup in progress, so a missing view can be named below.
        int id;
        // A break skips the return at the end of the block. The first absent view stops the
        // search, so when several views are absent only the earliest one in this order is
        // reported.
        missingId: {
          id = ViewIds.id_setting;
          // findChildViewById searches the views under rootView for the id and returns null when
          // none matches. Its generic result is cast to the declared type, so a view of another
          // class under this id fails with ClassCastException, which is logged and gives null.
          ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
          if (settingIcon == null) {
            break missingId;
          }

          id = ViewIds.iv_amount_share;
          ImageView amountShareIcon = ViewBindings.findChildViewById(rootView, id);
          if (amountShareIcon == null) {
            break missingId;
          }

          id = ViewIds.iv_btn_option_underCode;
          ImageView underCodeBtnIcon = ViewBindings.findChildViewById(rootView, id);
          if (underCodeBtnIcon == null) {
            break missingId;
          }

          id = ViewIds.iv_btn_optioncode;
          ImageView codeBtnIcon = ViewBindings.findChildViewById(rootView, id);
          if (codeBtnIcon == null) {
            break missingId;
          }

          id = ViewIds.iv_btn_optiondate;
          ImageView dateBtnIcon = ViewBindings.findChildViewById(rootView, id);
          if (dateBtnIcon == null) {
            break missingId;
          }

          id = ViewIds.iv_hold_vol_share;
          ImageView holdVolShareIcon = ViewBindings.findChildViewById(rootView, id);
          if (holdVolShareIcon == null) {
            break missingId;
          }

          id = ViewIds.iv_line_share;
          ImageView lineShareIcon = ViewBindings.findChildViewById(rootView, id);
          if (lineShareIcon == null) {
            break missingId;
          }

          id = ViewIds.iv_term_share;
          ImageView termShareIcon = ViewBindings.findChildViewById(rootView, id);
          if (termShareIcon == null) {
            break missingId;
          }

          id = ViewIds.iv_trend_share;
          ImageView trendShareIcon = ViewBindings.findChildViewById(rootView, id);
          if (trendShareIcon == null) {
            break missingId;
          }

          id = ViewIds.iv_vol_share;
          ImageView volShareIcon = ViewBindings.findChildViewById(rootView, id);
          if (volShareIcon == null) {
            break missingId;
          }

          id = ViewIds.layout_option_underCode;
          LinearLayout underCodeLayout = ViewBindings.findChildViewById(rootView, id);
          if (underCodeLayout == null) {
            break missingId;
          }

          id = ViewIds.layout_optioncode;
          LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
          if (codeLayout == null) {
            break missingId;
          }

          id = ViewIds.layout_optiondate;
          LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
          if (dateLayout == null) {
            break missingId;
          }

          id = ViewIds.ll_code_info;
          LinearLayout codeInfoLayout = ViewBindings.findChildViewById(rootView, id);
          if (codeInfoLayout == null) {
            break missingId;
          }

          id = ViewIds.ll_trend_view;
          LinearLayout trendViewLayout = ViewBindings.findChildViewById(rootView, id);
          if (trendViewLayout == null) {
            break missingId;
          }

          id = ViewIds.pr_amount;
          ProgressBar amountProgress = ViewBindings.findChildViewById(rootView, id);
          if (amountProgress == null) {
            break missingId;
          }

          id = ViewIds.pr_hold_vol;
          ProgressBar holdVolProgress = ViewBindings.findChildViewById(rootView, id);
          if (holdVolProgress == null) {
            break missingId;
          }

          id = ViewIds.pr_vol;
          ProgressBar volProgress = ViewBindings.findChildViewById(rootView, id);
          if (volProgress == null) {
            break missingId;
          }

          id = ViewIds.trend_view;
          BondTrendChartView trendView = ViewBindings.findChildViewById(rootView, id);
          if (trendView == null) {
            break missingId;
          }

          id = ViewIds.tv_amount_call_value;
          TextView amountCallValue = ViewBindings.findChildViewById(rootView, id);
          if (amountCallValue == null) {
            break missingId;
          }

          id = ViewIds.tv_amount_pcr;
          TextView amountPcr = ViewBindings.findChildViewById(rootView, id);
          if (amountPcr == null) {
            break missingId;
          }

          id = ViewIds.tv_amount_put_value;
          TextView amountPutValue = ViewBindings.findChildViewById(rootView, id);
          if (amountPutValue == null) {
            break missingId;
          }

          id = ViewIds.tv_change;
          TextView change = ViewBindings.findChildViewById(rootView, id);
          if (change == null) {
            break missingId;
          }

          id = ViewIds.tv_change_rate;
          TextView changeRate = ViewBindings.findChildViewById(rootView, id);
          if (changeRate == null) {
            break missingId;
          }

          id = ViewIds.tv_hold_pcr;
          TextView holdPcr = ViewBindings.findChildViewById(rootView, id);
          if (holdPcr == null) {
            break missingId;
          }

          id = ViewIds.tv_hold_vol_call_value;
          TextView holdVolCallValue = ViewBindings.findChildViewById(rootView, id);
          if (holdVolCallValue == null) {
            break missingId;
          }

          id = ViewIds.tv_hold_vol_put_value;
          TextView holdVolPutValue = ViewBindings.findChildViewById(rootView, id);
          if (holdVolPutValue == null) {
            break missingId;
          }

          id = ViewIds.tv_name;
          TextView name = ViewBindings.findChildViewById(rootView, id);
          if (name == null) {
            break missingId;
          }

          id = ViewIds.tv_option_underCode;
          TextView optionUnderCode = ViewBindings.findChildViewById(rootView, id);
          if (optionUnderCode == null) {
            break missingId;
          }

          id = ViewIds.tv_optioncode;
          TextView optionCode = ViewBindings.findChildViewById(rootView, id);
          if (optionCode == null) {
            break missingId;
          }

          id = ViewIds.tv_optiondate;
          TextView optionDate = ViewBindings.findChildViewById(rootView, id);
          if (optionDate == null) {
            break missingId;
          }

          id = ViewIds.tv_price;
          TextView price = ViewBindings.findChildViewById(rootView, id);
          if (price == null) {
            break missingId;
          }

          id = ViewIds.tv_vol_call_value;
          TextView volCallValue = ViewBindings.findChildViewById(rootView, id);
          if (volCallValue == null) {
            break missingId;
          }

          id = ViewIds.tv_vol_pcr;
          TextView volPcr = ViewBindings.findChildViewById(rootView, id);
          if (volPcr == null) {
            break missingId;
          }

          id = ViewIds.tv_vol_put_value;
          TextView volPutValue = ViewBindings.findChildViewById(rootView, id);
          if (volPutValue == null) {
            break missingId;
          }

          id = ViewIds.view_amount_vol;
          BondOptionVolView amountVolView = ViewBindings.findChildViewById(rootView, id);
          if (amountVolView == null) {
            break missingId;
          }

          id = ViewIds.view_chart;
          BondOptionLineChartView chartView = ViewBindings.findChildViewById(rootView, id);
          if (chartView == null) {
            break missingId;
          }

          id = ViewIds.view_hold_vol;
          BondOptionVolView holdVolView = ViewBindings.findChildViewById(rootView, id);
          if (holdVolView == null) {
            break missingId;
          }

          id = ViewIds.view_term;
          BondOptionTwoLineChartView termView = ViewBindings.findChildViewById(rootView, id);
          if (termView == null) {
            break missingId;
          }

          id = ViewIds.view_vol;
          BondOptionVolView volView = ViewBindings.findChildViewById(rootView, id);
          if (volView == null) {
            break missingId;
          }

          // The cast assumes the layout's top view is a LinearLayout. The arguments follow the
          // lookup order above, which matches the constructor's parameter order.
          return new ActivityBondOptionAnalysisBinding((LinearLayout) rootView, settingIcon,
              amountShareIcon, underCodeBtnIcon, codeBtnIcon, dateBtnIcon, holdVolShareIcon,
              lineShareIcon, termShareIcon, trendShareIcon, volShareIcon, underCodeLayout,
              codeLayout, dateLayout, codeInfoLayout, trendViewLayout, amountProgress,
              holdVolProgress, volProgress, trendView, amountCallValue, amountPcr, amountPutValue,
              change, changeRate, holdPcr, holdVolCallValue, holdVolPutValue, name,
              optionUnderCode, optionCode, optionDate, price, volCallValue, volPcr, volPutValue,
              amountVolView, chartView, holdVolView, termView, volView);
        }
        // Reached only by a break. For example, if dateLayout is absent, id still holds
        // ViewIds.layout_optiondate here, and getResourceName turns it into the name used in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // This exception is thrown inside the inner try, so the catch just below logs it and bind
        // returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } catch (Throwable e) {
        // Catches the missing-view exception, a failed cast and any lookup error alike, logs it
        // under this class's tag and returns null.
        Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.databinding.ActivityBondOptionAnalysisBinding", e);
        return null;
      }
    } catch (Throwable error) {
      // Only a throwable raised by the logging step itself gets here; it leaves bind unchanged.
      throw rethrow(error);
    }
  }

  /**
   * Throws error unchanged while letting callers write throw rethrow(error). T is inferred as
   * RuntimeException at each call, so the compiler asks for no throws clause even for a checked
   * exception or an Error. The cast to T is unchecked and erased, so it cannot fail, and the
   * method never returns; the RuntimeException return type only makes the throw at the call site
   * compile.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable error) throws T {
    throw (T) error;
  }
}
