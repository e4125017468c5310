/*
 * Holds the current audio route and availability flags in public fields, and provides three
 * broadcast receivers that turn system events into changes to those fields and calls back into the
 * manager. The wired-headset receiver switches the route itself: it sets selectedDevice, calls
 * enableHeadphones or enableSpeaker, then notifies callback. The Bluetooth receiver only forwards
 * connection, audio and SCO states to the onBluetooth methods, and the adapter receiver calls
 * updateAudioDevice when Bluetooth turns on. Each receiver is a non-static inner class, so
 * creating one needs an enclosing instance. Each still acts on its own audioManager field, which
 * must be assigned before any broadcast arrives.
 */
package com.selmetix.lib.player.audio;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import logging.Logger2;

public class RtcAudioManager {
    private final static String TAG = "Loong/RtcAudioManager";

    /**
     * Notified after a receiver changes the route; callback must be set before headset broadcasts
     * arrive, since the receivers invoke it without a null check.
     */
    public interface AudioDeviceCallback {
        void onAudioDeviceChanged();
    }

    /**
     * Last route chosen by the receivers; it stays null until one of them assigns it.
     */
    public AudioDevice selectedDevice;
    /**
     * Read together with bluetoothAvailable: only when both are true does a headset removal leave
     * the current route untouched.
     */
    public boolean wiredHeadsetAvailable;
    public boolean bluetoothAvailable;
    /**
     * Cleared on unplug or noisy events, and set only when a plugged headset reports a microphone.
     */
    public boolean headsetConnected;
    public AudioDeviceCallback callback;

    public final void updateAudioDevice() {
    }


    /**
     * 蓝牙耳机是否连接上
     */
    public void onBluetoothHeadset(boolean connected) {

    }

    /**
     * 蓝牙SCO通道是否连接上
     */
    public void onBluetoothSco(boolean connected) {

    }

    /**
     * 蓝牙耳机的Audio服务是否可用
     */
    public void onBluetoothAudioState(boolean connected) {

    }


    public void enableHeadphones() {
    }

    public void enableSpeaker() {
    }

    /**
     * 监听手机蓝牙的开关状态
     */
    public class BluetoothSwitchReceiver extends BroadcastReceiver {

