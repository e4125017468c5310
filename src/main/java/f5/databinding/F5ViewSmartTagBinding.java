/*
 * Holds the two required child views of R.layout.f5_view_smart_tag together with its FrameLayout
 * root. inflate builds the tree and passes its root to bind, which looks up both children by id in
 * order and constructs the holder only when both exist. Any Throwable in these methods is logged
 * under a fixed tag and turned into a null return.
 */
package f5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.log.log1.Logger;
import com.selmetix.view.flex.WFlexLayout;

import f5.R;

public final class F5ViewSmartTagBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WFlexLayout flowLayout;

  @NonNull
  public final TextView noDataTip;

  /**
   * Keeps the given views as they are; bind is the path that checks their presence and types.
   */
  public F5ViewSmartTagBinding(@NonNull FrameLayout rootView, @NonNull WFlexLayout flowLayout,
      @NonNull TextView noDataTip) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.noDataTip = noDataTip;
  }

  @NonNull
  public FrameLayout getRootLayout() {
      try {
          return rootView;
      } catch (Throwable e3) {
          Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.F5ViewSmartTagBinding",e3);
          return null;
      }
  }

  @Override
  @NonNull
  public View getRoot() {
      try {
          // Same object as getRootLayout, widened to View for ViewBinding.
          return getRootLayout();
      } catch (Throwable e3) {
          Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.F5ViewSmartTagBinding",e3);
          return null;
      }
  }

  @NonNull
  public static F5ViewSmartTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      try {
          // Attach is false so the call returns the layout root, not the parent; attaching is done
          // separately below when requested.
          View root = inflater.inflate(R.layout.f5_view_smart_tag, parent, false);
          // Needs a non-null parent; otherwise addView throws and inflate returns null through the
          // catch.
          if (attachToParent) {
              parent.addView(root);
          }
          return bind(root);
      } catch (Throwable e3) {
          Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.F5ViewSmartTagBinding",e3);
          return null;
      }
  }

  @NonNull
  public static F5ViewSmartTagBinding bind(@NonNull View rootView) {
      try {
          // On the first missing child, id holds its resource id for the error message.
          int id;
          missingId:
              {
                  // flow_layout is checked first, so if both children are missing the message
                  // names flow_layout, not no_data_tip.
                  id = R.id.flow_layout;
                  // A child at this id that is not a WFlexLayout throws ClassCastException on
                  // assignment, which ends in the catch rather than in the missing-view message.
                  WFlexLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
                  if (flowLayout == null) {
                      break missingId;
                  }

                  id = R.id.no_data_tip;
                  TextView noDataTip = ViewBindings.findChildViewById(rootView, id);
                  if (noDataTip == null) {
                      break missingId;
                  }

                  // The cast needs the root to be a FrameLayout; any other root type ends in the
                  // catch and a null result.
                  return new F5ViewSmartTagBinding((FrameLayout) rootView, flowLayout, noDataTip);
              }
          String name = rootView.getResources().getResourceName(id);
          // Thrown and caught within the same method, so callers see a logged null instead of this
          // exception.
          throw new NullPointerException("Missing required view with ID: ".concat(name));
      } catch (Throwable e3) {
          Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.F5ViewSmartTagBinding",e3);
          return null;
      }
  }
}
