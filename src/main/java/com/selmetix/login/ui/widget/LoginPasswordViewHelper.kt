/*
 * Wires up the account-and-password login form inside a root view group. Depending on the login
 * config, it uses either a plain account field or a phone field with an area-code picker. It also
 * sets up the clear buttons, the password show and hide toggle and the forgot-password link, and
 * it applies theme colours and text sizes. Every change to the account text is written to
 * LocalStore through saveAccountInput, and restoreInputAndFocus reads those keys back to prefill
 * the field and decide which input gets focus. Callers read the current input through account,
 * password and pwd.
 */
package com.selmetix.login.ui.widget

import android.text.Editable
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.StringUtils
import com.selmetix.login.constant.model.ThemeConfig
import com.selmetix.login.function.LoginUserAction
import com.selmetix.sky.utils.Base64
import com.selmetix.sky.utils.MD5
import app.config.LocalStore
import app.config.PasswordMaskTransformation
import login.config.DimenUtil
import java.util.regex.Pattern
import login.IdRes2
import login.LoginApi
import login.params.JumpParam
import host.LoginHost
import common.KeyboardUtil
import logging.LogUtil

class LoginPasswordViewHelper(
    private val host: LoginHost,
    private val fragment: Fragment,
    private val rootView: ViewGroup
) {
    private var forgetView: TextView = rootView.findViewById(IdRes2.login_pwd_forget);
    /**
     * Assigned in both branches of init before any listener is attached, so later reads are safe
     * only after construction finishes.
     */
    private lateinit var accountEdit: EditText
    private val accountDeleteView: View = rootView.findViewById<View>(IdRes2.login_pwd_account_delete);
    private val pwdEdit: EditText= rootView.findViewById<EditText>(IdRes2.login_pwd_pwd);
    private val pwdDeleteView: View = rootView.findViewById(IdRes2.login_pwd_pwd_delete);
    private val showIconView: ImageView= rootView.findViewById<ImageView>(IdRes2.login_pwd_show_icon);
    /**
     * Stays null unless the phone-login layout is chosen in init.
     */
    private var countryCodeHelper: CountryCodeHelper ?= null;

    init {
        // The forgot-password link passes the current account and session token to
        // LoginApi.handleJump. When handleJump returns false, the host jumps to page 103 instead.
        // The "gotoRestPwd" action is dispatched in both cases.
        if (LoginApi.getLoginSupportConfig().accountLoginConfig.isShowForgetPwd()) {
            forgetView.setOnClickListener(View.OnClickListener { v: View ->
                val param: JumpParam = JumpParam()
                param.setAccount(account)
                param.setSessionToken(sessionToken)
                if (!LoginApi.handleJump(param)) {
                    host.jumpTo(103, false, param)
                }
                LoginUserAction.dispatchAsync("gotoRestPwd")
            });
        }else {
            forgetView.visibility= View.GONE
        }

        // Plain login and phone login use different view ids. Only the chosen container is made
        // visible, and only the phone layout gets a CountryCodeHelper.
        if (!LoginApi.getLoginSupportConfig().accountLoginConfig.isPhoneLogin()) {
            accountEdit = rootView.findViewById(IdRes2.login_pwd_account);
            accountEdit.visibility = View.VISIBLE;
            accountEdit.hint = LoginApi.getLoginSupportConfig().accountLoginConfig.getAccountHint()
        } else {
            val accountParent: View = rootView.findViewById<View>(IdRes2.login_phone_account);
            accountParent.visibility = View.VISIBLE;
            accountEdit = accountParent.findViewById<EditText>(IdRes2.login_phone_account_edit)
            countryCodeHelper = CountryCodeHelper.create(host, fragment, accountParent)
        }

        // The anonymous LimitTextWatcher is given 50 and the field. Whenever the account becomes
        // empty while a password is present, the password is cleared too.
        accountEdit.addTextChangedListener(object : LimitTextWatcher(50, accountEdit) {
            override fun afterTextChanged(s: Editable) {
                if (!pwdEdit.getText().isNullOrEmpty() && accountEdit.getText()
                        .isNullOrEmpty()
                ) {
                    pwdEdit.setText("")
                }
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The super call keeps LimitTextWatcher's own onTextChanged handling. After it
                // runs, every keystroke, including text set from code, is saved through
                // saveAccountInput.
                super.onTextChanged(s, start, before, count)
                val account_inner: String = s.toString()
                saveAccountInput(account_inner)
            }
        })

        // Returning false lets the normal touch handling, such as focus and cursor placement, run.
        // Only the delete button of the field being touched stays visible.
        accountEdit.setOnTouchListener(View.OnTouchListener { v: View?, event: MotionEvent? ->
            accountDeleteView.visibility = View.VISIBLE;
            pwdDeleteView.visibility = View.INVISIBLE;
            false
        })
        // Clearing the account also clears the password, which matches the text watcher's rule.
        accountDeleteView.setOnClickListener { accountEdit.setText(""); pwdEdit.setText("") }
        // The callback's onCreateActionMode returns false, and long clicks are disabled below, so
        // no cut, copy or paste menu opens on the password field.
        pwdEdit.setCustomSelectionActionModeCallback(ActionModeCallbackStub())
        pwdEdit.setOnTouchListener { v, event ->
            pwdDeleteView.setVisibility(View.VISIBLE); accountDeleteView.setVisibility(
                View.INVISIBLE
            ); false
        }
        pwdDeleteView.setOnClickListener { pwdEdit.setText("") }
        pwdEdit.transformationMethod = PasswordMaskTransformation()
        pwdEdit.isLongClickable = false
        // The icon's tag holds the visibility state: false means masked and true means shown. The
        // click handler flips it and sets the icon's activated state to match.
        showIconView.tag = false
        showIconView.setOnClickListener { v ->
            val tag = v.tag as Boolean?
            if (tag == true) {
                v.tag = false
                showIconView.isActivated = false
                // Swapping the transformation method re-renders the text, so the cursor is moved
                // back to the end. runCatching discards any exception thrown by either call.
                runCatching {
                    pwdEdit.transformationMethod = PasswordMaskTransformation()
                    pwdEdit.setSelection(pwdEdit.text.length)
                }
            } else {
                v.tag = true
                showIconView.isActivated = true
                runCatching {
                    pwdEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    pwdEdit.setSelection(pwdEdit.text.length)
                }
            }
        }
        applyTheme()
    }


    /**
     * Returns an empty string instead of null, so callers can pass the value straight into
     * JumpParam or validation.
     */
    val account:String
        get() = accountEdit.getText()?.toString() ?: ""

    val sessionToken:String
        get() = host.viewModel.getSessionToken()

    val password:String
        get() = pwdEdit.getText()?.toString() ?: ""

    /**
     * Recomputed on every read: the password is passed through MD5().getDigest, then
     * Base64.encode, then wrapped in a String.
     */
    val pwd:String
        get() { return String(Base64.encode(MD5().getDigest(this.password))) }

    /**
     * Every callback returns false or does nothing, so an action mode is never created.
     */
    class ActionModeCallbackStub : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {
        }
    }

    private fun isValidEmail(email: String): Boolean {
        LogUtil.info("VerifyCodeViewHelper", "开始验证邮箱格式: " + email)

        // 去除前后空格
        val trimmedEmail: String = email.trim()

        if (trimmedEmail.isEmpty()) {
            return false
        }

        // 简单校验：以@或＠符号为判断条件
        if (!trimmedEmail.contains("@") && !trimmedEmail.contains("＠")) {
            return false
        }

        // 如果有@符号，进行邮箱格式验证
        if (trimmedEmail.contains("@")) {
            return Pattern.compile("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$").matcher(trimmedEmail).matches()
        }

        // 如果使用全角@，视为有效
        return true
    }

    /**
     * 校验手机号
     */
    private fun isValidPhone(phone: String): Boolean {
        // Matches exactly eleven digits that start with 1. The input is not trimmed, so
        // surrounding spaces make the match fail.
        val regex = "^1\\d{10}$"
        return Pattern.compile(regex).matcher(phone).matches()
    }

    /**
     * An empty password always fails. An empty configured regex accepts any non-empty password.
     * Otherwise Pattern.matches requires the whole password to match the regex, not just part of
     * it.
     */
    fun matchesPwdRule(pwd: String): Boolean {
        if (TextUtils.isEmpty(pwd)) return false
        val regex = LoginApi.getLoginSupportConfig().accountLoginConfig.getPwdRegex()
        if (regex.isEmpty()) return true
        return Pattern.matches(regex, pwd)
    }

    /**
     * In phone-login mode the text goes only to "phone_number". In the other mode it always goes
     * to "login_account" and is also copied to "email_number" or "phone_number" when it passes the
     * email check or the phone check. The email check runs first.
     */
    fun saveAccountInput(text: String) {
        if (LoginApi.getLoginSupportConfig().accountLoginConfig.isPhoneLogin()) {
            LocalStore.put("phone_number", text)
        } else {
            LocalStore.put("login_account", text)
            if (isValidEmail(text)) {
                LocalStore.put("email_number", text)
            } else if (isValidPhone(text)) {
                LocalStore.put("phone_number", text)
            }
        }
    }

    /**
     * Reads the key that matches the current login mode and leaves the field alone when the stored
     * value is empty. Setting the text fires the watcher, which saves the same value again.
     */
    fun restoreInputAndFocus() {
        if (LoginApi.getLoginSupportConfig().accountLoginConfig.isPhoneLogin()) {
            val account_outter = LocalStore.get("phone_number")
            if (!TextUtils.isEmpty(account_outter)) accountEdit.setText(account_outter)
        } else {
            val login_account = LocalStore.get("login_account")
            if (!TextUtils.isEmpty(login_account)) accountEdit.setText(login_account)
        }

        // An empty account gets focus and the keyboard. An account shorter than 8 characters
        // returns without moving focus. Any longer account sends focus and the keyboard to the
        // password field.
        if (StringUtils.isEmpty(accountEdit.text)) {
            accountEdit.requestFocus()
            KeyboardUtil.showSoftInput(accountEdit)
        } else {
            if(accountEdit.text.length < 8) return
            pwdEdit.requestFocus()
            KeyboardUtil.showSoftInput(pwdEdit)
        }
    }

    /**
     * Runs at the end of init. It is public so that colours and text sizes can be applied again
     * later.
     */
    fun applyTheme() {
        pwdEdit.setTextColor(ThemeConfig.getTextColor())
        pwdEdit.setHintTextColor(ThemeConfig.getHintTextColor())
        accountEdit.setTextColor(ThemeConfig.getTextColor())
        accountEdit.setHintTextColor(ThemeConfig.getHintTextColor())
        pwdEdit.textSize = DimenUtil.getTextSize(16).toFloat()
        accountEdit.textSize = DimenUtil.getTextSize(16).toFloat()
        forgetView.textSize = DimenUtil.getTextSize(11).toFloat()
    }

    companion object Factory {
        fun create(
            host: LoginHost,
            fragment: Fragment,
            topView: ViewGroup
        ): LoginPasswordViewHelper = LoginPasswordViewHelper(host, fragment, topView);
    }
}