        /**
         * Target of the updateAudioDevice call; it must be set after construction and before the
         * first broadcast.
         */
        public RtcAudioManager audioManager;

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as STATE_OFF, and only STATE_ON triggers a refresh, so the
            // turning-on, turning-off and off states are ignored.
            int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            switch (bluetoothState) {
                case BluetoothAdapter.STATE_ON:
                    audioManager.updateAudioDevice();
                    break;
            }
        }
    }

    /**
     * 监听耳机的连接状态
     */
    public class HeadsetReceiver extends BroadcastReceiver {

        /**
         * Manager whose fields this receiver reads and writes directly; it must be assigned before
         * the first broadcast.
         */
        public RtcAudioManager audioManager;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                // ACTION_HEADSET_PLUG reports state 0 for unplugged and 1 for plugged, plus the
                // headset name and a microphone flag of 1 when the headset has one; missing ints
                // default to 0.
                int state = intent.getIntExtra("state", 0);
                String headsetName = intent.getStringExtra("name");
                int hasMicrophone = intent.getIntExtra("microphone", 0);

                switch (state) {
                    case 0:
                        //耳机断开
                        Logger2.i(TAG, "[Headset] Headset disconnected:" + headsetName);
                        audioManager.headsetConnected = false;

                        // With both wired and Bluetooth available the route is left as is;
                        // otherwise it falls back to the speaker and the callback is told.
                        if (audioManager.wiredHeadsetAvailable && audioManager.bluetoothAvailable) {

                        } else {
                            audioManager.selectedDevice = AudioDevice.SPEAKER;
                            audioManager.enableSpeaker();
                            audioManager.callback.onAudioDeviceChanged();
                        }
                        break;
                    case 1:
                        //耳机插入
                        Logger2.i(TAG, "[Headset] Headset connected:" + headsetName);
                        // A headset without a microphone, for example state 1 with microphone 0,
                        // leaves selectedDevice unchanged but still fires the callback below.
                        if (hasMicrophone == 1) {
                            Logger2.i(TAG, "[Headset] Headset " + headsetName + " has a microphone");
                            audioManager.headsetConnected = true;
                            audioManager.selectedDevice = AudioDevice.HEADPHONES;
                            audioManager.enableHeadphones();
                        }
                        audioManager.callback.onAudioDeviceChanged();
                        break;
                    default:
                        Logger2.i(TAG, "[Headset] Unknow headset plugged state: " + state);
                }
            } else if (action.equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
                // Sent when output is about to move back to the speaker, such as on unplugging,
                // and handled the same way as state 0.
                Logger2.i(TAG, "[Headset] Noisy state detected, most probably a headset has been disconnected");
                audioManager.headsetConnected = false;
                if (audioManager.wiredHeadsetAvailable && audioManager.bluetoothAvailable) {

                } else {
                    audioManager.selectedDevice = AudioDevice.SPEAKER;
                    audioManager.enableSpeaker();
                    audioManager.callback.onAudioDeviceChanged();
                }
            } else {
                Logger2.i(TAG, "[Headset] Unknow action: " + action);
            }
        }
    }

    /**
     * Receives headset-profile and SCO broadcasts and forwards only the definite states to the
     * manager, leaving route decisions to those methods.
     */
    public class BluetoothReceiver extends BroadcastReceiver {

        public RtcAudioManager audioManager;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Maps headset-profile connection changes to onBluetoothHeadset; intermediate states
            // such as connecting are only logged, and a missing extra counts as disconnected.
            if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_DISCONNECTED);
                if (state == BluetoothHeadset.STATE_CONNECTED) {
                    Logger2.i(TAG, "[Bluetooth] Bluetooth headset connected");

                    audioManager.onBluetoothHeadset(true);

                } else if (state == BluetoothHeadset.STATE_DISCONNECTED) {
                    Logger2.i(TAG, "[Bluetooth] Bluetooth headset disconnected");

                    audioManager.onBluetoothHeadset(false);
                } else {
                    Logger2.i(TAG, "[Bluetooth] Bluetooth headset unknown state changed: " + state);
                }

            } else if (action.equals(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)) {
                // Audio-link changes go to onBluetoothAudioState, with a missing extra treated as
                // audio disconnected.
                int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_AUDIO_DISCONNECTED);
                if (state == BluetoothHeadset.STATE_AUDIO_CONNECTED) {
                    Logger2.i(TAG, "[Bluetooth] Bluetooth headset audio connected");

                    audioManager.onBluetoothAudioState(true);
                } else if (state == BluetoothHeadset.STATE_AUDIO_DISCONNECTED) {
                    Logger2.i(TAG, "[Bluetooth] Bluetooth headset audio disconnected");

                    audioManager.onBluetoothAudioState(false);
                } else {
                    Logger2.i(TAG, "[Bluetooth] Bluetooth headset unknown audio state changed: " + state);
                }

            } else if (action.equals(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)) {
                // SCO states reach onBluetoothSco only for connected and disconnected; connecting
                // and error are logged without changing anything.
                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED);
                if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                    Logger2.i(TAG, "[Bluetooth] Bluetooth headset SCO connected");

                    audioManager.onBluetoothSco(true);

                } else if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                    Logger2.i(TAG, "[Bluetooth] Bluetooth headset SCO disconnected");

                    audioManager.onBluetoothSco(false);

                } else if (state == AudioManager.SCO_AUDIO_STATE_CONNECTING) {
                    Logger2.i(TAG, "[Bluetooth] Bluetooth headset SCO startLogin");
                } else if (state == AudioManager.SCO_AUDIO_STATE_ERROR) {
                    Logger2.i(TAG, "[Bluetooth] Bluetooth headset SCO connection error");
                } else {
                    Logger2.i(TAG, "[Bluetooth] Bluetooth headset unknown SCO state changed: " + state);
                }

            } else if (action.equals(BluetoothHeadset.ACTION_VENDOR_SPECIFIC_HEADSET_EVENT)) {
                // Vendor-specific AT commands are only logged. The command type defaults to -1
                // when absent and is turned into a label, and any unmatched type keeps AT Unknown.
                String command = intent.getStringExtra(BluetoothHeadset.EXTRA_VENDOR_SPECIFIC_HEADSET_EVENT_CMD);
                int type = intent.getIntExtra(BluetoothHeadset.EXTRA_VENDOR_SPECIFIC_HEADSET_EVENT_CMD_TYPE, -1);
                String action_type = "AT Unknown";
                switch (type) {
                    case BluetoothHeadset.AT_CMD_TYPE_ACTION:
                        action_type = "AT Action";
                        break;
                    case BluetoothHeadset.AT_CMD_TYPE_READ:
                        action_type = "AT Read";
                        break;
                    case BluetoothHeadset.AT_CMD_TYPE_TEST:
                        action_type = "AT Test";
                        break;
                    case BluetoothHeadset.AT_CMD_TYPE_SET:
                        action_type = "AT Set";
                        break;
                    case BluetoothHeadset.AT_CMD_TYPE_BASIC:
                        action_type = "AT Basic";
                        break;
                }
                Logger2.i(TAG, "[Bluetooth] Vendor action " + action_type + " : " + command);
            } else {
                Logger2.i(TAG, "[Bluetooth] Bluetooth unknown action: " + action);
            }
        }
    }
}
