/*
 * Builds the option lists for a bond-underwriting filter panel from language-specific JSON files
 * and keeps the user's choices as JSON in ConfigStore. createFilterInfo first picks a stored
 * selection, or a blank one on reset. It then loads each file through loadTreeFromFile, which
 * parses it with readJsonArray and flattens it with buildNodes, marking the entries whose values
 * appear in the selection. saveFilterInfo writes under the same key that loadSavedFilter reads, so
 * after a save, createFilterInfo(false) restores the choices. Every method catches any Throwable,
 * logs it, and returns null or does nothing.
 */
package com.selmetix.bondmarketimpl.underwriting.presenter

import android.content.Context

import com.alibaba.fastjson.JSONException
import com.selmetix.bondmarketimpl.underwriting.model.BondChooseFilterBean
import com.selmetix.bondmarketimpl.underwriting.model.BondFilterChooseListBean
import com.selmetix.bondmarketimpl.underwriting.model.ElementNode
import com.selmetix.bondmarketimpl.underwriting.model.FilterElementNodeInfo
import com.selmetix.log.log1.Logger
import com.selmetix.util.AppLanguageUtils

import app.config.ConfigStore
import app.config.JsonUtils2

import common.AppLog
import common.readFileContent

import org.json.JSONArray

class BondUnderwritingPresenter(private val mContext: Context) {
    /**
     * Set only as a side effect when loadTreeFromFile reads a two-entry file. It keeps its earlier
     * value when later files have one entry, so createFilterInfo reads it right after loading the
     * bond-type file.
     */
    private var bondTypeNafTree: MutableList<ElementNode>? = mutableListOf()

