package com.selmetix.messagechannel.processor;

/**
 * com.selmetix.lib.messagechannel.processor.MessageChannel under the name some callers import:
 * the same channel.
 */
public final class MessageChannel {
    private MessageChannel() {
    }

    public static com.selmetix.lib.messagechannel.processor.MessageChannel getDefault() {
        return com.selmetix.lib.messagechannel.processor.MessageChannel.getDefault();
    }
}
