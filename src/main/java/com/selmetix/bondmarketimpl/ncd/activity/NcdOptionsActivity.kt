/*
 * Shows the NCD filter screen as a vertical stack of NcdOptSelectView rows separated by 24dp
 * spaces. Each row is bound to the saved OptionsBean for its group and to its own view model. The
 * left navigation button reads every row's selection, saves the list through OptionsLoader and
 * closes the screen. The right button resets each row in place and saves nothing. The
 * institution-type row disables every option the user lacks permission for.
 */
package com.selmetix.bondmarketimpl.ncd.activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import androidx.core.view.children
import welmevan.bridge.DrawableRes2
import welmevan.bridge.StringRes2
import welmevan.databinding.NcdOptionsBinding
import app.config.ResourceUtils2
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.selmetix.base.BaseActivity
import com.selmetix.bondbase.permission.BondPermissionManager
import com.selmetix.bondmarketimpl.ncd.emun.NcdOptType
import com.selmetix.bondmarketimpl.ncd.model.OptionsBean
import com.selmetix.bondmarketimpl.ncd.repo.OptionsLoader
import com.selmetix.bondmarketimpl.ncd.view.NcdOptSelectView
import com.selmetix.bondmarketimpl.ncd.viewmodel.NcdOptInstViewModel
import com.selmetix.bondmarketimpl.ncd.viewmodel.NcdOptInstitutionOrganViewModel
import com.selmetix.bondmarketimpl.ncd.viewmodel.NcdOptLimitNoBankOfVolViewModel
import com.selmetix.bondmarketimpl.ncd.viewmodel.NcdOptSelfBankViewModel
import v7.ThemeUtils

class NcdOptionsActivity : BaseActivity() {
    lateinit var binding: NcdOptionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so it is already in effect when the layout is
        // inflated.
        ThemeUtils.applyTheme(this);
        super.onCreate(savedInstanceState)
        binding = NcdOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initNavigationBar()
        initRv()
    }

    override fun onResume() {
        super.onResume()
        // The title and both button handlers are set up again on every resume, so this also runs
        // right after onCreate.
        initNavigationBar()
    }

    private fun initNavigationBar() {
        navigationBar.setTitle(getString(StringRes2.bond_market_ncd_filter))

        navigationBar.setLeftView(ImageView(this).apply {
            setImageDrawable(
                ResourceUtils2.getThemeDrawable(DrawableRes2.optional_done_black, DrawableRes2.optional_done_white)
            )
        }, SizeUtils.dp2px(22f), SizeUtils.dp2px(22f), false)
        // The handler walks the container in layout order and keeps only NcdOptSelectView
        // children, so the Space views are skipped. The saved list gets one entry per row, in the
        // order initRv added them.
        navigationBar.leftView.setOnClickListener {
            val selectList = mutableListOf<OptionsBean>()
            val ctn = binding.container
            for (child in ctn.children) {
                if (child is NcdOptSelectView) {
                    selectList.add(child.selectData)
                }
            }
            OptionsLoader.saveOptions(selectList)

            finish()
        }

        navigationBar.setRightView(ResourceUtils2.getString(StringRes2.bond_market_ncd_reset))
        // Rows without a view model are skipped. Each other row is reset and rebound with no saved
        // option, and nothing is stored until the done button is pressed.
        navigationBar.rightView.setOnClickListener {
            val ctn = binding.container
            for (child in ctn.children) {
                if (child is NcdOptSelectView) {
                    val vm = child.viewModel ?: continue
                    vm.reset()
                    child.setData(null, vm)
                }
            }
        }
    }

    private fun initRv() {
        val ctn = binding.container
        // 自有行
        ctn.addView(NcdOptSelectView(this).apply {
            this.setData(findOptionBean(NcdOptType.OPTIONAL_BANK), NcdOptSelfBankViewModel(this@NcdOptionsActivity))
        })
        // A width of -1 is MATCH_PARENT, so each spacer spans the container and is 24dp tall.
        ctn.addView(Space(this).apply {
            this.layoutParams = ViewGroup.LayoutParams(-1, SizeUtils.dp2px(24f))
        })
        // 发行人
        ctn.addView(NcdOptSelectView(this).apply {
            this.setData(findOptionBean(NcdOptType.INST), NcdOptInstViewModel(this@NcdOptionsActivity))
        })
        ctn.addView(Space(this).apply {
            this.layoutParams = ViewGroup.LayoutParams(-1, SizeUtils.dp2px(24f))
        })
        ctn.addView(NcdOptSelectView(this).apply {
            this.setData(
                findOptionBean(NcdOptType.LIMIT_NO_BANK_OF_VOL),
                NcdOptLimitNoBankOfVolViewModel(this@NcdOptionsActivity)
            )
        })
        ctn.addView(Space(this).apply {
            this.layoutParams = ViewGroup.LayoutParams(-1, SizeUtils.dp2px(24f))
        })

        // 机构类型
        ctn.addView(NcdOptSelectView(this).apply {
            val optionBean = findOptionBean(NcdOptType.INSTITUTION_ORGAN)
            // initData fills optionList before the permission pass. The "all" entry stays as it
            // is, and every other entry is enabled only if BondPermissionManager grants its value.
            val viewModel = NcdOptInstitutionOrganViewModel(this@NcdOptionsActivity).apply {
                this.initData()
                optionList.forEach {
                    if(it.isAll) return@forEach
                    val canRead = BondPermissionManager.hasPermission(it.value)
                    it.isEnabled = canRead
                }
            }
            this.setData(optionBean, viewModel)
            // The block handed to the row shows a long toast with the no-permission text.
            this.setUnableBlock {
                ToastUtils.showLong(ResourceUtils2.getString(StringRes2.bond_market_ncd_no_permission)
                    .toString())
            }
        })
        ctn.addView(Space(this).apply {
            this.layoutParams = ViewGroup.LayoutParams(-1, SizeUtils.dp2px(24f))
        })
    }

    /**
     * Returns the first saved bean whose group matches. It returns null if nothing is saved or no
     * group matches, and setData then gets that null.
     */
    fun findOptionBean(ncdOptType: NcdOptType): OptionsBean? {
        return OptionsLoader.getSavedOptions()?.firstOrNull { it.group == ncdOptType }
    }

    companion object
}
