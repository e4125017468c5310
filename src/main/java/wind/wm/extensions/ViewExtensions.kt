package wind.wm.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The field's text, now and after every change, while collected. */
fun EditText.textChanges(): Flow<String> = callbackFlow {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            trySend(s?.toString() ?: "")
        }
    }
    trySend(text?.toString() ?: "")
    addTextChangedListener(watcher)
    awaitClose { removeTextChangedListener(watcher) }
}

/** The same as textChanges, under the name the forward page uses. */
fun EditText.textChangesFlow(): Flow<String> = textChanges()

/** Runs the block on the view's thread after the delay (milliseconds). */
fun android.view.View.runDelayed(delayMillis: Long, block: () -> Unit) {
    postDelayed({ block() }, delayMillis)
}
