package com.selmetix.lib.pui.sheet;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * A panel that slides in over a page: a fragment added into the view that attachContentId() names,
 * on a back stack entry whose name starts with STACK and equals its tag, so the page's back key
 * dismisses it. The default view is a dimmed mask (a tap on it dismisses) holding a
 * RelativeLayout panel that buildContent fills; subclasses may make their own view and return the
 * part that moves from getSheetContent(). dismiss() slides the panel out first;
 * dismissImmediately() removes it at once. onDismiss() runs once when the sheet is removed.
 */
public abstract class BaseSheet extends Fragment {

    public static final String STACK = "ActionSheetStack";

    private static final long ANIM_DURATION = 250L;
    private static int counter;

    private RelativeLayout panel;
    private String stackName;
    private boolean dismissing;
    private boolean dismissed;

    /** Fills the panel; null leaves it empty. */
    public abstract View buildContent(RelativeLayout container, LayoutInflater inflater);

    /** Where the sheet's own slide starts: the panel's offset while hidden. */
    protected abstract void hideOffset(View content, float[] outTranslation);

    /** The view that the sheet is added into. */
    public int attachContentId() {
        return android.R.id.content;
    }

    /** The part of the sheet that slides in and out. */
    public ViewGroup getSheetContent() {
        return panel;
    }

    /** How the panel sits in the mask (gravity and size). */
    protected abstract FrameLayout.LayoutParams panelLayoutParams();

    /** Hook for the transaction that shows the sheet; returns it. */
    public FragmentTransaction setCustomAnimations(FragmentTransaction ft) {
        return ft;
    }

    /** Runs each time the sheet resumes. */
    public void onSheetResume() {
    }

    /** Runs once when the sheet has been removed. */
    public void onDismiss() {
    }

    public void show(FragmentManager fm) {
        if (fm == null || isAdded() || fm.isStateSaved()) {
            return;
        }
        stackName = STACK + "_" + getClass().getSimpleName() + "_" + (++counter);
        dismissing = false;
        dismissed = false;
        FragmentTransaction ft = setCustomAnimations(fm.beginTransaction());
        ft.add(attachContentId(), this, stackName)
                .addToBackStack(stackName)
                .commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout mask = new FrameLayout(inflater.getContext());
        mask.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mask.setBackgroundColor(Color.argb(0x66, 0, 0, 0));
        mask.setClickable(true);
        mask.setOnClickListener(v -> dismiss());
        panel = new RelativeLayout(inflater.getContext());
        panel.setClickable(true);
        View content = buildContent(panel, inflater);
        if (content != null) {
            panel.addView(content);
        }
        mask.addView(panel, panelLayoutParams());
        panel.setVisibility(View.INVISIBLE);
        return mask;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.post(() -> {
            ViewGroup content = getSheetContent();
            if (content == null || dismissing) {
                return;
            }
            float[] from = new float[2];
            hideOffset(content, from);
            content.setTranslationX(from[0]);
            content.setTranslationY(from[1]);
            content.setVisibility(View.VISIBLE);
            content.animate().translationX(0f).translationY(0f).setDuration(ANIM_DURATION).start();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        onSheetResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Popped off its back stack directly (a page's back key): it is dismissed all the same.
        if (isRemoving() && !dismissed) {
            dismissed = true;
            onDismiss();
        }
    }

    /** Slides the panel out, then removes the sheet. */
    public void dismiss() {
        if (dismissing || !isAdded()) {
            return;
        }
        dismissing = true;
        ViewGroup content = getSheetContent();
        if (content == null || content.getVisibility() != View.VISIBLE) {
            remove();
            return;
        }
        float[] to = new float[2];
        hideOffset(content, to);
        content.animate().translationX(to[0]).translationY(to[1]).setDuration(ANIM_DURATION)
                .withEndAction(this::remove).start();
    }

    /** Removes the sheet at once, without sliding. */
    public void dismissImmediately() {
        if (!isAdded()) {
            return;
        }
        dismissing = true;
        remove();
    }

    private void remove() {
        if (dismissed || !isAdded()) {
            return;
        }
        dismissed = true;
        FragmentManager fm = getParentFragmentManager();
        if (stackName != null && !fm.isStateSaved()) {
            fm.popBackStack(stackName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            fm.beginTransaction().remove(this).commitAllowingStateLoss();
        }
        onDismiss();
    }
}
