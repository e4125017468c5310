package com.selmetix.voice.playback;

import com.blankj.utilcode.util.Utils;
import com.google.auto.service.AutoService;

import voice.ChatSendSource;
import voice.PlayerParams;

/**
 * The app's voice players: each speaks with the device's text-to-speech engine.
 */
@AutoService(IVoicePlayerService.class)
public class VoicePlayerService implements IVoicePlayerService {
    @Override
    public ChatSendSource prepareVoicePlayer(PlayerParams params) {
        return new ChatSendSource(Utils.getApp(), params);
    }
}
