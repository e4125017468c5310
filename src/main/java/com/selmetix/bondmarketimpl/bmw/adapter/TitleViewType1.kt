/*
 * Acts as a (ViewGroup) -> TextView function that inflates TitleLeftBinding and returns its root
 * TextView.
 */
package com.selmetix.bondmarketimpl.bmw.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import databinding.TitleLeftBinding

/**
 * 标题视图工厂，由 TitleLeftBinding 创建 TextView
 */
private object TitleViewType1 : (ViewGroup) -> TextView {
    /**
     * The parent supplies context and layout params only; attachToRoot is false, so the caller
     * must add the view.
     */
    override fun invoke(parent: ViewGroup): TextView {
        return TitleLeftBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    }
}
