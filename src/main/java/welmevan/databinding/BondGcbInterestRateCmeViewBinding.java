/*
 * Binds a layout whose LinearLayout root holds a RecyclerView, a header LinearLayout and a
 * TextView for the empty state, using the same inflate, bind and log-then-null wrapping as the
 * analysis binding. Unlike that binding, bind lets its own missing-view NullPointerException reach
 * the caller instead of logging it and returning null.
 */
package welmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welmevan.bridge.LayoutIds;
import res.ViewIds;

import com.selmetix.log.log1.Logger;

public final class BondGcbInterestRateCmeViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView rateList;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * After the root, the parameters are rateList, headerLayout and emptyText; bind passes the views
   * by position in that order.
   */
  public BondGcbInterestRateCmeViewBinding(@NonNull LinearLayout rootLayout,
      @NonNull RecyclerView rateList, @NonNull LinearLayout headerLayout,
      @NonNull TextView emptyText) {
    this.rootLayout = rootLayout;
    this.rateList = rateList;
    this.headerLayout = headerLayout;
    this.emptyText = emptyText;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    try {
      try {
        return rootLayout;
      } catch (Throwable e) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.databinding.BondGcbInterestRateCmeViewBinding", e);
        return null;
      }
    } catch (Throwable error) {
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
        Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.databinding.BondGcbInterestRateCmeViewBinding", e);
        return null;
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  /**
   * A missing view thrown out of bind is caught here like any other error, so through inflate it
   * is logged and null is returned, while a direct bind call throws.
   */
  @NonNull
  public static BondGcbInterestRateCmeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    try {
      try {
        View root = inflater.inflate(LayoutIds.bond_gcb_interest_rate_cme_view, parent, false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
      } catch (Throwable e) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.databinding.BondGcbInterestRateCmeViewBinding", e);
        return null;
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  @NonNull
  public static BondGcbInterestRateCmeViewBinding bind(@NonNull View rootView) {
    try {
      try {
        // id always holds the lookup in progress, so a missing view can be named below.
        int id;
        missingId: {
          id = ViewIds.id_rate_list_view;
          RecyclerView rateList = ViewBindings.findChildViewById(rootView, id);
          if (rateList == null) {
            break missingId;
          }

          id = ViewIds.llHeader;
          LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
          if (headerLayout == null) {
            break missingId;
          }

          id = ViewIds.tv_empty;
          TextView emptyText = ViewBindings.findChildViewById(rootView, id);
          if (emptyText == null) {
            break missingId;
          }

          return new BondGcbInterestRateCmeViewBinding((LinearLayout) rootView, rateList,
              headerLayout, emptyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } catch (Throwable e) {
        // The exception built just above is recognised by its type and message prefix and thrown
        // again; String.valueOf keeps a null message from throwing. Any other throwable, such as a
        // ClassCastException from a non-LinearLayout root, is logged, and null is returned.
        if (e instanceof NullPointerException
            && String.valueOf(e.getMessage()).startsWith("Missing required view with ID: ")) {
          // Throwing from inside this catch lands in the outer catch, which passes it through
          // rethrow unchanged.
          throw e;
        }
        Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.databinding.BondGcbInterestRateCmeViewBinding", e);
        return null;
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  /**
   * Same unchecked rethrow helper as in the analysis binding: it never returns, and its return
   * type only lets callers write throw rethrow(error).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable error) throws T {
    throw (T) error;
  }
}