    /**
     * Returns null both when the file content is null and when parsing fails, so callers treat a
     * missing file and bad JSON the same way.
     */
    private fun readJsonArray(filename: String): JSONArray? {
        try {
            return try {
                val json = readFileContent(mContext, filename)
                if (json != null) {
                    JSONArray(json)
                } else {
                    null
                }
            } catch (e: JSONException) {
                AppLog.logDebug("BondUnderWritingPresenter", "getLocalJson $e")
                null
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.underwriting.presenter.BondUnderwritingPresenter", e)
            return null
        }
    }

    /**
     * The array length picks the layout. One entry gives a single flattened tree. With two
     * entries, the first is returned and the second is stored in bondTypeNafTree. Any other
     * length, including an unreadable file, returns null.
     */
    private fun loadTreeFromFile(filename: String, selectList: MutableList<String>?): List<ElementNode>? {
        try {
            val jsonArray = readJsonArray(filename)
            if (jsonArray != null && jsonArray.length() == 1) {
                val typeNode = JsonUtils2.fromJson(jsonArray.getJSONObject(0).toString(), ElementNode::class.java)
                AppLog.logDebug("BondUnderWritingPresenter", "getLocalJson")
                return buildNodes(typeNode, true, selectList)
            } else if (jsonArray != null && jsonArray.length() == 2) {
                val areaNode = JsonUtils2.fromJson(jsonArray.getJSONObject(0).toString(), ElementNode::class.java)
                val nafElementNode = JsonUtils2.fromJson(jsonArray.getJSONObject(1).toString(), ElementNode::class.java)
                // Built with isFirstLoad false, so with no stored selection none of its entries
                // start selected, unlike the returned tree.
                bondTypeNafTree = buildNodes(nafElementNode, false, selectList)
                return buildNodes(areaNode, true, selectList)
            }
            return null
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.underwriting.presenter.BondUnderwritingPresenter", e)
            return null
        }
    }

    /**
     * Flattens a root and its direct children into one list with the root first; deeper levels are
     * dropped, and a null root gives an empty list. With root "A", children "B" and "C" and
     * selectList ["C"], the result is A, B, C with only C selected. With an empty or null
     * selectList and isFirstLoad true, only A is selected.
     */
    private fun buildNodes(typeNode: ElementNode?, isFirstLoad: Boolean, selectList: MutableList<String>?): MutableList<ElementNode>? {
        try {
            val nodes = mutableListOf<ElementNode>()
            if (typeNode != null) {
                val type = ElementNode(typeNode.getLabel(), typeNode.getValue(), null, "")
                if (!selectList.isNullOrEmpty()) {
                    if (selectList.contains(typeNode.getValue())) {
                        type.isSelected = true
                    }
                } else {
                    if (isFirstLoad) {
                        type.isSelected = isFirstLoad
                    }
                }
                nodes.add(type)

                if (typeNode.hasChild()){
                    typeNode.getChildren()?.forEach {
                        val itemType = ElementNode(it.getLabel(), it.getValue(), null, "")
                        // Children are selected only by matching the list; with no list they all
                        // start unselected.
                        if (!selectList.isNullOrEmpty()) {
                            if (selectList.contains(it.getValue())) {
                                itemType.isSelected = true
                            }
                        }
                        nodes.add(itemType)
                    }
                }
            }
            return nodes
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.underwriting.presenter.BondUnderwritingPresenter", e)
            return null
        }
    }

    /**
     * With isReset, any stored selection is ignored and a new BondFilterChooseListBean is used.
     * Without it, a missing or unreadable stored selection falls back to the same.
     */
    fun createFilterInfo(isReset: Boolean): FilterElementNodeInfo? {
        try {
            val info: BondFilterChooseListBean = if (isReset) {
                BondFilterChooseListBean()
            } else {
                val savedFilter = loadSavedFilter()
                savedFilter ?: BondFilterChooseListBean()
            }
            val nodeInfo = FilterElementNodeInfo()
            nodeInfo.areaTreeNode = loadTreeFromFile(if (AppLanguageUtils.isEnglish()) "BondUnderwritingAreaTree-en.json" else "BondUnderwritingAreaTree-cn.json", info.areaTreeNodeSelectList)
            nodeInfo.bondTypeTreeNode = loadTreeFromFile(if (AppLanguageUtils.isEnglish()) "BondUnderwritingBondTypeIndexsTreeData-en.json" else "BondUnderwritingBondTypeIndexsTreeData-cn.json", info.bondTypeTreeNodeSelectList)
            // Must stay after the bond-type load on the line above, because that call is what
            // refreshes bondTypeNafTree.
            nodeInfo.bondTypeNafTreeNode = bondTypeNafTree
            nodeInfo.marketsTreeNode = loadTreeFromFile(if (AppLanguageUtils.isEnglish()) "BondUnderwritingDealMarketTreeData-en.json" else "BondUnderwritingDealMarketTreeData-cn.json", info.marketsTreeNodeSelectList)
            nodeInfo.mainGradeNode = loadTreeFromFile(if (AppLanguageUtils.isEnglish()) "BondUnderwritingMainGradeTreeData-en.json" else "BondUnderwritingMainGradeTreeData-cn.json", info.mainGradeNodeSelectList)
            nodeInfo.natureTreeNode = loadTreeFromFile(if (AppLanguageUtils.isEnglish()) "BondUnderwritingNatureTreeData-en.json" else "BondUnderwritingNatureTreeData-cn.json", info.natureTreeNodeSelectList)
            return nodeInfo
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.underwriting.presenter.BondUnderwritingPresenter", e)
            return null
        }
    }

    /**
     * 从sp加载筛选
     * */
    private fun loadSavedFilter(): BondFilterChooseListBean? {
        try {
            // Same key that saveFilterInfo writes; a blank or missing value means nothing has been
            // saved.
            val savedFilter = ConfigStore.getInstance().getString("BOND_FILTER_CHOOSE_INFO", "")
            if (savedFilter.isNullOrBlank()) return null
            val info: BondFilterChooseListBean? = JsonUtils2.fromJson(savedFilter, BondFilterChooseListBean::class.java)
            // Only the first entry equal to "1,2,3,4,5" is replaced, with whatever
            // BondChooseFilterBean().getDealMarket() returns, before the list is used to match
            // market values.
            val index = info?.marketsTreeNodeSelectList?.indexOfFirst {
                it == "1,2,3,4,5"
            }
            if (index != null && index >= 0) {
                info?.marketsTreeNodeSelectList?.set(index, BondChooseFilterBean().getDealMarket())
            }
            return info
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.underwriting.presenter.BondUnderwritingPresenter", e)
            return null
        }
    }

    fun saveFilterInfo(nodeDataListInfo: FilterElementNodeInfo?) {
        try {
            if (nodeDataListInfo != null) {
                // A null argument saves nothing and leaves the earlier stored selection in place.
                val json = JsonUtils2.toJson(nodeDataListInfo.toDataModel())
                ConfigStore.getInstance().putString("BOND_FILTER_CHOOSE_INFO", json)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.underwriting.presenter.BondUnderwritingPresenter", e)
        }
    }
}
