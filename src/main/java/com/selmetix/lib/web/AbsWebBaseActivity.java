/*
 * Base activity for web container screens: it turns WebMessage events into hook calls and sends
 * the hardware back key through the current web fragment before popping fragments.
 * receiverWebMessage maps type 1 to showWebPage, 3 to onBackRequested, 4 to onRefreshRequested and
 * 6 to onPageEventSix, and ignores every other type. The hooks are empty here, so subclasses
 * override only the ones they need. onKeyDown first asks the WebBaseFragment in WebIds.container
 * to step back in its own page history. Only when it can't does onBackPressed run, which finishes
 * the activity once a single back-stack entry remains.
 */
package com.selmetix.lib.web;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import logging.Logger2;

import com.selmetix.lib.common.base.PeacallSimpleActivity;
import com.selmetix.lib.messagechannel.event.WebMessage;
import com.selmetix.lib.messagechannel.processor.Receiver;
import com.selmetix.lib.messagechannel.util.ThreadType;

/**
 * 按 WebMessage 类型分发的 Web 容器基类
 */
public abstract class AbsWebBaseActivity extends PeacallSimpleActivity {

    public String TAG = "Loong/AbsWebBaseActivity";

    public void onBackRequested() {
    }

    public void onRefreshRequested() {
    }

    public void onPageEventSix() {

    }

    public void showWebPage(WebMessage webMessage) {
    }

    @Override
    public void onBackPressed() {
        // When the back stack holds exactly one entry (the single web page), the activity finishes
        // instead of popping it, which would leave the container empty.
        FragmentManager fm = getSupportFragmentManager();
        //退出活动
        if (fm.getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FragmentManager fm = getSupportFragmentManager();
            // The fragment now in the web container decides first whether its page history
            // consumes the key press.
            Fragment fragment = fm.findFragmentById(WebIds.container);
            if (fragment == null) {
                onBackPressed();
            } else if (fragment instanceof WebBaseFragment) {
                if (!((WebBaseFragment) fragment).goBack()) {
                    onBackPressed();
                }
            }
            // Returning true marks the key as consumed, including for a fragment of any other
            // type, where no action is taken.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Delivered on ThreadType.MAIN, so the hooks may touch views directly.
     */
    @Receiver(threadType = ThreadType.MAIN)
    public void receiverWebMessage(WebMessage message) {
        Logger2.d(TAG, "receiverWebMessage MessageType:" + message.getMessageType());
        if (message.getMessageType() == 1) {
            showWebPage(message);
        } else if (message.getMessageType() == 3) {
            onBackRequested();
        } else if (message.getMessageType() == 4) {
            onRefreshRequested();
        } else if (message.getMessageType() == 6) {
            onPageEventSix();
        }
    }

}
