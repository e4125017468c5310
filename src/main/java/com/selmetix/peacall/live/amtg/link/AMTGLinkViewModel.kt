package com.selmetix.peacall.live.amtg.link

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The link detection page's state: the media links found on the page (each once, in the order
 * found), the detection state (1 not found on a new page, 2 load timed out, 3 a link found,
 * 4 detection failed) and the page's title.
 */
class AMTGLinkViewModel : ViewModel() {

    private val links = MutableLiveData<List<String>>()
    private val detectState = MutableLiveData<Int>()
    private val pageTitle = MutableLiveData<String?>()

    fun linkList(): LiveData<List<String>> = links

    fun state(): LiveData<Int> = detectState

    fun title(): LiveData<String?> = pageTitle

    fun setState(state: Int) {
        detectState.value = state
    }

    fun updateTitle(title: String?) {
        pageTitle.value = title
    }

    fun addLink(link: String) {
        val current = links.value.orEmpty()
        if (link !in current) {
            links.value = current + link
        }
    }
}
