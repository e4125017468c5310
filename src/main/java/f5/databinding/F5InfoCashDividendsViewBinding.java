/*
 * Holds the required views of R.layout.f5_info_cash_dividends_view together with its LinearLayout
 * root. inflate creates the view tree and hands its root to bind, which finds each required child
 * by id in a fixed order and wraps them with the root in an immutable holder. Every method catches
 * any Throwable, logs it under a fixed tag string and returns null instead of rethrowing, so
 * callers must be ready for a null binding or root.
 */
package f5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.f5.base.weight.F5LiveLinearLayout;
import com.selmetix.log.log1.Logger;

import f5.R;

public final class F5InfoCashDividendsViewBinding implements ViewBinding {
  /**
   * The view that bind was given as root; both root getters return this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView infoChangeDetail;

  @NonNull
  public final F5LiveLinearLayout infoContentContainer;

  @NonNull
  public final LinearLayout infoTitleContainer;

  /**
   * Stores the given views as they are, with no lookup or checks, so a direct caller must supply
   * views that match the layout.
   */
  public F5InfoCashDividendsViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView infoChangeDetail, @NonNull F5LiveLinearLayout infoContentContainer,
      @NonNull LinearLayout infoTitleContainer) {
    this.rootView = rootView;
    this.infoChangeDetail = infoChangeDetail;
    this.infoContentContainer = infoContentContainer;
    this.infoTitleContainer = infoTitleContainer;
  }

  @NonNull
  public LinearLayout getRootLayout() {
      try {
          return rootView;
      } catch (Throwable e3) {
          Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.F5InfoCashDividendsViewBinding",e3);
          return null;
      }
  }

  @Override
  @NonNull
  public View getRoot() {
      // Returns the same object as getRootLayout, widened to View for the ViewBinding interface.
      try {
          return getRootLayout();
      } catch (Throwable e3) {
          Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.F5InfoCashDividendsViewBinding",e3);
          return null;
      }
  }

  @NonNull
  public static F5InfoCashDividendsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      try {
          // Attach is false so the call returns the layout's own root rather than the parent;
          // parent is still passed so the root can take layout params from it.
          View root = inflater.inflate(R.layout.f5_info_cash_dividends_view, parent, false);
          // Attaching needs a non-null parent; with null, addView throws and the catch below turns
          // that into a logged null result.
          if (attachToParent) {
              parent.addView(root);
          }
          return bind(root);
      } catch (Throwable e3) {
          Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.F5InfoCashDividendsViewBinding",e3);
          return null;
      }
  }

  @NonNull
  public static F5InfoCashDividendsViewBinding bind(@NonNull View rootView) {
      try {
          // On the first missing child, id holds its resource id for the error message.
          int id;
          missingId:
              {
                  // Lookups run in this order and the first absent child stops the rest, so the
                  // reported id is always the earliest missing one; for example, if
                  // info_change_detail exists but info_content_container does not, id still holds
                  // R.id.info_content_container when the block is left.
                  id = R.id.info_change_detail;
                  TextView infoChangeDetail = ViewBindings.findChildViewById(rootView, id);
                  if (infoChangeDetail == null) {
                      break missingId;
                  }

                  id = R.id.info_content_container;
                  F5LiveLinearLayout infoContentContainer = ViewBindings.findChildViewById(rootView, id);
                  if (infoContentContainer == null) {
                      break missingId;
                  }

                  id = R.id.info_title_container;
                  LinearLayout infoTitleContainer = ViewBindings.findChildViewById(rootView, id);
                  if (infoTitleContainer == null) {
                      break missingId;
                  }

                  // The cast needs the root to be a LinearLayout; any other type throws
                  // ClassCastException, which the catch logs before returning null.
                  return new F5InfoCashDividendsViewBinding((LinearLayout) rootView, infoChangeDetail,
                          infoContentContainer, infoTitleContainer);
              }
          // getResourceName turns the numeric id into its full package:type/name form for the
          // message.
          String name = rootView.getResources().getResourceName(id);
          // Raised inside the try, so it is caught right below and never reaches the caller, who
          // only sees null.
          throw new NullPointerException("Missing required view with ID: ".concat(name));
      } catch (Throwable e3) {
          Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.F5InfoCashDividendsViewBinding",e3);
          return null;
      }
  }
}
