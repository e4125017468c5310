package input;

import android.view.KeyEvent;

import androidx.annotation.NonNull;

/**
 * Gets the key events of a screen before the views do; returns true when it consumed one.
 */
public interface MessageParser {
    boolean onInput(@NonNull KeyEvent event);
}
