/*
 * Collects the views of R.layout.f5_info_company_introduction_view into one immutable holder,
 * built either by inflate or by bind on an existing root. inflate creates the tree and passes its
 * root to bind, which uses the root itself for two of the fields and looks up every other child by
 * id in a fixed order, stopping at the first absent one. Every method wraps its work in a catch
 * for any Throwable that logs under a fixed tag string and returns null, so a failed inflation, a
 * wrong root type or a missing child all end as a null result rather than an exception.
 */
package f5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.f5.view.ExpandableTextView;
import com.selmetix.log.log1.Logger;

import f5.R;

public final class F5InfoCompanyIntroductionViewBinding implements ViewBinding {
    /**
     * The root passed to bind; when built through bind it is the same object as
     * companyInfoStockDiffNormalLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Not looked up by id: bind fills it with the root view itself, so it refers to the whole
     * layout rather than to a child.
     */
    @NonNull
    public final LinearLayout companyInfoStockDiffNormalLayout;

    @NonNull
    public final LinearLayout companyInfoStockDiffLayout;

    @NonNull
    public final ImageView industryOpen;

    /**
     * bind needs the child with id info_layout to be a ConstraintLayout; a view of another class
     * at that id makes the assignment throw ClassCastException inside the try.
     */
    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final LinearLayout layoutHoldCompany;

    @NonNull
    public final LinearLayout layoutIndustrial;

    @NonNull
    public final ImageView managerImg;

    @NonNull
    public final LinearLayout marketMakerLl;

    @NonNull
    public final TextView rpTagId;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvHolderCompany;

    @NonNull
    public final TextView tvHolderController;

    @NonNull
    public final TextView tvHolderName;

    @NonNull
    public final TextView tvIndustrialCount;

    @NonNull
    public final TextView tvIndustrialInfo;

    /**
     * Must be the custom ExpandableTextView, not a plain TextView, for bind to succeed.
     */
    @NonNull
    public final ExpandableTextView tvMarketMaker;

    @NonNull
    public final TextView tvMarketMakerCount;

    @NonNull
    public final TextView tvName;

    /**
     * Declared with its fully qualified type; bind needs the child at tv_profile to be exactly
     * this class or a subclass.
     */
    @NonNull
    public final ui.wui.text.WindTextView tvProfile;

    @NonNull
    public final LinearLayout viewMarketMaker;

    @NonNull
    public final LinearLayout viewToggleWrapper;

