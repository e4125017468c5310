package com.selmetix.template.repository.intf

import com.selmetix.template.repository.wrapper.RepoData

/** Gets a repository request's answer: its data, or its error. */
interface IRequestCallback<T> {
    fun onCallback(response: RepoData<T>)
}
