package com.selmetix.login.ui.country

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.login.ui.country.data.CountryCode
import com.selmetix.login.ui.country.data.SelectCountryCode
import com.selmetix.login.ui.country.ui.CountryAdapter
import app.config.LocalStore
import windinfo.android.brimelin.R

/**
 * The area-code picker that a login page's area code opens: one row per country or region
 * (R.array.login_country_codes, "name|code"), the current one marked; a tap returns its code
 * ("0086" style) as the result's "country_code". The rows are CountryAdapter's.
 */
class CountryCodeSelectActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.login_select_country)
        val current = LocalStore.get("country_code") ?: "0086"
        val rows = resources.getStringArray(R.array.login_country_codes).mapIndexed { index, line ->
            val name = line.substringBefore('|')
            val code = line.substringAfter('|')
            SelectCountryCode(CountryCode(index.toLong(), name.substringBefore(' '), name.substringAfter(' '), code), code == current)
        }
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = CountryAdapter(this).apply { setData(rows) }
        list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                view.setOnClickListener {
                    val position = list.getChildAdapterPosition(view)
                    if (position != RecyclerView.NO_POSITION) {
                        setResult(Activity.RESULT_OK, Intent().putExtra("country_code", rows[position].data.areaCode))
                        finish()
                    }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
            }
        })
        setContentView(list)
    }
}
