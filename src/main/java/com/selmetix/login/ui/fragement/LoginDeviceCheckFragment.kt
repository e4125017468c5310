/*
 * Runs a check where the user proves who they are with a code sent to a phone number or an email
 * address, then continues a pending login. setupView wires up the form, the action button and a
 * toggle that flips isEmailVerify and refills the form through updateVerifyMode, and it observes
 * two view-model results. When the send check succeeds, the code is sent. Submitting calls
 * verifyMobileCode, and the verify result either counts a failure or moves on to sendVerifyJump,
 * whose login outcome goes to onPreVerifyResult. Loading is shown before each request and hidden
 * when the matching result arrives.
 */
package com.selmetix.login.ui.fragement

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import login.params.JumpParam
import app.config.ResourceStrings
import app.login.LoginState
import app.login.VerifyState
import com.selmetix.login.constant.model.ThemeConfig
import com.selmetix.login.function.LoginUserAction
import com.selmetix.login.ui.widget.LoginFormHelper
import com.selmetix.login.ui.widget.TitleBar
import com.selmetix.login.ui.widget.VerifyCodeButtonHelper
import com.selmetix.sky.SkyProcessor
import common.ToastUtil
import login.LoginApi
import login.R
import login.callback.JumpCallback
import param.BindParam

class LoginDeviceCheckFragment : LoginBaseFragment() {
  override fun getPageId(): Int
    = 100
  
  private lateinit var actionButtonHelper: VerifyCodeButtonHelper
  private lateinit var phoneVerifyViewHelper: LoginFormHelper
  private lateinit var titleBar: TitleBar
  private lateinit var otherVerifyRootView: View
  private lateinit var otherVerifyIcon: ImageView
  private lateinit var otherVerifyName: TextView
  /**
   * Starts false, so the screen opens in phone mode. It is handed to LoginFormHelper at creation
   * and later pushed through setEmailMode on each toggle.
   */
  private var isEmailVerify = false
  /**
   * Counts failed verify results since the last freeze. It goes back to 0 only when it reaches 3;
   * a success or a mode switch does not reset it.
   */
  private var failCount = 0
  
  
  private fun checkInput(): Boolean {
    val account = phoneVerifyViewHelper.getAccountText()
    val verifyCode = phoneVerifyViewHelper.getVerifyCodeText()
    // An empty account is rejected before isValidSendTo runs. The toast then names email or phone
    // to match the current mode.
    val accountValid = if (account.isEmpty()) false else phoneVerifyViewHelper.isValidSendTo(account)
    if (!accountValid) {
      if (isEmailVerify) {
        ToastUtil.show(R.string.login_ps_input_email)
      } else {
        ToastUtil.show(R.string.login_ps_input_phone_number)
      }
      return false
    }
    // The code check follows the same order: empty first, then the helper's own format rule.
    if (verifyCode.isEmpty() || !phoneVerifyViewHelper.isValidVerifyCode(verifyCode)) {
      ToastUtil.show(R.string.login_ps_input_verify_code2)
      return false
    }
    return true
  }
  
  private fun submitVerify() {
    // 检查输入框
    if (!checkInput()) return
    // 检查验证码是否获取过
    val sendResult = phoneVerifyViewHelper.getCurrentSendResult()
    val verifyCode = phoneVerifyViewHelper.getVerifyCodeText()
    // A null result means no code has been sent for this form. It is checked before showLoading,
    // so no spinner is left on screen.
    if (sendResult == null) {
      ToastUtil.show(R.string.login_ps_input_verify_code)
      return
    }
    // The spinner is hidden in onVerifyResult once resetPwdVerifyResult emits.
    loginHost.showLoading()
    loginViewModel.verifyMobileCode(isEmailVerify, sendResult.phoneOrEmail, phoneVerifyViewHelper.isPhoneLocked(), verifyCode)
  }
  
  companion object {
    fun newInstance() = LoginDeviceCheckFragment()
  }
  
  override fun setupView(rootView: View) {
    applyBackground()
    // The button gets no extra view, empty text and a click handler that leads to submitVerify.
    actionButtonHelper = VerifyCodeButtonHelper(rootView.findViewById(R.id.login_action), null, "", onClickListener = { onLoginClicked(it) })
    phoneVerifyViewHelper = LoginFormHelper.create(loginHost, getPageId(), this, rootView.findViewById(R.id.login_view_phone_verify), isEmailVerify, null)
    titleBar = rootView.findViewById(R.id.titleBar)
    otherVerifyRootView = rootView.findViewById(R.id.login_other_verify)
    otherVerifyIcon = rootView.findViewById(R.id.login_other_verify_icon)
    otherVerifyName = rootView.findViewById(R.id.login_other_verify_name)
    
    otherVerifyRootView.visibility = View.VISIBLE
    otherVerifyRootView.setOnClickListener {
      onOtherVerifyClicked(it)
    }
    titleBar.setIconBackOnclickListener { onBackClicked(it) }
    // Must run after all the lateinit views and helpers above are assigned, because it writes to
    // the icon, the name, the title bar and the form helper.
    updateVerifyMode()
    loginViewModel.extraResult().observe(viewLifecycleOwner) { onSendCodeResult(it) }
    loginViewModel.resetPwdVerifyResult().observe(viewLifecycleOwner) { onVerifyResult(it) }
  }
  
  private fun onLoginClicked(view: View) {
    submitVerify()
  }
  
  private fun onOtherVerifyClicked(view: View) {
    isEmailVerify = !isEmailVerify
    updateVerifyMode()
  }
  
  private fun onBackClicked(view: View) {
    loginHost.goBack()
  }
  
