package livedata

import androidx.lifecycle.MutableLiveData

/**
 * LiveData that carries one kind of state message (loading shown, an error) from a view model to
 * the screens that observe it.
 */
open class MessageParser<T> : MutableLiveData<T>()
