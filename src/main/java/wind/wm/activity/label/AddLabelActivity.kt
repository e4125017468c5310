/*
 * Lets the user choose which friend groups (labels) one friend, passed in as "target_id", belongs
 * to. On start it loads the login user's groups and shows each one as a chip in allLabelLayout.
 * Chips for groups whose member list already contains the friend start out selected. Tapping a
 * chip, or typing a name, adds or removes a matching chip in selectedLabelLayout; the text input
 * always stays the last child of that layout. On submit, the selection is compared with the groups
 * the friend started in, giving three lists: labels to create, labels to unbind and labels to
 * bind. Each bind response is counted until the total of the three lists is reached, and a
 * 10-second timer closes the page either way.
 */
package wind.wm.activity.label

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import app.config.ResourceUtils2
import contactrequest.FriendCategoryQueryModel
import app.res.DrawableRes2
import app.res.StringRes2

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.selmetix.log.log1.Logger

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import theme.DialogConfig

import databinding.ChatSendSource

import wind.wm.activity.label.viewmodel.LabelViewModel
import wind.wm.base.WMBaseActivity
import wind.wm.manager.WMDataCenter
import wind.wm.network.request.contact.model.FriendGroupModel
import wind.wm.network.request.label.model.BindType
import wind.wm.network.request.label.model.LabelActionType
import wind.wm.network.request.label.model.TargetType

import labelrequest.LabelMembersRequest
import labelrequest.LabelNameRequest

class AddLabelActivity : WMBaseActivity() {
    companion object {
        /**
         * Passes the friend id under the "target_id" extra, which initData reads back. Any error
         * while starting the activity is logged and not rethrown.
         */
        fun start(context: Context, targetId: Int) {
            try {
                val intent = Intent(context, AddLabelActivity::class.java)
                intent.putExtra("target_id", targetId)
                context.startActivity(intent, getActivityOptions(context))
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(AddLabelActivity.Companion::class.java.name, e)
            }
        }
    }

    /**
     * Friend id whose memberships are being edited. It stays 0 until initData runs and becomes -1
     * if the extra is missing.
     */
    private var targetId = 0

    // 已返回结果的绑定请求数，全部请求返回后关闭当前页
    private var bindCount = 0
    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later access
     * reuses the same views.
     */
    private val binding by lazy { ChatSendSource.inflate(this.layoutInflater) }

    /**
     * Group names in load order. Entry i matches child i of allLabelLayout because both are
     * appended in the same loop, and onLabelInput relies on that match.
     */
    private val labelNames = mutableListOf<String>()
    /**
     * Maps a group name to its id narrowed with toByte(), which keeps only the low 8 bits, so an
     * id of 300 is stored as 44. A repeated name keeps the last id seen.
     */
    private val labelIdMap = mutableMapOf<String, Byte>()
    /**
     * Groups the friend was in when the list loaded; submit compares the current selection against
     * this list.
     */
    private val boundLabels = mutableListOf<String>()
    /**
     * Names of the chips currently in selectedLabelLayout, not counting the input field.
     */
    private val selectedLabels = mutableListOf<String>()

    /**
     * The three lists below are filled by submit, and requestBindLabel compares bindCount with the
     * sum of their sizes.
     */
    private var newLabels = listOf<String>()
    private var removedLabels = listOf<String>()
    private var addedLabels = listOf<String>()

    private val viewModel: LabelViewModel by viewModels()


