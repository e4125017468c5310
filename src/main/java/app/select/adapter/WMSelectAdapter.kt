/*
 * Shows a searchable list of users and groups to pick from, and reports the chosen item's id and
 * display name through the click callback. setData replaces the full list and re-runs filter with
 * the stored keyword, so an active search survives a refresh. filter rebuilds visibleItems, which
 * getItemCount and bindItem read. An empty keyword shows all of allItems, while any other keyword
 * is matched against candidates instead.
 */
package app.select.adapter

import ad0.AddressBookItem
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.ResourceUtils2
import app.res.DrawableIds
import app.res.StringRes2
import databinding.ItemSelectBinding
import wind.wm.activity.onlineservice.WMOnlineServiceChatFragment
import wind.wm.model.GroupModel
import wind.wm.model.UserModel
import wind.wm.util.DrawableUtils
import wind.wm.widget.BindingViewHolder

/**
 * 功能描述：用户、群组选择页面适配器
 */
class WMSelectAdapter constructor(
    private val context: Context,
    private val onItemClick: (Pair<Int, String>) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * 所有列表
     */
    private val allItems: MutableList<AddressBookItem> = mutableListOf()

    /**
     * 待选数据列表
     */
    private val candidates: MutableList<AddressBookItem> = mutableListOf()

    /**
     * 关键字
     */
    private var keyword: String = ""

    /**
     * 当前显示列表
     */
    private val visibleItems: MutableList<AddressBookItem> = mutableListOf()

    /**
     * Returns the live mutable list, not a copy; this class only reads candidates, so keyword
     * search finds items only after a caller has filled it through this list.
     */
    fun getCandidates() = candidates

    @SuppressLint("SetTextI18n")
    fun bindItem(holder: BindingViewHolder, position: Int) {
        val itemSelectBinding = holder.getBinding<ItemSelectBinding>()
        val addressBookItem = visibleItems[position]
        when (addressBookItem) {
            is UserModel -> {
                // A user with a company is labelled like "Li[Corp]"; without one only the name
                // shows.
                itemSelectBinding.nameTv.text = if (addressBookItem.companyName.isNullOrEmpty()) {
                    addressBookItem.name
                } else {
                    "${addressBookItem.name}[${addressBookItem.companyName}]"
                }

                itemSelectBinding.userIv.setAvatar(addressBookItem.imUserId, context)

                // The listener is replaced on every bind, so a recycled row reports the item now
                // at its position.
                itemSelectBinding.itemLayout.setOnClickListener {
                    //  通知数据被点击了
                    onItemClick(
                        Pair(
                            addressBookItem.imUserId,
                            addressBookItem.name
                        )
                    )
                }
            }

            is GroupModel -> {
                // groupId 0 never counts as the online service group, even when both ids are zero;
                // the matching group gets a fixed localized title and icon instead of its own.
                if (addressBookItem.groupId != 0 && addressBookItem.groupId == WMOnlineServiceChatFragment.onlineServiceInfo.groupId) {
                    itemSelectBinding.nameTv.text = ResourceUtils2.getString(StringRes2.WM_00000042)
                    (holder.getBinding<ItemSelectBinding>()).userIv.setAvatarDrawable(
                        DrawableUtils.getDrawable(
                            context,
                            DrawableIds.wm_address_book_online_icon
                        ), context
                    )
                } else {
                    itemSelectBinding.nameTv.text = addressBookItem.name
                    itemSelectBinding.userIv.setAvatar(addressBookItem.groupId, context)
                }

                // Reports the label as shown, so the online service group is reported with its
                // localized title rather than its model name.
                itemSelectBinding.itemLayout.setOnClickListener {
                    //  通知群组被点击了
                    onItemClick(
                        Pair(
                            addressBookItem.groupId,
                            itemSelectBinding.nameTv.text.toString()
                        )
                    )
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // There is only one view type, so every holder wraps the same row binding.
        val inflate = ItemSelectBinding.inflate(LayoutInflater.from(context), parent, false)
        return BindingViewHolder(inflate)
    }

    /**
     * 根据关键字过滤用户和群组列表
     */
    @SuppressLint("NotifyDataSetChanged")
    fun filter(keyword: String) {
        this.keyword = keyword
        visibleItems.clear()

        if (keyword.isEmpty()) {
            visibleItems.addAll(allItems)
        } else {
            // Each field is a case-insensitive substring match: keyword "li" matches name "Li
            // Lei". A null pinyin field counts as no match.
            val data = candidates.filter { addressBookItem ->
                when (addressBookItem) {
                    is UserModel -> {
                        addressBookItem.name.containsKeyword(keyword)
                                || addressBookItem.pinyinOfName?.containsKeyword(keyword) == true
                                || addressBookItem.firstPinYinOfName?.containsKeyword(keyword) == true
                    }
                    is GroupModel -> {
                        //  过滤群聊
                        addressBookItem.name.containsKeyword(keyword)
                                || addressBookItem.originalPinyinOfName?.containsKeyword(keyword) == true
                                || addressBookItem.originalFirstPinyinOfName?.containsKeyword(keyword) == true
                    }
                    else -> {
                        // Items that are neither users nor groups never match a non-empty keyword,
                        // though they appear when the keyword is empty.
                        false
                    }
                }
            }

            visibleItems.addAll(data)
        }

        notifyDataSetChanged()
    }

    /**
     * 关键字忽略大小写匹配
     *
     * @param keyword 关键字
     */
    private fun String.containsKeyword(keyword: String): Boolean {
        // uppercase() is locale-invariant, so "abc".containsKeyword("B") is true.
        return uppercase().contains(keyword.uppercase())
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<AddressBookItem>) {
        allItems.clear()
        allItems.addAll(list)
        // Reapplying the stored keyword keeps the current search in effect over the new data.
        filter(keyword)
    }

    override fun getItemCount(): Int = visibleItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates BindingViewHolder instances.
        bindItem(holder as BindingViewHolder, position)
    }
}
