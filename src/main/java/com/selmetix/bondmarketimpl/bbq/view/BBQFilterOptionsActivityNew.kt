package com.selmetix.bondmarketimpl.bbq.view

import android.app.Activity
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import app.config.ResourceUtils2
import com.selmetix.bondmarketimpl.bbq.filter.BBQOptRepoFactory
import windinfo.android.brimelin.R

/**
 * The BBQ market's filter: the user's filter schemes (from the BBQ service) and "all" for none.
 * Picking one makes it the tables' scheme (they load again with its conditions) and returns OK.
 */
class BBQFilterOptionsActivityNew : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val repo = BBQOptRepoFactory.createRepo()!!
        val names = repo.getSchemaList().mapNotNull { it.name }
        val list = ListView(this)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1,
            listOf(ResourceUtils2.getString(R.string.bond_market_bbq_filter_none)) + names)
        list.setOnItemClickListener { _, _, position, _ ->
            repo.selectSchema(if (position == 0) null else names[position - 1])
            setResult(Activity.RESULT_OK)
            finish()
        }
        setContentView(list)
    }
}
