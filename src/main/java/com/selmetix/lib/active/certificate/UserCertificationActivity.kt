/*
 * Lets the user send a certification application by picking and cropping a card photo and filling
 * in name, company and title, or try a one-step quick authentication instead. onCreate wires the
 * card area, the submit button and the quick-auth button. showCardPreview stores a picked photo
 * path in uri. On submit, that photo is uploaded as a multipart image, and the returned id becomes
 * the application's namecardUrl unless iconId already holds one. Both network flows show loading
 * on subscribe, hide it when they finish and are tied to the activity through autoDisposed.
 */
package com.selmetix.lib.active.certificate

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import resource.DrawableRes2
import resource.IdIds
import resource.LayoutIds
import resource.StringIds
import com.blankj.util.AppUtils
import com.blankj.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.selmetix.lib.active.certificate.api.data.UserAuthenApplyCreator
import com.selmetix.lib.active.certificate.api.data.WindAuth
import com.selmetix.lib.active.certificate.ui.InputItemView
import com.selmetix.lib.common.base.PeacallSimpleActivity
import com.selmetix.lib.common.picker.ImagePicker.ImagePickerBuilder
import com.selmetix.lib.messagechannel.event.WebMessage
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.pui.toast.PUIToast
import image.api.UploadImageResponse
import io.reactivex.Observable
import errorhandler.ApiErrorHandler
import transform.ResponseTransform
import network.ApiFactory
import certapi.UserCertificateApi
import sourceapi.RtcSourceApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import rtc.api.ResultCallback
import transform.ResponseTransform.ApiException
import observer.ResponseObserver
import helper.autoDisposed
import util.ResourceUtils2
import statusbar.StatusBarHelper
import channel.ChannelInfo
import app.config.DisplayUtils as DisplayUtil2
import java.io.File

@Deprecated(message = "Already replaced with a remote H5 page by InstitutionCertificateActivity")
class UserCertificationActivity : PeacallSimpleActivity(), ApiErrorHandler {

    /**
     * Local path of the photo last shown by showCardPreview(true); submitApplication stops early
     * while it is null or empty.
     */
    private var uri: String? = null
    /**
     * Id of an already uploaded card image; when it is null or empty, submitApplication first
     * uploads the file at uri and uses the id the server returns.
     */
    private var iconId: String? = null

    /**
     * Builds a permission tip that contains the app name and opens the picker with it; the return
     * value is always false.
     */
    fun pickCardPhoto(): Boolean {
        val string = getString(
            StringIds.lib_utils_permission_tip_photo_default,
            AppUtils.getAppNameWithLanguage()
        )
        showPhotoPicker(string)
        return false
    }

    /**
     * With show true, records path as uri, swaps the placeholder group for the card image and info
     * fields, and loads path with 3 dp rounded corners; with false, restores the placeholder and
     * hides the image and fields, leaving uri unchanged.
     */
    fun showCardPreview(show: Boolean,path: String) {
        if (show) {
            uri = path
            findViewById<Group>(IdIds.group).visibility = View.GONE
            findViewById<ImageView>(IdIds.img_card).visibility = View.VISIBLE
            findViewById<LinearLayout>(IdIds.ll_info_container).visibility = View.VISIBLE

            Glide.with(this)
                .load(path)
                .transform(
                    RoundedCorners(
                        SizeUtils.dp2px(3f)
                    )
                )
                .into(findViewById<ImageView>(IdIds.img_card))
        } else {
            findViewById<LinearLayout>(IdIds.ll_info_container).visibility = View.GONE
            findViewById<Group>(IdIds.group).visibility = View.VISIBLE
            findViewById<ImageView>(IdIds.img_card).visibility = View.GONE
        }
    }

