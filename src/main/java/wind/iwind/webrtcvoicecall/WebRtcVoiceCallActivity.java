/*
 * Shows the screen for one voice call with a user and runs outgoing and incoming calls through the
 * WebRtcCallManager singleton, turning button taps and server events into handler messages.
 * onCreate reads the intent extras, copies them into the manager, binds the views and calls
 * setupCallUi. An outgoing call starts from showNickname, right away when SkyProcessor is not
 * connected, or after the user profile loads. ImCallActionEvent posts for the current room move
 * the call on: "101" supplies the SIP target, "102" marks the remote side as answered and "4" ends
 * the call as busy. This class handles codes 14 (connected), 20 (stop timer) and 15 (release audio
 * and close) and passes every other code to super.handleMessage. onDestroy resets the manager so
 * the singleton carries nothing into the next call.
 */
package wind.iwind.webrtcvoicecall;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.selmetix.sky.SkyProcessor;
import com.selmetix.util.permission.PermissionUtil;
import com.selmetix.wrtckic.sdk.CallUserInfo;
import com.selmetix.wrtckic.sdk.SipAppInfo;
import com.selmetix.wrtckic.sdk.WRtcManager;

import app.config.ResourceUtils2;
import app.config.ToastUtils2;

import app.ids.DrawableRes2;
import app.res.MiddlewareResourceIds;
import app.res.ResourceIds;
import app.ids.StringRes2;

import org.greenrobot.eventbus.Subscribe;

import kotlin.Pair;
import kotlin.Unit;

import org.greenrobot.eventbus.ThreadMode;

import com.selmetix.wm.network.request.contact.model.UserInfo;

import wind.iwind.voicecall.net.CreatePrivateRoomResponse;
import wind.iwind.voicecall.viewmodel.WMVoipViewModel;
import wind.wm.manager.WMDataCenter;
import wind.wm.widget.MobileStatus;
import wind.wm.widget.WMAvatarView;

public class WebRtcVoiceCallActivity extends BaseCallActivity implements View.OnClickListener, CallErrorListener, VolumeChangeObserver.VolumeChangeListener
{
    public final String tag = getClass().getSimpleName();
    public View answerButton;
    public View refuseButton;

    public View hangupButton;

    public View muteButton;

    public ImageView muteIcon;

    public View handsfreeButton;

    public ImageView handsfreeIcon;

    public TextView stateText;

    public TextView durationText;

    public Chronometer chronometer;

    public TextView nickText;

    public LinearLayout comingCallLayout;

    public LinearLayout voiceControlLayout;

    public ImageButton zoomInButton;

    public WMVoipViewModel viewModel;

    /**
     * The UI's only record of mute state, since toggleMute takes no argument; it picks the icon
     * and toast on each tap.
     */
    public boolean muted = false;

    /**
     * For incoming calls this comes from the WEB_RTC_ROOM_ID extra, and for outgoing calls from
     * the first event that has one; it filters events and fills every message sent to the server.
     */
    public String roomId;

    /**
     * When true, onRefuseCall and onHangupCall skip their server messages, and onHangupCall also
     * skips scheduling message 20.
     */
    public boolean remoteHungUp;

    /**
     * Set by event "102"; onHangupCall uses it to choose between action "1" and the close message.
     */
    public boolean remoteAccepted;// 远端账号接听

    public VolumeChangeObserver volumeObserver;

    public boolean callEnded = false;

    /**
     * Times of the last accepted mute and handsfree taps; they drive a 3-second debounce.
     */
    public long lastMuteClickTime, lastHandsfreeClickTime;

    /**
     * Makes onStartCall build and send the SIP info at most once for each screen instance.
     */
    public boolean sipInfoSent = false;

    /**
     * Must be set before onStartCall runs, which reads the room id and signal meeting id from its
     * app info.
     */
    public CallUserInfo callUserInfo;

    public String realPhoneNumber;// 远端真实手机号

