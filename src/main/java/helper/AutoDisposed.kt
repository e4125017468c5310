package helper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import observer.ResponseObserver

/** Stops hearing the call when owner (a screen) is destroyed, so that no answer reaches a closed screen. */
fun <T : ResponseObserver<*>> T.autoDisposed(owner: LifecycleOwner): T {
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            dispose()
        }
    })
    return this
}