    /**
     * Assigns each argument to its field with no null or type checks, so a direct caller is
     * responsible for passing the same views bind would find.
     */
    public F5InfoCompanyIntroductionViewBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout companyInfoStockDiffNormalLayout,
        @NonNull LinearLayout companyInfoStockDiffLayout, @NonNull ImageView industryOpen,
        @NonNull ConstraintLayout infoLayout, @NonNull ImageView ivMore,
        @NonNull LinearLayout layoutHoldCompany, @NonNull LinearLayout layoutIndustrial,
        @NonNull ImageView managerImg, @NonNull LinearLayout marketMakerLl, @NonNull TextView rpTagId,
        @NonNull TextView tvAddress, @NonNull TextView tvHolderCompany,
        @NonNull TextView tvHolderController, @NonNull TextView tvHolderName,
        @NonNull TextView tvIndustrialCount, @NonNull TextView tvIndustrialInfo,
        @NonNull ExpandableTextView tvMarketMaker, @NonNull TextView tvMarketMakerCount,
        @NonNull TextView tvName, @NonNull ui.wui.text.WindTextView tvProfile,
        @NonNull LinearLayout viewMarketMaker, @NonNull LinearLayout viewToggleWrapper) {
        this.rootView = rootView;
        this.companyInfoStockDiffNormalLayout = companyInfoStockDiffNormalLayout;
        this.companyInfoStockDiffLayout = companyInfoStockDiffLayout;
        this.industryOpen = industryOpen;
        this.infoLayout = infoLayout;
        this.ivMore = ivMore;
        this.layoutHoldCompany = layoutHoldCompany;
        this.layoutIndustrial = layoutIndustrial;
        this.managerImg = managerImg;
        this.marketMakerLl = marketMakerLl;
        this.rpTagId = rpTagId;
        this.tvAddress = tvAddress;
        this.tvHolderCompany = tvHolderCompany;
        this.tvHolderController = tvHolderController;
        this.tvHolderName = tvHolderName;
        this.tvIndustrialCount = tvIndustrialCount;
        this.tvIndustrialInfo = tvIndustrialInfo;
        this.tvMarketMaker = tvMarketMaker;
        this.tvMarketMakerCount = tvMarketMakerCount;
        this.tvName = tvName;
        this.tvProfile = tvProfile;
        this.viewMarketMaker = viewMarketMaker;
        this.viewToggleWrapper = viewToggleWrapper;
    }

    /**
     * Typed accessor for the root; it reads the field without any lookup.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        try {
            return rootView;
        } catch (Throwable e3) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.F5InfoCompanyIntroductionViewBinding",e3);
            return null;
        }
    }

    /**
     * Returns the same LinearLayout as getRootLayout, typed as View to satisfy ViewBinding.
     */
    @Override
    @NonNull
    public View getRoot() {
        try {
            return getRootLayout();
        } catch (Throwable e3) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.F5InfoCompanyIntroductionViewBinding",e3);
            return null;
        }
    }

    @NonNull
    public static F5InfoCompanyIntroductionViewBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        try {
            // Attach is false so inflate returns the layout root rather than the parent, while
            // parent, if given, still supplies its layout params.
            View root = inflater.inflate(R.layout.f5_info_company_introduction_view, parent, false);
            // A null parent with attachToParent true makes addView throw; the catch logs it and
            // inflate returns null.
            if (attachToParent) {
                parent.addView(root);
            }
            // Whatever bind returns, including null after one of its own failures, is passed
            // through unchanged.
            return bind(root);
        } catch (Throwable e3) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.F5InfoCompanyIntroductionViewBinding",e3);
            return null;
        }
    }

    @NonNull
    public static F5InfoCompanyIntroductionViewBinding bind(@NonNull View rootView) {
        try {
            // On the first missing child, id holds its resource id for the error message.
            int id;
            // Leaving this labeled block with break skips the constructor call and falls through
            // to the error path below; finishing every lookup returns from inside the block
            // instead.
            missingId:
            {
                // If the root is not a LinearLayout this first cast throws ClassCastException
                // before any child lookup runs; id is still unassigned then, which is harmless
                // because the catch never reads it.
                LinearLayout companyInfoStockDiffNormalLayout = (LinearLayout) rootView;
                // From here each step stores the id before looking it up, so that on a break id
                // names exactly the child that was not found.
                id = R.id.company_info_stock_diff_layout;
                // The lookup is generic, so its result is cast to the declared type on assignment;
                // a view of a different class at this id throws ClassCastException instead of
                // breaking out with the missing-view message.
                LinearLayout companyInfoStockDiffLayout = ViewBindings.findChildViewById(rootView, id);
                if (companyInfoStockDiffLayout == null) {
                    break missingId;
                }

                id = R.id.industry_open;
                ImageView industryOpen = ViewBindings.findChildViewById(rootView, id);
                if (industryOpen == null) {
                    break missingId;
                }

                id = R.id.info_layout;
                ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
                if (infoLayout == null) {
                    break missingId;
                }

                id = R.id.iv_more;
                ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
                if (ivMore == null) {
                    break missingId;
                }

                id = R.id.layout_hold_company;
                LinearLayout layoutHoldCompany = ViewBindings.findChildViewById(rootView, id);
                if (layoutHoldCompany == null) {
                    break missingId;
                }

                id = R.id.layout_industrial;
                LinearLayout layoutIndustrial = ViewBindings.findChildViewById(rootView, id);
                if (layoutIndustrial == null) {
                    break missingId;
                }

                id = R.id.manager_img;
                ImageView managerImg = ViewBindings.findChildViewById(rootView, id);
                if (managerImg == null) {
                    break missingId;
                }

                id = R.id.market_maker_ll;
                LinearLayout marketMakerLl = ViewBindings.findChildViewById(rootView, id);
                if (marketMakerLl == null) {
                    break missingId;
                }

                // Worked case: if every lookup up to market_maker_ll succeeds but rp_tag_id is
                // absent, id is left at R.id.rp_tag_id, the remaining twelve lookups never run,
                // and the message names that id.
                id = R.id.rp_tag_id;
                TextView rpTagId = ViewBindings.findChildViewById(rootView, id);
                if (rpTagId == null) {
                    break missingId;
                }

                id = R.id.tv_address;
                TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
                if (tvAddress == null) {
                    break missingId;
                }

                id = R.id.tv_holder_company;
                TextView tvHolderCompany = ViewBindings.findChildViewById(rootView, id);
                if (tvHolderCompany == null) {
                    break missingId;
                }

                id = R.id.tv_holder_controller;
                TextView tvHolderController = ViewBindings.findChildViewById(rootView, id);
                if (tvHolderController == null) {
                    break missingId;
                }

                id = R.id.tv_holder_name;
                TextView tvHolderName = ViewBindings.findChildViewById(rootView, id);
                if (tvHolderName == null) {
                    break missingId;
                }

                id = R.id.tv_industrial_count;
                TextView tvIndustrialCount = ViewBindings.findChildViewById(rootView, id);
                if (tvIndustrialCount == null) {
                    break missingId;
                }

                id = R.id.tv_industrial_info;
                TextView tvIndustrialInfo = ViewBindings.findChildViewById(rootView, id);
                if (tvIndustrialInfo == null) {
                    break missingId;
                }

                // The only child checked against ExpandableTextView, so a plain TextView at
                // tv_market_maker in the layout ends in ClassCastException here.
                id = R.id.tv_market_maker;
                ExpandableTextView tvMarketMaker = ViewBindings.findChildViewById(rootView, id);
                if (tvMarketMaker == null) {
                    break missingId;
                }

                id = R.id.tv_market_maker_count;
                TextView tvMarketMakerCount = ViewBindings.findChildViewById(rootView, id);
                if (tvMarketMakerCount == null) {
                    break missingId;
                }

                id = R.id.tv_name;
                TextView tvName = ViewBindings.findChildViewById(rootView, id);
                if (tvName == null) {
                    break missingId;
                }

                id = R.id.tv_profile;
                ui.wui.text.WindTextView tvProfile = ViewBindings.findChildViewById(rootView, id);
                if (tvProfile == null) {
                    break missingId;
                }

                id = R.id.view_market_maker;
                LinearLayout viewMarketMaker = ViewBindings.findChildViewById(rootView, id);
                if (viewMarketMaker == null) {
                    break missingId;
                }

                // Last lookup; only when it is found does control reach the constructor below.
                id = R.id.view_toggle_wrapper;
                LinearLayout viewToggleWrapper = ViewBindings.findChildViewById(rootView, id);
                if (viewToggleWrapper == null) {
                    break missingId;
                }

                // Arguments follow the constructor's parameter order, with the root passed twice:
                // once as rootView and once as companyInfoStockDiffNormalLayout.
                return new F5InfoCompanyIntroductionViewBinding((LinearLayout) rootView, companyInfoStockDiffNormalLayout,
                        companyInfoStockDiffLayout, industryOpen, infoLayout, ivMore, layoutHoldCompany,
                        layoutIndustrial, managerImg, marketMakerLl, rpTagId, tvAddress, tvHolderCompany,
                        tvHolderController, tvHolderName, tvIndustrialCount, tvIndustrialInfo, tvMarketMaker,
                        tvMarketMakerCount, tvName, tvProfile, viewMarketMaker, viewToggleWrapper);
            }
            // Reached only through one of the breaks above; getResourceName maps the stored
            // numeric id to its full resource name for the message.
            String name = rootView.getResources().getResourceName(id);
            // Thrown inside the same try, so the catch below logs it and the caller gets null
            // rather than this exception.
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        } catch (Throwable e3) {
            // Catches every Throwable from the casts, the lookups and the missing-view exception
            // alike, so bind never throws to its caller.
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.F5InfoCompanyIntroductionViewBinding",e3);
            return null;
        }
    }
}
