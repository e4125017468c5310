/*
 * Binds the four child views that R.layout.f5_view_super_handicap adds into a caller-supplied
 * parent. Unlike the other bindings, inflate attaches the layout's views straight into the parent
 * and then binds against the parent itself, so the parent becomes rootView and there is no typed
 * root accessor. bind looks up each child by id in a fixed order and builds the holder only when
 * all are found; any Throwable is logged and turned into a null return.
 */
package f5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.selmetix.log.log1.Logger;

import f5.R;

public final class F5ViewSuperHandicapBinding implements ViewBinding {
  /**
   * A plain View, because the root is whatever parent or view was given to bind rather than a view
   * created from the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView collapse;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView iconCollapse;

  @NonNull
  public final TabLayout tlSuperHandicap;

  /**
   * Stores the views unchecked; bind is where presence and types are verified.
   */
  public F5ViewSuperHandicapBinding(@NonNull View rootView, @NonNull TextView collapse,
      @NonNull FrameLayout flContainer, @NonNull ImageView iconCollapse,
      @NonNull TabLayout tlSuperHandicap) {
    this.rootView = rootView;
    this.collapse = collapse;
    this.flContainer = flContainer;
    this.iconCollapse = iconCollapse;
    this.tlSuperHandicap = tlSuperHandicap;
  }

  @Override
  @NonNull
  public View getRoot() {
      try {
          return rootView;
      } catch (Throwable e3) {
          Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.F5ViewSuperHandicapBinding",e3);
          return null;
      }
  }

  @NonNull
  public static F5ViewSuperHandicapBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
      try {
          // Turns a null parent into a NullPointerException with message "parent" before
          // inflation, which the catch then logs and maps to null.
          if (parent == null) {
              throw new NullPointerException("parent");
          }
          // The two-argument inflate with a non-null root attaches the layout to parent, so its
          // views become parent's children; the return value is unused because bind works from
          // parent, under which all lookups then search.
          inflater.inflate(R.layout.f5_view_super_handicap, parent);
          return bind(parent);
      } catch (Throwable e3) {
          Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.F5ViewSuperHandicapBinding",e3);
          return null;
      }
  }

  @NonNull
  public static F5ViewSuperHandicapBinding bind(@NonNull View rootView) {
      try {
          // On the first missing child, id holds its resource id for the error message.
          int id;
          missingId:
              {
                  // The order decides which id is reported: with collapse present but fl_container
                  // absent, id stays R.id.fl_container when the block is left.
                  id = R.id.collapse;
                  TextView collapse = ViewBindings.findChildViewById(rootView, id);
                  if (collapse == null) {
                      break missingId;
                  }

                  id = R.id.fl_container;
                  FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
                  if (flContainer == null) {
                      break missingId;
                  }

                  // A child at this id must be an ImageView; another class throws
                  // ClassCastException on assignment and bind returns null.
                  id = R.id.iconCollapse;
                  ImageView iconCollapse = ViewBindings.findChildViewById(rootView, id);
                  if (iconCollapse == null) {
                      break missingId;
                  }

                  id = R.id.tl_super_handicap;
                  TabLayout tlSuperHandicap = ViewBindings.findChildViewById(rootView, id);
                  if (tlSuperHandicap == null) {
                      break missingId;
                  }

                  // rootView is passed without a cast, so any View is accepted as the root.
                  return new F5ViewSuperHandicapBinding(rootView, collapse, flContainer, iconCollapse,
                          tlSuperHandicap);
              }
          String name = rootView.getResources().getResourceName(id);
          // Thrown inside the try and caught right below, so the caller receives null, not this
          // exception.
          throw new NullPointerException("Missing required view with ID: ".concat(name));
      } catch (Throwable e3) {
          Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.F5ViewSuperHandicapBinding",e3);
          return null;
      }
  }
}