  private fun onSendCodeResult(result: VerifyState) {
    if (result.success) {
      // The account and mode are read at the moment the result arrives, and result.payload is
      // passed along with the send request.
      loginViewModel.sendVerifyCode(isEmailVerify, phoneVerifyViewHelper.getAccountText(), phoneVerifyViewHelper.isPhoneLocked(), result.payload, null)
      val actionType = if(isEmailVerify) {
        "emailSendVerifyCode"
      } else {
        "phoneSendVerifyCode"
      }
      LoginUserAction.dispatchAsync(actionType)
    }
  }
  
  private fun onVerifyResult(result: VerifyState) {
    loginHost.hideLoading()
    if (result.success) {
      //验证通过，跳转之前的逻辑
      sendVerifyJump()
    } else {
      onVerifyFailed()
      if (isEmailVerify) {
        ToastUtil.show(R.string.login_input_email_or_verify_code_error)
      } else {
        ToastUtil.show(R.string.login_input_phone_or_verify_code_error)
      }
    }
  }
  
  fun onVerifyFailed() {
    // Example: on the third failure failCount is 3, so it resets to 0 and the button freezes with
    // arguments 60 and 60000L. The next failure counts from 1 again.
    failCount++
    if (failCount >= 3) {
      failCount = 0
      // 验证失败达到3次，冻结60秒
      actionButtonHelper.startFreeze(ResourceStrings.getString(R.string.login_reset_one_freeze_format), 60, 60000L)
    }
  }
  
  fun sendVerifyJump() {
   val config =  SkyProcessor.getInstance().getParamStore()
    val bindParam = config?.get(BindParam::class.java)
    // Falls back to jumpTo(5, true, null) when no BindParam is stored or its type is not 5.
    if(bindParam == null || bindParam.getType() != 5) {
      // 保险处理，防止取不到参数
      loginHost.jumpTo(5, true, null)
    } else {
      loginHost.showLoading()
      LoginApi.instance.showLoginPage(object : JumpCallback {
        override fun onJump(loginResult: JumpParam) {
          // Logs in again with the stored account and credential plus the args that the login page
          // returns.
          loginViewModel.loginWithPassword(bindParam.getAccount(), bindParam.getCredential(), loginResult.getArgs())
        }
  
        override fun onJumpWithCode(loginResult: JumpParam, code: Int) {
          
        }
  
      }, 5, JumpParam().apply { setAccount(bindParam.getAccount()) })
    }
    // Clearing the old observers first stops repeated calls from stacking handlers, each of which
    // would run onPreVerifyResult. The observer is added in both branches, including the fallback.
    loginViewModel.loginResult.removeObservers(viewLifecycleOwner)
    loginViewModel.loginResult.observe(viewLifecycleOwner) { onPreVerifyResult(it) }
  }
  
  private fun onPreVerifyResult(result: LoginState) {
    loginHost.hideLoading()
    // When authorized, the pending code verification is cancelled and the status code and auth
    // data are exchanged; the main page opens with the returned extras. Otherwise it takes the
    // same jump as the fallback.
    if (result.authorized) {
      phoneVerifyViewHelper.cancelVerify()
      LoginApi.instance.loginWithAuthData(object : JumpCallback {
        override fun onJump(loginResult: JumpParam) {
          LoginApi.instance.openMainPage(loginHost.activity, loginResult.getExtras())
        }
  
        override fun onJumpWithCode(loginResult: JumpParam, errorCode: Int) {
        }
      }, result.statusCode, result.authData, JumpParam())
    } else {
      loginHost.jumpTo(5, true, null)
    }
  }
  
  
  private fun updateVerifyMode() {
    if (isEmailVerify) {
      // 切换邮箱验证
      otherVerifyIcon.setImageResource(
        if (ThemeConfig.useBlackIcon()) {
          R.drawable.login_code_login_b
        } else {
          R.drawable.login_code_login_w
        }
      )
      otherVerifyName.setText(R.string.login_phone_verify_name)
      titleBar.setTitle(getString(R.string.login_email_verify_name))
      phoneVerifyViewHelper.setEmailMode(true)
      // 填充邮箱输入框
      var emailText = SkyProcessor.getInstance().getEmail()
      if(emailText == null) { emailText = SkyProcessor.getInstance().lastEmail }
      if (!TextUtils.isEmpty(emailText)) {
        phoneVerifyViewHelper.fillEmail(emailText!!)
      }
    } else {
      otherVerifyIcon.setImageResource(
        if (ThemeConfig.useBlackIcon()) {
          R.drawable.login_email_click_b
        } else {
          R.drawable.login_email_click_w
        }
      )
      otherVerifyName.setText(R.string.login_email_verify_name)
      titleBar.setTitle(getString(R.string.login_phone_verify_name))
      phoneVerifyViewHelper.setEmailMode(false)
      // The phone branch follows the same order: current phone, then lastPhone, and it fills only
      // when there is text.
      var phoneText = SkyProcessor.getInstance().getPhone()
      if(phoneText == null) { phoneText = SkyProcessor.getInstance().lastPhone }
      if (!TextUtils.isEmpty(phoneText)) {
        phoneVerifyViewHelper.fillPhone(phoneText!!)
      }
    }
    val hasBackButton = LoginApi.instance.getCommonConfig().isShowLogoWithBackBtn
    // The logo is set only when the flag is on and is never cleared here, so toggling modes leaves
    // it unchanged.
    if(hasBackButton) {
      titleBar.setLeftImage(LoginApi.instance.getCommonConfig().appLogoIconId, null)
    }
  }
  
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // attachToRoot is false, so the fragment framework attaches the returned view itself.
    return inflater.inflate(R.layout.login_fragment_check_device, container, false)
  }
}
