package com.selmetix.arch.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.selmetix.base.BaseFragment
import com.selmetix.template.arch.TemplateViewModel
import java.lang.reflect.ParameterizedType

/**
 * A page of the template framework: its view model (VM, the class that the subclass names, made
 * with its no-argument constructor) is vmProxy. Once its view is made (setContentView), the page
 * runs initView, initData, initListener and requestData; it is told onVisible when it is resumed
 * and onHide when it is paused.
 */
abstract class ArchTemplateFragment<VM : TemplateViewModel<*>> : BaseFragment() {
    lateinit var vmProxy: VM

    abstract fun setContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    abstract fun initView()

    abstract fun initData()

    abstract fun initListener()

    abstract fun requestData()

    abstract fun onVisible()

    abstract fun onHide()

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        vmProxy = ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory())[type]
        vmProxy.lifecycleOwner = viewLifecycleOwner
        setContentView(setContentView(layoutInflater, contentBody, savedInstanceState))
        initView()
        initData()
        initListener()
        requestData()
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    override fun onPause() {
        super.onPause()
        onHide()
    }
}
