package utils

/** Toasts: [app.config.ToastUtils2], under the name the chat screen uses (show(text, duration)). */
typealias ToastHelper = app.config.ToastUtils2