    /**
     * Opens a cropping picker with tip passed to start; the picked result arrives as a path string
     * in onSuccess.
     */
    fun showPhotoPicker(tip: String) {
        ImagePickerBuilder(this)
            .setCrop(true)
            .setMode(2)
            .setCallback(object : ResultCallback<String> {
                override fun onError(module: String?, errCode: Int, errMsg: String?) {
                    // Errors that carry no message produce no toast.
                    if (!TextUtils.isEmpty(errMsg)) {
                        PUIToast.showShortToast(errMsg)
                    }
                }

                override fun onSuccess(data: String) {
                    // Clearing iconId makes the next submit upload this new photo instead of
                    // reusing an earlier id.
                    setIconId("")
                    showCardPreview(true,data)
                    findViewById<TextView>(IdIds.tvModifyTip).visibility = View.VISIBLE
                    // Once a photo is chosen, the quick-auth option is hidden and the modify hint
                    // is shown.
                    findViewById<Button>(IdIds.btn_quick_auth).visibility = View.GONE
                }
            })
            .build().start(tip)
    }

    /**
     * Asks the server for quick authentication without any form input; the reply's status decides
     * whether the screen completes or only shows a failure toast.
     */
    fun quickAuth2() {
        ApiFactory.create(UserCertificateApi::class.java).addWindUserCeretApplication()
            .compose(ResponseTransform())
            .doOnSubscribe { showDefaultLoading() }
            .doFinally { hideLoading() }
            .subscribeWith(object : ResponseObserver<WindAuth>() {
                // Returns true for every throwable; this observer has no other failure handling.
                override fun onThrow(e: Throwable): Boolean {
                    return true
                }

                override fun onNext(t: WindAuth) {
                    // 状态 50 表示认证已通过
                    if (t.status == 50) {
                        findViewById<TextView>(IdIds.tvTip).visibility = View.GONE
                        findViewById<TextView>(IdIds.tvResult).visibility = View.VISIBLE
                        findViewById<TextView>(IdIds.tvResult).setCompoundDrawablesWithIntrinsicBounds(DrawableRes2.icon_auth_approve,0,0,0)
                        findViewById<TextView>(IdIds.tvResult).text =
                            ResourceUtils2.getString(this@UserCertificationActivity, StringIds.user_auth_approve_tip)
                        findViewById<TextView>(IdIds.tvResult).setBackgroundColor(
                            Color.parseColor(
                                "#F6FFED"
                            )
                        )

                        // On approval the submit button is enabled, relabelled as apply again and
                        // bound to submitApplication.
                        findViewById<TextView>(IdIds.btn_submit).isEnabled = true
                        findViewById<TextView>(IdIds.btn_submit).text = ResourceUtils2.getString(this@UserCertificationActivity, StringIds.user_apply_again)
                        findViewById<TextView>(IdIds.btn_submit).setOnClickListener {
                            submitApplication()
                        }

                        findViewById<LinearLayout>(IdIds.ll_info_container).visibility =
                            View.VISIBLE
                        findViewById<Button>(IdIds.btn_quick_auth).visibility = View.GONE
                        findViewById<TextView>(IdIds.tvModifyTip).visibility = View.GONE
                        // The result is set before finish so that the calling screen receives
                        // RESULT_OK.
                        setResult(RESULT_OK)
                        PUIToast.showShortToast(StringIds.wind_quick_auth_success)
                        // Exceptions are caught inside postRefreshMessage, so finish still runs
                        // after it.
                        postRefreshMessage()
                        finish()
                    } else {
                        PUIToast.showShortToast(StringIds.user_certificate_wind_quick_auth_failed)
                    }
                }

            }).autoDisposed(this)
    }

