package com.selmetix.bondappletimpl.lgfv

import android.content.Intent
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.base.BaseActivity

/**
 * The text of an LGFV comparison row (a subject's introduction or its YY comments) in full: the
 * row's title in the title bar (Intent.EXTRA_TITLE) and the text ("introduction") below it.
 */
class BondYyCommentsDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = SizeUtils.dp2px(16f)
        val text = TextView(this)
        text.setPadding(padding, padding, padding, padding)
        text.text = intent.getStringExtra("introduction")
        val scroll = ScrollView(this)
        scroll.addView(text)
        setContentView(scroll)
        navigationBar.setTitle(intent.getStringExtra(Intent.EXTRA_TITLE))
    }
}
