/*
 * Hosts an H5 page in a fragment and manages its message channel. On first creation the launching
 * Intent's extras are wrapped in a type-1 WebMessage and fed to receiverWebMessage, so showWebPage
 * adds a RtcWebHeaderFragment when "has_fragment_head" is true and a RtcWebFragment otherwise. The
 * activity is registered on MessageChannel only between onResume and onPause, so channel messages
 * reach it only while it is in the foreground. As UplinkHost, it answers the header fragment's
 * uplink click by calling the top-link API with the same extras, then finishes with RESULT_OK when
 * the callback arrives.
 */
package com.selmetix.lib.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import logging.Logger2;

import com.selmetix.lib.messagechannel.event.WebMessage;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.peacall.network.Ignored;

import callback.ResultCallback;
import router.LiveRouter;

/**
 * rtc 套壳H5  使用fragment
 * 负责通道管理
 */
public class MeetingMiddleWebActivity extends AbsWebBaseActivity implements RtcWebHeaderFragment.UplinkHost {

    public String TAG2 = "Loong/MeetingMiddleWebActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(WebLayouts.activity_rtc);
        // Dispatch runs only on a fresh start, because after recreation the fragment manager
        // restores the existing fragment and a second dispatch would stack another page.
        if (savedInstanceState == null) {
            dispatchIntentMessage(getIntent());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showWebPage(WebMessage webMessage) {
        FragmentManager fm = getSupportFragmentManager();
        if (webMessage.getMessageType() == 1) {
            Bundle bundle = webMessage.getArguments();
            boolean flag = bundle.getBoolean("has_fragment_head", false);//显示容器的头
            WebBaseFragment fragment = flag ? new RtcWebHeaderFragment() : new RtcWebFragment();
            // The whole message bundle, "has_fragment_head" included, becomes the fragment's
            // arguments.
            fragment.setArguments(webMessage.getArguments());
            // Adding to the back stack makes the first page count as one entry, which is what the
            // base onBackPressed checks before it finishes instead of popping.
            // commitAllowingStateLoss lets the commit go through even after state has been saved.
            fm.beginTransaction()
                    .addToBackStack("meeting")
                    .add(WebIds.container, fragment)
                    .commitAllowingStateLoss();
            Logger2.d(TAG2, " receiverWebMessage RtcWebFragment id = " + fragment.hashCode());
        }
    }

    private void dispatchIntentMessage(Intent intent) {
        // A null intent or an intent without extras shows no page at all.
        if (intent != null && intent.getExtras() != null) {
            WebMessage message = new WebMessage(1, intent.getExtras());
            receiverWebMessage(message);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MessageChannel.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MessageChannel.getDefault().unregister(this);
    }

    @Override
    public void onUplinkChanged(boolean isAttached) {
        // Only the attach direction sends the request; false is a no-op.
        if (!isAttached) {
            return;
        }
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle args = intent.getExtras();
        if (args == null) {
            return;
        }
        // The launch extras must carry "add_uplink". RtcWebHeaderFragment shows its uplink button
        // under the same key, because these extras become its arguments.
        if (!args.getBoolean("add_uplink", false)) {
            return;
        }
        LiveRouter.getInstance().getTopLinkApi().addTopLink(args, new ResultCallback<Ignored>() {
            @Override
            public void call(Ignored ignored) {
                // The result and finish run through runOnUiThread, so they happen on the UI thread
                // whatever thread invokes the callback.
                runOnUiThread(() -> finishWithResult());
            }

            private void finishWithResult() {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

}