    /**
     * For each loaded group, records the name and id, appends a chip, and then selects the chip if
     * the friend is a member. One try wraps the whole loop, so a failure drops every group after
     * it.
     */
    private inner class GroupListCollector : FlowCollector<List<FriendGroupModel>> {
        override suspend fun emit(value: List<FriendGroupModel>) {
            try {
                for (friendGroupModel in value) {
                    labelNames.add(friendGroupModel.getGroupName())
                    labelIdMap[friendGroupModel.getGroupName()] = friendGroupModel.getGroupId().toByte()
                    val tv = createLabelView(friendGroupModel.getGroupName(), false)
                    binding.allLabelLayout.addView(tv)
                    // createLabelView returns null only when it failed; the resulting exception is
                    // caught below.
                    markBoundLabels(friendGroupModel.getList().toList(), tv!!)
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(this::class.java.name, e)
            }
        }
    }

    /**
     * 输入完成后选中已有标签，或添加为新标签
     */
    private fun onLabelInput(labelName: String) {
        try {
            // indexOf gives the first match, and the tag check confirms that the chip at that
            // index belongs to the same name.
            val index = labelNames.indexOf(labelName)
            if (index != -1)
                (binding.allLabelLayout.getChildAt(index))?.let { view ->
                    if (view.tag == labelName) {
                        toggleLabel(view as TextView)
                    }
                }
            else if (labelName.isNotEmpty() && !selectedLabels.contains(labelName)) {
                // Inserting at childCount - 1 places the chip just before the input field, keeping
                // the input last.
                binding.selectedLabelLayout.addView(
                    createLabelView(labelName, true),
                    binding.selectedLabelLayout.childCount - 1
                )
                selectedLabels.add(labelName)
            }
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog(this::class.java.name,e)
        }
    }

    /**
     * Scans the selected chips from the end for one whose tag matches. If one is found, it is
     * removed and the source chip is deselected. Otherwise a new chip is inserted before the input
     * and the source chip is selected. Example: with only the input present, childCount is 1, so
     * the chip goes in at index 0. The lock is the activity instance.
     */
    @Synchronized
    private fun toggleLabel(label: TextView) {
        try {
            var index = binding.selectedLabelLayout.childCount
            while (--index >= 0) {
                val tag = binding.selectedLabelLayout.getChildAt(index).tag
                if (tag != null && tag == label.tag) {
                    binding.selectedLabelLayout.removeView(binding.selectedLabelLayout.getChildAt(index))
                    setLabelSelected(label, !label.isSelected)
                    selectedLabels.remove(label.text.toString())
                    return
                }
            }
            binding.selectedLabelLayout.addView(
                createLabelView(label.text.toString(), true),
                binding.selectedLabelLayout.childCount - 1
            )
            setLabelSelected(label, !label.isSelected)
            selectedLabels.add(label.text.toString())
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog(this::class.java.name,e)
        }
    }

    /**
     * Builds a chip whose tag is the label name, which toggleLabel and onLabelInput use for
     * matching. With isAdd true the chip sits in the selected row and ignores taps; with isAdd
     * false it toggles. Returns null if building fails.
     */
    private fun createLabelView(labelName: String, isAdd: Boolean): TextView? {
        try {
            val tv = TextView(this);
            tv.setTextColor(
                DialogConfig.getColor(
                    DialogConfig.TEXT_NORMAL
                )
            )
            tv.tag = labelName
            val params = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                SizeUtils.dp2px(24f)
            )
            params.setMargins(SizeUtils.dp2px(8f), 0, SizeUtils.dp2px(5f), 0)
            tv.layoutParams = params
            tv.gravity = Gravity.CENTER
            tv.textSize = 12f
            tv.setText(labelName)
            tv.setPadding(SizeUtils.dp2px(12f), 0, SizeUtils.dp2px(12f), 0)
            tv.setBackgroundResource(DrawableRes2.selector_tag)
            tv.isSelected = false
            tv.setOnClickListener { v ->
                try {
                    if (!isAdd)
                        toggleLabel(v as TextView);
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(this::class.java.name, e)
                }
            }
            return tv
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog(this::class.java.name,e)
        }
        return null
    }

    /**
     * Selects the chip and records it as bound once for each member id equal to targetId.
     */
    private fun markBoundLabels( friends: List<Int>, label: TextView) {
        try {
            for (friendId in friends) {
                if (friendId == targetId) {
                    toggleLabel(label)
                    boundLabels.add(label.text.toString())
                }
            }
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog(this::class.java.name,e)
        }
    }

