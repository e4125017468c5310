/*
 * Binds a FrameLayout root holding a content layout, a card, a RecyclerView and a view-more row,
 * and offers only bind, for a view that is already inflated. bind looks the four children up by id
 * in order, quits at the first absent one and throws a NullPointerException with its resource
 * name. Any throwable is logged under this class's tag and rethrown.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.log.log1.Logger;

import app.ids.ViewIds;

public final class ViewPageStockHotSearchBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayoutCompat contentLayout;

    @NonNull
    public final CardView layoutCard;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout viewMore;

    public ViewPageStockHotSearchBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayoutCompat contentLayout, @NonNull CardView layoutCard,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayout viewMore) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.layoutCard = layoutCard;
        this.recyclerView = recyclerView;
        this.viewMore = viewMore;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        try {
            return rootView;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.main.databinding.ViewPageStockHotSearchBinding", e);
            return null;
        }
    }

    @NonNull
    public static ViewPageStockHotSearchBinding bind(@NonNull View rootView) {
        try {
            // Each lookup writes its id here first, so the message after a break names exactly the
            // child that failed.
            int id;
            missingId: {
                // Example: if recycler_view alone is missing, content_layout and layout_card are
                // found, the block exits at the third check and view_more is never looked up.
                id = ViewIds.content_layout;
                LinearLayoutCompat contentLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                if (contentLayout == null) {
                    break missingId;
                }

                id = ViewIds.layout_card;
                CardView layoutCard = (CardView) ViewBindings.findChildViewById(rootView, id);
                if (layoutCard == null) {
                    break missingId;
                }

                id = ViewIds.recycler_view;
                // A view under recycler_view that is not a RecyclerView throws ClassCastException
                // here, which the catch logs and rethrows instead of reporting the view as
                // missing.
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (recyclerView == null) {
                    break missingId;
                }

                id = ViewIds.view_more;
                LinearLayout viewMore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (viewMore == null) {
                    break missingId;
                }

                // All four children were found, but the FrameLayout cast on the root can still
                // throw, and the catch logs and rethrows it.
                return new ViewPageStockHotSearchBinding((FrameLayout) rootView, contentLayout, layoutCard, recyclerView,
                        viewMore);
            }
            // Reached only by a break; the resource name read here fills the exception message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.main.databinding.ViewPageStockHotSearchBinding", e);
            throw e;
        }
    }
}