    public Vibrator vibrator;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A screen rebuilt from saved state closes at once, so a restored activity never starts a
        // second call.
        if (savedInstanceState != null)
        {
            finish();
            return;
        }
        setContentView(MiddlewareResourceIds.im_activity_voice_call);
        hideNavigationBar(true);
        viewModel = new ViewModelProvider(this).get(WMVoipViewModel.class);
        callMode = 0;
        // These flags let the call screen wake the device, show over the lock screen and keep the
        // display on for the call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        userId = getIntent().getIntExtra("userid", 0);
        userName = getIntent().getStringExtra("username");
        isComingCall = getIntent().getBooleanExtra("isComingCall", false);
        realPhoneNumber = getIntent().getStringExtra("REAL_PHONE_NUMBER");
        WebRtcCallManager.getInstance().setDisplayName(userName);
        // Without a user id the screen keeps only the layout: no views are bound, no listener is
        // set and no call starts.
        if (userId == 0) return;

        // These must be in the manager before initView, because initView can reach showNickname
        // and start the outgoing call at once.
        WebRtcCallManager.getInstance().setListener(this);
        WebRtcCallManager.getInstance().setPhoneNumber(realPhoneNumber);
        WebRtcCallManager.getInstance().setIncoming(isComingCall);

        volumeObserver = new VolumeChangeObserver(this);
        volumeObserver.setVolumeChangeListener(this);
        volumeObserver.getCurrentVolume();
        initView();