    /**
     * Builds the single-line name input, limited to 15 characters. When the keyboard's done action
     * fires, it passes the text to onLabelInput and then clears the field.
     */
    private fun createInputView(): EditText? {
        try {
            val et = EditText(this)
            et.background = ResourceUtils2.getDrawable(
                DrawableRes2.label_edittext_bg_shape
            )
            et.setTextColor(
                DialogConfig.getColor(
                    DialogConfig.TEXT_NORMAL
                )
            )
            et.textSize = 12f
            et.setLayerType(View.LAYER_TYPE_SOFTWARE, Paint())
            et.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                SizeUtils.dp2px(24f)
            )
            et.setPadding(SizeUtils.dp2px(12f), 0, SizeUtils.dp2px(12f), 0)
            et.setHint(StringRes2.WM_00000158)
            et.setHintTextColor(
                DialogConfig.getColor(
                    DialogConfig.TEXT_NORMAL
                )
            )
            et.setSingleLine()
            et.imeOptions =
                EditorInfo.IME_ACTION_DONE //输入法字面意思为输入法，但实际上从功能定义上来说，它是承载输入功能的特殊应用软件，特殊之处在于，它向普通应用软件提供了文字输入的功能。
            et.filters = arrayOf(InputFilter.LengthFilter(15))
            et.setOnEditorActionListener { v, actionId, event ->
                try {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        onLabelInput(v.text.toString())
                        et.setText(null)
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(this::class.java.name, e)
                }
                // Returning false leaves the action unconsumed, so the framework's default
                // handling for done still runs.
                false
            }
            return et
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog(this::class.java.name,e)
        }
        return null
    }

    private fun initData() {
        try {
            // Falls back to -1 when the extra is missing.
            targetId = intent.getIntExtra("target_id", -1)
            val queryModel =
                FriendCategoryQueryModel(WMDataCenter.instance.getLoginUserId(), byteArrayOf(38))
            // The collection waits until the lifecycle is at least CREATED, and it is suspended
            // while the lifecycle is below that state.
            lifecycleScope.launchWhenCreated {
                try {
                    viewModel.queryFriendGroups(queryModel).collect(GroupListCollector())
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(this@AddLabelActivity::class.java.name, e)
                }
            }
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog(this::class.java.name,e)
        }
    }

    /**
     * Puts the input in as the only child of selectedLabelLayout, so every later chip insert at
     * childCount - 1 lands before it. The focus flags let the layout itself take focus.
     */
    private fun initView(){
        try {
            binding.selectedLabelLayout.isFocusable = true
            binding.selectedLabelLayout.isFocusableInTouchMode = true
            binding.selectedLabelLayout.addView(createInputView())
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog(this::class.java.name,e)
        }

    }

    /**
     * Sets the title and connects the right navigation button to submit.
     */
    override fun onPostInit() {
        try {
            navigationBar.setTitle(ResourceUtils2.getString(StringRes2.WM_00000157))
            navigationBar.setRightButton(StringRes2.WM_00000049) { view -> submit(view) }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
    }


    /**
     * Sends one membership change for targetId: ADD with the new id in afterLabelId, or DELETE
     * with the old id in beforeLabelId, the other id being 0. Each emitted response increments
     * bindCount, and the page closes once that count equals the sum of the three lists. Example: 1
     * new, 0 removed and 2 added labels close the page on the third response.
     */
    private suspend fun requestBindLabel(
        bind: Boolean,
        labelName: String,
        beforeLabelId: Byte,
        afterLabelId: Byte
    ) {
        try {
            viewModel?.bindLabelMembers(LabelMembersRequest(
                WMDataCenter.instance.getLoginUserId(),
                intArrayOf(targetId),
                beforeLabelId,
                afterLabelId,
                labelName,
                if (bind) BindType.ADD else BindType.DELETE
            ))?.collect{
                try {
                    bindCount++
                    if (bindCount == newLabels.size + removedLabels.size + addedLabels.size) {
                        hideProgressMum()
                        finish()
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(this::class.java.name, e)
                }
            }
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
    }

    /**
     * Creates the label with id 0. For each response that carries a non-empty name, it then binds
     * the friend using the returned id. collect suspends until the flow completes, so within one
     * coroutine each creation and its bind finish before the next name starts.
     */
    private suspend fun requestCreateLabel(labelName: String) {
        try {
            viewModel?.modifyLabel(
                LabelNameRequest(
                    WMDataCenter.instance.getLoginUserId(),
                    0, labelName, LabelActionType.CREATE, TargetType.LABEL
                ))?.collect {
                try {
                    if (!TextUtils.isEmpty(it.getLabelName())) {
                        requestBindLabel(true, it.getLabelName()!!, 0, it.getLabelId())
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(this::class.java.name, e)
                }
            }
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog(this::class.java.name,e)
        }

    }


    /**
     * Computes the three lists and starts a separate coroutine for each non-empty one, so unbinds,
     * binds and creations run concurrently. Example: bound [A,B], selected [B,C,X] and loaded
     * [A,B,C] give new [X], removed [A] and added [C], so three responses are expected.
     */
    private fun submit(view: View) {
        try {
            showProgressMum(true)

            newLabels = selectedLabels.filter { !labelNames.contains(it) }
            if (newLabels.isNotEmpty()) {
                lifecycleScope.launch {
                    try {
                        newLabels.forEach {
                            requestCreateLabel(it)
                        }
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(this@AddLabelActivity::class.java.name, e)
                    }
                }
            }

            removedLabels = boundLabels.filter { !selectedLabels.contains(it) }
            if (removedLabels.isNotEmpty()) {
                lifecycleScope.launch {
                    try {
                        removedLabels.forEach {
                            // Names that have no id in labelIdMap are skipped.
                            val labelId = labelIdMap[it] ?: return@forEach
                            requestBindLabel(false, it, labelId, 0)
                        }
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(this@AddLabelActivity::class.java.name, e)
                    }
                }
            }

            addedLabels = selectedLabels.filter { !boundLabels.contains(it) }.filter { labelNames.contains(it) }
            if (addedLabels.isNotEmpty()) {
                lifecycleScope.launch {
                    try {
                        addedLabels.forEach {
                            val labelId = labelIdMap[it] ?: return@forEach
                            requestBindLabel(true, it, 0, labelId)
                        }
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(this@AddLabelActivity::class.java.name, e)
                    }
                }
            }

            // When nothing changed, no request is sent and the page closes right away.
            if (newLabels.isEmpty() && removedLabels.isEmpty() && addedLabels.isEmpty()) {
                hideProgressMum()
                finish()
            }
            // 10秒后无论请求是否全部返回，都提示并关闭当前页
            lifecycleScope.launch  {
                try {
                    delay(10000)
                    hideProgressMum()
                    ToastUtils.showShort(StringRes2.WM_00000270)
                    finish()
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(this@AddLabelActivity::class.java.name, e)
                }
            }

        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog(this::class.java.name,e)
        }
    }

    /**
     * The selected state switches the selector_tag background, and the text color is set to match
     * it.
     */
    private fun setLabelSelected(tv: TextView, isSelected: Boolean) {
        try {
            tv.setSelected(isSelected)
            tv.setTextColor(
                DialogConfig.getColor(
                    if (isSelected) DialogConfig.TEXT_SELECTED else DialogConfig.TEXT_NORMAL
                )
            )
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog(this::class.java.name,e)
        }
    }


    /**
     * setContentView has to come first so the binding views are attached. initView then adds the
     * input before initData starts loading, which means the selected chips for bound groups are
     * inserted before the input.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(binding.root)
            initView()
            initData()
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog(this::class.java.name,e)
        }

    }

}
