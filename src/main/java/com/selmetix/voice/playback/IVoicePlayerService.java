package com.selmetix.voice.playback;

import voice.ChatSendSource;
import voice.PlayerParams;

/**
 * Makes voice players (found through the app's service registry).
 */
public interface IVoicePlayerService {
    ChatSendSource prepareVoicePlayer(PlayerParams params);
}
