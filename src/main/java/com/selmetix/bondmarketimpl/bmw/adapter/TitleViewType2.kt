/*
 * Acts as a (ViewGroup) -> TextView function that inflates TitleRightBinding and returns its root
 * TextView.
 */
package com.selmetix.bondmarketimpl.bmw.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import databinding.TitleRightBinding

/**
 * 标题视图工厂，由 TitleRightBinding 创建 TextView
 */
private object TitleViewType2 : (ViewGroup) -> TextView {
    /**
     * The parent supplies context and layout params only; attachToRoot is false, so the caller
     * must add the view.
     */
    override fun invoke(parent: ViewGroup): TextView {
        return TitleRightBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    }
}
