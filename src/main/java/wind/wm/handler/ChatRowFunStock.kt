/*
 * Renders a chat row that shows a drawn stock chart image and opens a detail screen when the image
 * is tapped. addContentView inflates the layout and records the target image size. bindContent2
 * then parses the message, decodes its second field from Base64, draws a bitmap at that size and
 * loads it with Glide. addContentView must run first: binding is lateinit, and imageWidth and
 * imageHeight stay 0 until it sets them. Every step catches Throwable and logs it, so a failure
 * leaves the row partly bound instead of crashing.
 */
package wind.wm.handler

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.selmetix.base.cache.F5Session
import com.selmetix.init.config.UIScreen
import com.selmetix.log.log1.Logger
import com.milerix.android.iwind.handler.parser.FunctionStringListBodyParser
import fx.ResourceIds
import gx.FunStockBinding
import hx.StockImageHelper
import sb0.DialogConfig
import t60.BaseRowBinding
import wind.wm.activity.chat.chatrow.BaseChatRow
import wind.wm.manager.ParseManager
import wind.wm.manager.parser.decodeBase64Bytes
import wind.wm.model.FunSubType

class ChatRowFunStock(baseBinding: BaseRowBinding) : BaseChatRow(baseBinding) {


  private lateinit var binding: FunStockBinding
  /**
   * Both stay 0 when the screen width reads as 0, and drawStockBitmap then receives a zero size.
   */
  private var imageWidth = 0
  private var imageHeight = 0

  override fun addContentView(parent: ViewGroup) {
    try {
      binding = FunStockBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      parent.addView(binding.root)

      val screenWidth = UIScreen.getScreenWidth(parent.context)

      if (screenWidth != 0) {
        val layoutParams = binding.iv.layoutParams

        // Sets the width to two thirds of the screen: a 1080 px screen gives 1080 / 3 * 2 = 720.
        // The height is kept as the layout already set it.
        layoutParams.width = (screenWidth * 1.0f / 3 * 2).toInt()

        imageWidth = layoutParams.width
        imageHeight = layoutParams.height
      }
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog("wind.wm.handler.ChatRowFunStock", e)
    }
  }

  override fun bindContent2() {
    try {
      val list = ParseManager.parseWith(this.getModel().originalMsg, FunctionStringListBodyParser(10, FunSubType.STOCK.subType))
      // Takes the second parsed element. This is null if parsing returned null or produced fewer
      // than two items, and the null is still passed to drawStockBitmap.
      val data: ByteArray? = list?.getOrNull(1)?.decodeBase64Bytes()

      var bitmap = StockImageHelper.drawStockBitmap(
        imageWidth, imageHeight, data,
        DialogConfig.color(DialogConfig.textColorId),
        DialogConfig.skinColor(DialogConfig.riseColorId),
        DialogConfig.skinColor(DialogConfig.fallColorId)
      )

      // Falls back to the empty placeholder resource whenever the chart could not be drawn.
      if (bitmap == null) {
        // 获取空图
        bitmap =
          BitmapFactory.decodeResource(this.context.resources, ResourceIds.wind_cloud_empty)
      }

      val matrix = Matrix()

      // An identity matrix over the full bounds gives a bitmap of the same size, so no real
      // scaling happens here.
      val scaledBitmap = Bitmap.createBitmap(
        (bitmap), 0,
        0, bitmap.width,
        bitmap.height, matrix, true
      )
      // createBitmap may return the source itself, which is still shown below
      if (scaledBitmap !== bitmap && !bitmap.isRecycled) {
        bitmap.recycle()
      }

      Glide.with(binding.iv.context).load(scaledBitmap).into(binding.iv)

      binding.iv.setOnClickListener {
        try {
          // Reads field 130 from the same decoded bytes. Only its first entry is used, as the
          // single speed code stored in F5Session before the activity starts; position 0 points at
          // that one code.
          val stockKeys = StockImageHelper.parseFieldMap(data)[130]
          if (stockKeys != null) {
            val key = stockKeys.getOrNull(0)
            if (key != null) {
              val intent = Intent("windinfo.android.WindInfoSpeedDetailActivity")
              intent.setPackage(binding.iv.context.packageName)
              F5Session.getInstance().setSpeedCodes(arrayOf(key))
              intent.putExtra("position", 0)
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
              binding.iv.context.startActivity(intent)
            }
          }
        } catch (e: Throwable) {
          Logger.getInstance().tryCatchLog("wind.wm.handler.ChatRowFunStock", e)
        }
      }
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog("wind.wm.handler.ChatRowFunStock", e)
    }
  }
}