    /**
     * Sends a WebMessage of type 6 through the default MessageChannel; any exception while posting
     * is printed and never reaches the caller.
     */
    fun postRefreshMessage() {
        try {
            val message = WebMessage()
            message.messageType = 6
            MessageChannel.getDefault().post(message)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun setIconId(iconId: String?) {
        this.iconId = iconId
    }

    /**
     * Validates the input, uploads the card image if needed and then creates the application, all
     * in one Rx chain under a single loading indicator.
     */
    fun submitApplication() {
        // A photo must have been picked before anything else is checked.
        if (TextUtils.isEmpty(uri)) {
            PUIToast.showShortToast(ResourceUtils2.getString(this, StringIds.pls_take_card))
            return
        }
        val name = findViewById<InputItemView>(IdIds.input_name).value
        val company = findViewById<InputItemView>(IdIds.input_company).value
        val title = findViewById<InputItemView>(IdIds.input_title).value
        // Fields are checked in the order name, company, title. The first empty one shows the fill
        // prompt followed by that field's name. The return exits submitApplication itself, not
        // just the lambda, because forEach is inline.
        listOf<InputItemView>(
            findViewById(IdIds.input_name),
            findViewById(IdIds.input_company),
            findViewById(IdIds.input_title)
        ).forEach {
            if (TextUtils.isEmpty(it.value)) {
                PUIToast.showShortToast(ResourceUtils2.getString(this, StringIds.pls_fill) + it.name)
                return
            }
        }
        val creator = UserAuthenApplyCreator()
        creator.name = name
        creator.company = company
        creator.title = title
        var call2: Observable<*>

        // If iconId is null or empty, the file at uri is uploaded and the returned iconId is
        // stored as namecardUrl; otherwise iconId is used as namecardUrl directly.
        call2 = if (TextUtils.isEmpty(this.iconId)) {
            Observable.just(uri)
                .flatMap {
                    uploadCardImage(
                        it!!
                    )
                }
                .doOnNext {
                    (it as UploadImageResponse).iconId.also { uploadedId ->
                        creator.namecardUrl = uploadedId
                    }
                }
        } else {
            Observable.just(iconId).doOnNext {
                creator.namecardUrl = it
            }
        }
        // doOnNext above runs before this flatMap receives the item, so creator already holds
        // namecardUrl when the create request is built.
        call2.flatMap {
            ApiFactory.create(UserCertificateApi::class.java).userAuthenApplicationCreate(creator)
                .compose(ResponseTransform())
        }
            .doOnSubscribe {
                showDefaultLoading()
            }
            .doFinally {
                hideLoading()
            }
            .subscribeWith(object : ResponseObserver<Map<String,Any>>() {
                // Success shows a toast and closes the screen without setting a result.
                override fun onNext(t: Map<String,Any>) {
                    PUIToast.showShortToast(StringIds.cerification_submit_success)
                    finish()
                }
                // API errors show the server's message and return true.
                override fun onApiException(e: ApiException): Boolean {
                    PUIToast.showShortToast(e.message)
                    return true
                }

            }).autoDisposed(this)
    }

    /**
     * Both ApiErrorHandler methods return false for every input.
     */
    override fun apiError(code: Int, msg: String): Boolean {
        return false
    }

    override fun error(e: Throwable): Boolean {
        return false
    }

    /**
     * Wraps the file at path as an image/jpeg multipart part named file, with a file name made
     * from the current time in milliseconds plus .jpg (for example 12345.jpg), then uploads it.
     */
    fun uploadCardImage(path: String): Observable<UploadImageResponse> {
        val file = File(path)
        val requestBody: RequestBody =
            file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        val filePart: MultipartBody.Part =
            MultipartBody.Part.createFormData(
                "file", System.currentTimeMillis().toString() + ".jpg",
                requestBody
            )
        return RtcSourceApi.api().uploadImage(filePart).compose(
            ResponseTransform()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarColor(this,Color.WHITE)
        StatusBarHelper.setLightStatusBar(this,true)
        setContentView(LayoutIds.activity_certification_user)
        // The initial tip is formatted with the channel name.
        findViewById<TextView>(IdIds.tvTip).text = getString(StringIds.user_auth_init_tip, ChannelInfo.getName())
        findViewById<ConstraintLayout>(IdIds.ly_card).setOnClickListener {
            pickCardPhoto()
        }
        findViewById<TextView>(IdIds.btn_submit).setOnClickListener {
            submitApplication()
        }
        findViewById<Button>(IdIds.btn_quick_auth).setOnClickListener {
            quickAuth2()
        }
        // The card area takes 6/7 of the screen width at a 16:9 shape; with integer math, a 1080
        // px screen gives width 6480/7 = 925 and height 925*9/16 = 520.
        val layoutParams = findViewById<ConstraintLayout>(IdIds.ly_card).layoutParams
        layoutParams.width = DisplayUtil2.getScreenWidth(this) * 6 / 7
        // layoutParams is the object changed on the line above, so this reads the new width.
        layoutParams.height = findViewById<ConstraintLayout>(IdIds.ly_card).layoutParams.width * 9/16
        // Setting the params back makes the view lay itself out again at the new size.
        findViewById<ConstraintLayout>(IdIds.ly_card).setLayoutParams(layoutParams)
    }


}