        setupCallUi();
        // Requested after the call UI starts; a grant does nothing, and a denial only shows a
        // toast while the call goes on.
        requestRecordPermission();
    }

    public final void loadUserInfo()
    {
        // Loads the profile asynchronously; onUserInfoLoaded then shows the name and, for outgoing
        // calls, starts dialing.
        viewModel.getUserInfo(userId, this::onUserInfoLoaded);
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            // Code 14 comes from event "102": the base class marks the call answered, then the
            // timer and in-call controls come up.
            case 14:
                onCallAccepted();
                onCallConnected();
                break;
            case 15:
                releaseAudioThenFinish();
                break;
            // Freezes the timer and keeps its text as callDuration, then closes 2 s later via 15;
            // with the 3 s delay in onHangupCall the screen closes about 5 s after hang-up.
            case 20:
                chronometer.stop();
                callDuration = chronometer.getText().toString();
                sendEmptyMessageDelayed(15, 2000L);
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Clearing the listener stops later failures from touching this screen; removing 14, 15
        // and 20 keeps queued messages from using views after destroy.
        WebRtcCallManager.getInstance().setListener(null);
        WebRtcCallManager.getInstance().reset();
        removeMessages(14);
        removeMessages(15);
        removeMessages(20);
        Intent intent = new Intent(this, WebRtcBluetoothService.class);
        startService(intent);
    }

    private void initView()
    {
        comingCallLayout = findViewById(ResourceIds.ll_coming_call);
        zoomInButton = findViewById(ResourceIds.btn_zoomin);
        refuseButton = findViewById(ResourceIds.btn_refuse_call);
        answerButton = findViewById(ResourceIds.btn_answer_call);
        hangupButton = findViewById(ResourceIds.btn_hangup_call);
        muteButton = findViewById(ResourceIds.btn_mute);
        handsfreeButton = findViewById(ResourceIds.btn_handsfree);
        muteIcon = findViewById(ResourceIds.iv_mute);
        handsfreeIcon = findViewById(ResourceIds.iv_handsfree);
        stateText = findViewById(ResourceIds.tv_call_state);
        nickText = findViewById(ResourceIds.tv_nick);
        durationText = findViewById(ResourceIds.tv_calling_duration);
        chronometer = findViewById(ResourceIds.chronometer);
        voiceControlLayout = findViewById(ResourceIds.ll_voice_control);
        zoomInButton.setOnClickListener(this);
        refuseButton.setOnClickListener(this);
        answerButton.setOnClickListener(this);
        hangupButton.setOnClickListener(this);
        // Clicks go to the mute and handsfree icons, not their container views, so onClick matches
        // on iv_mute and iv_handsfree.
        muteIcon.setOnClickListener(this);
        handsfreeIcon.setOnClickListener(this);

        WMAvatarView wmAvatarView = findViewById(ResourceIds.swing_card);
        wmAvatarView.bind(userId, this);

        // Falls back to the locally stored name when the intent had none.
        if (TextUtils.isEmpty(userName))
        {
            userName = WMDataCenter.INSTANCE.getUserName(userId);
        }
        WebRtcCallManager.getInstance().setDisplayName(userName);
        // When connected, the name comes from the profile and showNickname runs in its callback;
        // otherwise the stored name is shown and an outgoing call starts now.
        if (SkyProcessor.getInstance().isConnected())
        {
            loadUserInfo();
        } else
        {
            showNickname();
        }
    }

    @Override
    public void onStartCall()
    {
        super.onStartCall();
        if (sipInfoSent)
        {
            return;
        }
        sipInfoSent = true;
        SipAppInfo sipAppInfo = new SipAppInfo();
        sipAppInfo.setAppUserName(userName);
        sipAppInfo.setAppUserId("" + userId);
        // Fails with a NullPointerException if callUserInfo was never set.
        sipAppInfo.setRoomId(callUserInfo.getAppInfo().getRoomId());
        sipAppInfo.setSignalMeetingId(callUserInfo.getAppInfo().getSignalMeetingId());
        sipAppInfo.setBusiness("wmhome");
        sipAppInfo.setCallType(1);
        WebRtcCallManager.getInstance().call(sipAppInfo);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == ResourceIds.btn_refuse_call)
        {
            // Disabling the button stops a second tap from sending message 3 again.
            refuseButton.setEnabled(false);
            stateText.setText(ResourceUtils2.getString(StringRes2.hanging_up));
            callEnded = true;
            sendEmptyMessage(3);
        } else if (v.getId() == ResourceIds.btn_answer_call)
        {
            // Stops the ring and swaps the incoming answer layout for the call controls before
            // message 2 goes out.
            answerButton.setEnabled(false);
            stopRing();
            stateText.setText("正在接听...");
            comingCallLayout.setVisibility(View.INVISIBLE);
            hangupButton.setVisibility(View.VISIBLE);
            voiceControlLayout.setVisibility(View.VISIBLE);
            sendEmptyMessage(2);
        } else if (v.getId() == ResourceIds.btn_hangup_call)
        {
            hangupButton.setEnabled(false);
            chronometer.stop();
            callEnded = true;
            stateText.setText(ResourceUtils2.getString(StringRes2.hanging_up));
            sendEmptyMessage(4);
        } else if (v.getId() == ResourceIds.iv_mute)
        {
            // Taps within 3000 ms of the last accepted one are ignored: taps at 1000 and 3500 ms
            // drop the second, one at 4001 ms goes through; the first tap passes because the field
            // starts at 0.
            if (System.currentTimeMillis() - lastMuteClickTime <= 3000)
            {
                return;
            }
            lastMuteClickTime = System.currentTimeMillis();
            WebRtcCallManager.getInstance().getCallHandler().toggleMute();
            if (muted)
            {
                muteIcon.setImageResource(DrawableRes2.im_icon_mute_normal);
                ToastUtils2.showToast("静音已解除");
                muted = false;
            } else
            {
                muteIcon.setImageResource(DrawableRes2.im_icon_mute_on);
                ToastUtils2.showToast("静音已开启");
                muted = true;
            }

        } else if (v.getId() == ResourceIds.iv_handsfree)
        {
            if (System.currentTimeMillis() - lastHandsfreeClickTime <= 3000)
            {
                return;
            }

            lastHandsfreeClickTime = System.currentTimeMillis();
            // With a headset reported by the manager or the audio manager, the speaker state stays
            // as it is; the tap still counts for the debounce.
            if (WebRtcCallManager.getInstance().isEarphoneConnected() || (audioManager != null && audioManager.isHeadsetConnected()))
            {
                ToastUtils2.showToast("已连接耳机，无法开启免提");
            } else
            {
                // The new state is saved in the manager before it is applied, so
                // refreshHandsfreeState redraws the icon from the saved value.
                if (WebRtcCallManager.getInstance().isSpeakerOn())
                {
                    WebRtcCallManager.getInstance().setSpeakerOn(false);
                    setSpeakerphoneOn(false);
                    ToastUtils2.showToast("免提已关闭");
                } else
                {
                    WebRtcCallManager.getInstance().setSpeakerOn(true);
                    setSpeakerphoneOn(true);
                    ToastUtils2.showToast("免提已开启");
                }
                refreshHandsfreeState();
            }
        }
    }

    @Override
    public void onCallFailed()
    {
        // The manager calls this on whatever thread started the call, so view updates go through
        // runOnUiThread; the shutdown matches a hang-up, with failure text.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                hangupButton.setEnabled(false);
                chronometer.stop();
                callEnded = true;
                stateText.setText("拨号失败");
                sendEmptyMessage(4);
            }
        });
    }

    /**
     * 申请录音权限
     */
    public final void requestRecordPermission()
    {
        PermissionUtil.requestPermission(WebRtcVoiceCallActivity.this, Manifest.permission.RECORD_AUDIO, new PermissionUtil.PermissionCallback()
        {
            @Override
            public void onPermissionGot()
            {
            }

            @Override
            public void onPermissionDenied(String permission)
            {
                ToastUtils2.showToast(ResourceUtils2.getString(StringRes2.recording_without_permission), Toast.LENGTH_SHORT);
            }

            @Override
            public void onPermissionDeniedAndNeverAskAgain()
            {
                ToastUtils2.showToast(ResourceUtils2.getString(StringRes2.recording_without_permission), Toast.LENGTH_SHORT);
            }
        }, ResourceUtils2.getString(StringRes2.recording_without_permission));
    }

    /**
     * Vibrates, drops any queued message 6 and stops the ring, then starts the timer from zero at
     * this moment.
     */
    public final void onCallConnected()
    {
        doShock();
        removeMessages(6);
        stopRing();
        chronometer.setVisibility(View.VISIBLE);
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        // The masked number is shown only when dialing a real phone whose number has at least 11
        // characters.
        if (WebRtcCallManager.getInstance().isUseRealPhone() && !TextUtils.isEmpty(getMaskedPhone()))
        {
            stateText.setText(getMaskedPhone() + " " + ResourceUtils2.getString(StringRes2.In_the_call));
        } else
        {
            stateText.setText(ResourceUtils2.getString(StringRes2.In_the_call));
        }
        muteButton.setVisibility(View.VISIBLE);
        handsfreeButton.setVisibility(View.VISIBLE);
        callingState = CallingState.NORMAL;
    }

    /**
     * 释放音频资源后关闭界面
     */
    public void releaseAudioThenFinish()
    {
        // Audio release is asynchronous and the screen closes in its callback; without an audio
        // manager it closes at once.
        if (audioManager != null)
        {
            audioManager.release(() -> closeActivity());
        } else
        {
            finish();
        }

    }

    public final void closeActivity()
    {
        finish();
    }

    public final void setupCallUi()
    {
        // The manager is marked connected as soon as the UI is set up, before the remote side
        // answers.
        WebRtcCallManager.getInstance().setCallConnected(true);
        if (!isComingCall)
        {
            // Outgoing: hang-up is shown but mute and handsfree stay hidden until onCallConnected
            // shows them.
            prepareOutgoingCall();
            comingCallLayout.setVisibility(View.GONE);
            voiceControlLayout.setVisibility(View.VISIBLE);
            hangupButton.setVisibility(View.VISIBLE);
            muteButton.setVisibility(View.INVISIBLE);
            handsfreeButton.setVisibility(View.INVISIBLE);
            stateText.setText(ResourceUtils2.getString(StringRes2.Are_connected_to_each_other));
            startOutgoingCall();
        } else
        {
            // Incoming: the room id is taken from the intent here, and only the answer or refuse
            // layout is visible.
            prepareIncomingCall();
            roomId = getIntent().getStringExtra("WEB_RTC_ROOM_ID");
            muteButton.setVisibility(View.INVISIBLE);
            hangupButton.setVisibility(View.INVISIBLE);
            handsfreeButton.setVisibility(View.INVISIBLE);
            voiceControlLayout.setVisibility(View.INVISIBLE);
            comingCallLayout.setVisibility(View.VISIBLE);
            stateText.setText(ResourceUtils2.getString(StringRes2.Are_connected_to_each_other));
            startIncomingCall();
        }
    }

    /**
     * Starts outgoing calls only; FLAG_ACTIVITY_NEW_TASK lets a non-activity context launch the
     * screen, and no room id extra is set.
     */
    public static void start(@NonNull Context context, int userId, String userName, String phoneNumber)
    {
        Intent intent = new Intent(context, WebRtcVoiceCallActivity.class);
        intent.putExtra("userid", userId);
        intent.putExtra("username", userName);
        intent.putExtra("isComingCall", false);
        intent.putExtra("REAL_PHONE_NUMBER", phoneNumber);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleCallActionEvent(final ImCallActionEvent event)
    {
        // An outgoing call takes its room id from the first event that carries one. Events for
        // any other room, or with an empty room id, are ignored.
        if (!isComingCall && TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(event.roomId))
        {
            roomId = event.roomId;
        }
        // Actions are matched as strings, and only events for the room this screen tracks are
        // acted on.
        if (!TextUtils.isEmpty(event.roomId) && event.roomId.equals(roomId))
        {
            if ("101".equals(event.action))
            {
                // A "101" event without a SIP phone is ignored; one with it switches dialing to
                // that SIP target and sends message 1.
                if (!TextUtils.isEmpty(event.sipPhone))
                {
                    WebRtcCallManager.getInstance().setUseRealPhone(false);
                    WebRtcCallManager.getInstance().setTargetPhone(event.sipPhone);
                    sendEmptyMessage(1);
                }
            } else if ("102".equals(event.action))
            {
                sendEmptyMessage(14);
                remoteAccepted = true;
            } else if ("4".equals(event.action))
            {
                // A busy reply ends the call the same way as a hang-up but shows the busy text.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        hangupButton.setEnabled(false);
                        chronometer.stop();
                        callEnded = true;
                        stateText.setText("对方忙线中");
                        sendEmptyMessage(4);
                    }
                });
            }
        }
    }

    @Override
    public void onAnswerCall()
    {
        WebRtcCallManager.getInstance().getCallHandler().answer();
    }

    @Override
    public void onRefuseCall()
    {
        // The server gets action "2" unless the remote side already hung up; the response carries
        // only the room id, with empty address fields.
        WebRtcCallManager.getInstance().getCallHandler().refuse();
        if (!remoteHungUp)
        {
            WebRtcCallManager.sendImMsgAction(userId, "2", new CreatePrivateRoomResponse(roomId, "", "", ""));
        }
    }

    @Override
    public void onHangupCall()
    {
        callEnded = true;
        WebRtcCallManager.getInstance().getCallHandler().hangup();
        if (remoteHungUp) return;
        // An outgoing call nobody answered sends action "1"; an incoming or answered call sends
        // the close message with the timer text as its duration.
        if (!isComingCall && !remoteAccepted)
        {
            WebRtcCallManager.sendImMsgAction(userId, "1", new CreatePrivateRoomResponse(roomId, "", "", ""));
        } else
        {
            WebRtcCallManager.sendImMsgActionClose(userId, new CreatePrivateRoomResponse(roomId, "", "", ""), chronometer.getText().toString());
        }
        sendEmptyMessageDelayed(20, 3000L);
    }

    @Override
    public void onVolumeChanged(int volume, final int maxVolume)
    {
        final int volum = volume;
        this.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Scales the system volume to 0 to 10: volume 7 of 15 gives about 4.67, full
                // volume gives 10.0.
                double step = volum * 10.0 / maxVolume;
                WRtcManager.getWRtcManager().getSipEngine().setPlayVolum(step);
            }
        });
    }

    @Override
    public void refreshHandsfreeState()
    {
        super.refreshHandsfreeState();
        // With an earphone the icon is dimmed and unclickable; otherwise it shows the manager's
        // speaker state.
        if (WebRtcCallManager.getInstance().isEarphoneConnected())
        {
            handsfreeIcon.setImageResource(DrawableRes2.im_earphone);
            handsfreeIcon.setAlpha(0.5f);
            handsfreeIcon.setClickable(false);
        } else
        {
            handsfreeIcon.setAlpha(1.0F);
            handsfreeIcon.setClickable(true);
            if (WebRtcCallManager.getInstance().isSpeakerOn())
                handsfreeIcon.setImageResource(DrawableRes2.im_icon_speaker_on);
            else
            {
                handsfreeIcon.setImageResource(DrawableRes2.im_icon_speaker_normal);
            }
        }
    }

    public final void showNickname()
    {
        nickText.setText(userName);
        // This is the only place that starts an outgoing call, and it runs once, from initView or
        // from onUserInfoLoaded.
        if (!isComingCall)
        {
            WebRtcCallManager.getInstance().callUser(userId);
        }
    }

    @Override
    public void onPause()
    {
        // The volume receiver is registered only while the screen is resumed.
        if (volumeObserver != null)
        {
            volumeObserver.unregisterReceiver();
    }
        super.onPause();
}

    public final String getMaskedPhone()
    {
        String phone = WebRtcCallManager.getInstance().getPhoneNumber();
        // Keeps everything except the last eight characters, writes "****", then the last four:
        // "12345678901" becomes "123****8901"; shorter numbers give an empty string.
        if (!TextUtils.isEmpty(phone) && phone.length() >= 11)
        {
            return phone.substring(0, phone.length() - 8) + "****" + phone.substring(phone.length() - 4);
        }
        return "";
    }

    public final Unit onUserInfoLoaded(UserInfo userInfo)
    {
        userName = userInfo.getNickname();
        WebRtcCallManager.getInstance().setDisplayName(userName);

        Pair pair = WMDataCenter.INSTANCE.getUserStatus(userId);
        // A missing status pair also counts as mobile online.
        if (pair == null || pair.getSecond() == MobileStatus.MOBILE_ONLINE)
        {
            WebRtcCallManager.getInstance().setMobileOnline(true);
        }

        // A phone number from the intent wins; otherwise the mobile number is used, falling back
        // to the landline.
        if (TextUtils.isEmpty(WebRtcCallManager.getInstance().getPhoneNumber()))
        {
            String phone = userInfo.getMobile();
            if (TextUtils.isEmpty(phone))
            {
                phone = userInfo.getTel();
            }
            WebRtcCallManager.getInstance().setPhoneNumber(phone);
        }

        runOnUiThread(() -> showNickname());
        return null;
    }

    @Override
    public void onResume()
    {
        if (volumeObserver != null)
        {
            volumeObserver.registerReceiver();
        }
        super.onResume();
    }

    /**
     * VibrationEffect needs API 26; the vibration is a 300 ms one-shot at the default amplitude,
     * which is -1.
     */
    @TargetApi(26)
    private void doShock()
    {
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(VibrationEffect.createOneShot(300, -1));
    }
}
