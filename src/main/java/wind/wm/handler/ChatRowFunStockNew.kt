/*
 * Renders a chat row for a stock message and opens a stock page when it is tapped. addContentView
 * inflates a StockRowBinding into the parent. bindContent2 then parses the message into a string
 * list, fills the name, code and four labelled values from indices 1 to 6, and hooks a click on
 * the container. The click goes through onStockClick, which builds a JumpRouter route whose
 * postcard is filled by fillStockPostcard. Each step catches any Throwable and logs it, so a bad
 * message leaves the row partly filled rather than crashing.
 */
package wind.wm.handler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.Postcard
import com.selmetix.init.jump.JumpRouter
import com.selmetix.log.log1.Logger
import com.milerix.android.iwind.handler.parser.FunctionStringListBodyParser
import fx.FinanceDataHolder
import gx.StockRowBinding
import app.config.ResourceUtils2
import t60.BaseRowBinding
import wind.wm.activity.chat.chatrow.BaseChatRow
import wind.wm.manager.ParseManager
import wind.wm.manager.parser.decodeBase64OrDefault as decodeOrDefault
import wind.wm.model.FunSubType

class ChatRowFunStockNew(
    baseBinding: BaseRowBinding
) : BaseChatRow(baseBinding) {

    /**
     * Assigned only in addContentView, so that must run before bindContent2. A read before then
     * throws, and bindContent2's catch only logs it.
     */
    lateinit var binding: StockRowBinding

    override fun addContentView(parent: ViewGroup) {
        try {
            // The view is inflated with attachToRoot false so the parent's layout params apply,
            // and it is then attached explicitly on the next line.
            binding = StockRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            parent.addView(binding.root)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.handler.ChatRowFunStockNew", e)
        }
    }

    override fun bindContent2() {
        try {
            // If parsing yields null, the empty list makes every getOrNull below return null, so
            // the name and code show "" and the four values show "--".
            val messageBody = ParseManager.parseWith(
                model.originalMsg,
                FunctionStringListBodyParser(
                    10,
                    FunSubType.STOCK_NEW.subType
                )
            ) ?: emptyList()

            // Index 0 is never read here. For example, a body of size 5 fills code, name, price
            // and rise from indices 1 to 4, while volume and amount fall back to "--".
            val code = messageBody.getOrNull(1).decodeOrDefault("")
            val name = messageBody.getOrNull(2).decodeOrDefault("")
            val price = messageBody.getOrNull(3).decodeOrDefault("--")
            val rise = messageBody.getOrNull(4).decodeOrDefault("--")
            val volume = messageBody.getOrNull(5).decodeOrDefault("--")
            val amount = messageBody.getOrNull(6).decodeOrDefault("--")

            binding.nameView.text = name
            binding.codeView.text = code
            // Each label is its resource string, then two spaces, then the value, such as the
            // label, "  " and "--" when the price is missing.
            binding.priceLabel.text =
                ResourceUtils2.getString(FinanceDataHolder.im_chat_temp72) + "  " + price
            binding.changeLabel.text =
                ResourceUtils2.getString(FinanceDataHolder.im_chat_temp73) + "  " + rise
            binding.volumeLabel.text =
                ResourceUtils2.getString(FinanceDataHolder.im_chat_temp74) + "  " + volume
            binding.amountLabel.text =
                ResourceUtils2.getString(FinanceDataHolder.im_chat_temp75) + "  " + amount

            // The listener captures this bind's code and list. Binding again replaces it, so a
            // recycled row never keeps the earlier stock.
            binding.container.setOnClickListener {
                onStockClick(code, messageBody, it)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.handler.ChatRowFunStockNew", e)
        }
    }

    companion object {
        private fun onStockClick(windCode: String, messageBody: List<String>, v: View) {
            try {
                JumpRouter
                    .build("8015000300191") {
                        fillStockPostcard(windCode, messageBody, it)
                    }
                    .navigate(v.context)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.handler.ChatRowFunStockNew", e)
            }
        }

        private fun fillStockPostcard(
            windCode: String,
            messageBody: List<String>,
            postcard: Postcard
        ) {
            try {
                postcard.withString("windcode", windCode)
                // The stock type is only present in newer messages
                if (messageBody.size > 7) {
                    // When the size is 7 or less, the stockType extra is left out entirely rather
                    // than sent as an empty string.
                    postcard.withString("stockType", messageBody.getOrNull(7).decodeOrDefault(""))
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.handler.ChatRowFunStockNew", e)
            }
        }
    }
}
