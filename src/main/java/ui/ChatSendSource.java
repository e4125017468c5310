package ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs a tap-area set-up on a parent view once it is laid out (the sizes of its children are known
 * only then): the block gets a MessageParser that grows the tap area of the parent's children.
 */
public final class ChatSendSource {
    private ChatSendSource() {
    }

    public static void configure(View parent, Function1<MessageParser, Unit> block) {
        if (parent == null || block == null) {
            return;
        }
        parent.post(() -> block.invoke(new MessageParser(parent)));
    }
}
