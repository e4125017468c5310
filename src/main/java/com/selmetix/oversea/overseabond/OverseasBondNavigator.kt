/*
 * Registered as a MessageParser service through AutoService, this opens the overseas bond
 * quotation screen in one of two ways. It either starts it as an activity, copying any given
 * arguments into the intent extras, or returns a new fragment instance.
 */
package com.selmetix.oversea.overseabond

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.auto.service.AutoService
import pv.MessageParser

@AutoService(MessageParser::class)
class OverseasBondNavigator : MessageParser {
    override fun launch(uiContext: Context, args: Bundle?) {
        val intent = Intent(uiContext, OverseasBondQuotationActivity::class.java)
        args?.let { intent.putExtras(args) }
        uiContext.startActivity(intent)
    }

    override fun createFragment(): Fragment {
        return OverseasBondQuotationFragment()
    }

}
