/*
 * Lists the four audio output routes and maps each to a localized display name, looked up through
 * the given Context in the library's string resources.
 */
package com.selmetix.lib.player.audio;

import android.content.Context;

import com.selmetix.lib.player.R;

public enum AudioDevice {
    SPEAKER,
    EARPIECE,
    HEADPHONES,
    BLUETOOTH,
    ;

    public static String getName(Context context, AudioDevice audioDevice) {
        switch (audioDevice) {
            case SPEAKER:
                return context.getString(R.string.lib_player_audio_device_name_speaker);
            case EARPIECE:
                return context.getString(R.string.lib_player_audio_device_name_earpiece);
            case BLUETOOTH:
                return context.getString(R.string.lib_player_audio_device_name_bluetooth);
            case HEADPHONES:
                return context.getString(R.string.lib_player_audio_device_name_headphone);
        }
        // Reached only when audioDevice matches no case; a null argument throws in the switch
        // instead of getting here.
        return "";
    }
}
