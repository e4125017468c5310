package com.selmetix.login.ui.country

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.selmetix.login.ui.country.data.CountryCode
import com.selmetix.login.ui.country.data.SelectCountryCode
import com.selmetix.login.ui.country.ui.CountryItemView
import app.config.LocalStore
import windinfo.android.brimelin.R

/**
 * The area-code picker that a login page's area code opens: one row per country or region
 * (R.array.login_country_codes, "name|code"), the current one marked; a tap returns its code
 * ("0086" style) as the result's "country_code".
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
        val list = ListView(this)
        list.adapter = object : BaseAdapter() {
            override fun getCount(): Int = rows.size
            override fun getItem(position: Int): SelectCountryCode = rows[position]
            override fun getItemId(position: Int): Long = rows[position].data.id
            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                val cell = convertView as? CountryItemView ?: CountryItemView(this@CountryCodeSelectActivity)
                cell.bean = rows[position]
                return cell
            }
        }
        list.setOnItemClickListener { _, _, position, _ ->
            setResult(Activity.RESULT_OK, Intent().putExtra("country_code", rows[position].data.areaCode))
            finish()
        }
        setContentView(list)
    }
}
