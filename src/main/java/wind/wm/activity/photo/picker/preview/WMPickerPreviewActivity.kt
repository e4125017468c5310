/*
 * Shows picked media files full-screen on a dark theme, one per page of a ViewPager2, and returns
 * a list of URIs to the caller. The companion's start puts the selection, start index and mode
 * flag into the intent, launches through ActivityLauncher, and on RESULT_OK reads the "result" URI
 * list into the callback. The pager and page indicator read the shared companion previewFiles
 * list, while the confirm button uses the selection passed in the intent, so previewFiles must be
 * filled before launch.
 */
package wind.wm.activity.photo.picker.preview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.selmetix.log.log1.Logger
import config.ResourceUtils2
import databinding.PickerPreviewBinding
import java.io.Serializable
import launcher.ActivityLauncher
import launcher.ActivityResultHandler
import app.res.ColorRes2
import app.res.DrawableIds
import app.res.StringRes2
import app.res.StyleIds
import statusbar.ConfigIds
import wind.wm.activity.mediapicker.WMMediaPickerFileInfo
import wind.wm.activity.mediapicker.WMMediaPickerFileType
import wind.wm.activity.photo.picker.edit.WMPhotoEditActivity
import wind.wm.base.WMBaseActivity
import wind.wm.util.ThemeUtils

class WMPickerPreviewActivity : WMBaseActivity() {
  companion object PickerLauncher {
    /**
     * Shared across instances and never filled or cleared here; callers must populate it before
     * calling start.
     */
    internal val previewFiles = mutableListOf<WMMediaPickerFileInfo>()
    fun getPreviewFiles(): List<WMMediaPickerFileInfo> = previewFiles
    
    fun start(context: Context, selected: List<WMMediaPickerFileInfo>, startIndex: Int, preView: Boolean, callback: (List<Uri>) -> Unit) {
      val launcher = ActivityLauncher.getInstance()
      val intent = Intent(context, WMPickerPreviewActivity::class.java)
      // Throws ClassCastException if the passed list implementation is not Serializable.
      intent.putExtra("selected", selected as Serializable)
      intent.putExtra("startIndex", startIndex)
      intent.putExtra("preView", preView)
      launcher.startForResult(context, intent, object : ActivityResultHandler() {
        override fun handleResult(resultCode: Int, data: Intent?) {
          // A cancelled result or missing data intent never invokes the callback.
          if (resultCode == RESULT_OK && data != null) {
            // Android 13+ offers the typed overload
            val result = if (Build.VERSION.SDK_INT >= 33) {
              data.getParcelableArrayListExtra("result", Uri::class.java)
            } else {
              @Suppress("DEPRECATION", "UNCHECKED_CAST")
              (data.getParcelableArrayListExtra<Parcelable>("result") as? ArrayList<Uri>)
            }
            // A missing or wrongly typed extra reaches the callback as an empty list.
            callback(result?.toList().orEmpty())
          }
        }
      })
    }
  }
  
  val binding by lazy { PickerPreviewBinding.inflate(layoutInflater) }
  val selectedList by lazy { intent.getSerializableExtra("selected") as List<WMMediaPickerFileInfo> }
  private val startIndex by lazy { intent.getIntExtra("startIndex", 0) }
  val preViewMode by lazy { intent.getBooleanExtra("preView", false) }
  val adapter by lazy { PickerPreviewAdapter(this, PickerLauncher.getPreviewFiles()) }
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setTheme(StyleIds.Theme_Common_Dark)
    setContentView(binding.root)
    hideNavigationBar(true)
    binding.viewPager.adapter = adapter
    // The page callback is registered only later, so the indicator for the start page is set by
    // hand on the next line.
    binding.viewPager.setCurrentItem(startIndex, false)
    updatePageIndicator(startIndex)
    binding.closeButton.setOnClickListener {
      finish()
    }
    
    binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        updatePageIndicator(position)
      }
    })
    
    binding.editButton.setOnClickListener {
      val current = binding.viewPager.currentItem
      val file = PickerLauncher.getPreviewFiles().getOrNull(current) ?: return@setOnClickListener
      // The editor's output becomes this activity's result unchanged.
      WMPhotoEditActivity.start(this, Uri.parse(file.uri)) { result -> finishWithResult(result) }
    }
    
    binding.confirmButton.setOnClickListener {
      // Returns the whole intent selection, not just the visible page.
      val uris = selectedList.map { file -> Uri.parse(file.uri) }
      finishWithResult(uris)
    }
    updateConfirmButton()
  }
  
  fun updatePageIndicator(currentIndex: Int) {
    // For example, page 0 of five files shows "1/5".
    binding.indexText.text = "${currentIndex + 1}/${PickerLauncher.getPreviewFiles().size}"
    // Edit appears only for image files and only when preView mode is off.
    binding.editButton.isVisible = PickerLauncher.getPreviewFiles().getOrNull(currentIndex)?.type == WMMediaPickerFileType.IMAGE && !preViewMode
  }
  
  private fun updateConfirmButton() {
    // Confirm is shown only in preView mode, the opposite of the edit button.
    binding.confirmButton.isVisible = preViewMode
    val selectedCount = selectedList.size
    binding.confirmButton.isSelected = selectedCount != 0
    // With three selected, the label gets "(3)" appended; with none, the plain label is shown,
    // unselected, in the disabled font color.
    binding.confirmButton.text = if (selectedCount == 0) {
      ResourceUtils2.getString(StringRes2.WM_00000164)
    } else {
      ResourceUtils2.getString(StringRes2.WM_00000164) + "($selectedCount)"
    }
    binding.confirmButton.setTextColor(
      if (selectedCount == 0) ResourceUtils2.getColor(
        ThemeUtils.resolveAttr(this, DrawableIds.wm_font_disable_color)
      ) else ResourceUtils2.getColor(
        ColorRes2.color_white
      )
    )
  }
  
  /**
   * Ignores both arguments and always paints both bars with the dark page color and light status
   * icons.
   */
  override fun setStatusBarColor(statusBarColor: Int, navigationColor: Int) {
    val pageColor = ResourceUtils2.getColor(ColorRes2.im_bg_page_dark)
    ConfigIds.setColors(this, pageColor, pageColor)
    ConfigIds.setLightStatusBar(this, false)
  }
  
  /**
   * Written under the "result" key that start's handler reads; the ArrayList copy matches the
   * extra's required type.
   */
  fun finishWithResult(result: List<Uri>) {
    setResult(RESULT_OK, Intent().apply {
      putParcelableArrayListExtra("result", ArrayList(result))
    })
    finish()
  }
}
