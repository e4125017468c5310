/*
 * Watches a WebView's resource requests for audio and video links and passes page and media events
 * to a MediaLinkCallback. shouldInterceptRequest takes each request's extension and MIME type from
 * its URL and checks them with isMediaType. A match is reported through onMediaDetected, and the
 * request still goes through the superclass. Page start and finish are forwarded as onPageStarted2
 * and onPageFinished2, load errors are only logged, and navigations to non-http schemes are
 * swallowed.
 */
package com.selmetix.peacall.live.amtg.link

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.MimeTypeMap
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import logging.Logger2

/**
 * 媒体链接的WebViewClient
 *
 * @file MediaLinkWebViewClient.kt
 */
class MediaLinkWebViewClient(private val callback: MediaLinkCallback) : WebViewClient() {

  companion object {
    private const val TAG = "AMTG/Detect"
    private const val MIME_TYPE_M3u8 = "application/vnd.apple.mpegurl"
    private const val MIME_TYPE_M3u8_2 = "application/x-mpegURL"

  }

  /**
   * A URL counts as media when its MIME type is one of the two HLS playlist types, or else when
   * its extension is mp3, mp4, m4a or m3u8 in any letter case. For example, extension "MP4" with a
   * null type lowercases to "mp4" and returns true, while null for both returns false.
   */
  fun isMediaType(mimeType: String?, fileExtension: String?): Boolean {
    if (mimeType != null && (mimeType == MIME_TYPE_M3u8 || mimeType == MIME_TYPE_M3u8_2)) {
      return true
    }
    return if (fileExtension != null) {
      when(fileExtension.lowercase()){
        "mp3", "mp4", "m4a", "m3u8" -> true
        else -> false
      }
    } else {
      false
    }
  }

  override fun onPageFinished(view: WebView?, url: String?) {
    super.onPageFinished(view, url)
    callback.onPageFinished2()
  }

  override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    super.onPageStarted(view, url, favicon)
    callback.onPageStarted2()
  }

  override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
    super.onReceivedError(view, request, error)
    Logger2.d(TAG, "onReceivedError: ${request?.url} error: ${error?.description}")
  }

  override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
    super.onReceivedHttpError(view, request, errorResponse)
    Logger2.d(TAG, "onReceivedHttpError: ${request?.url} error: ${errorResponse?.statusCode}")
  }

  override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
    super.onReceivedSslError(view, handler, error)
    Logger2.d(TAG, "onReceivedSslError: error: ${error?.url} ${error?.primaryError}")
  }

  override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
    request?.let {
      val url = it.url.toString()
      // The extension and type can both be null for a URL without a recognizable suffix, and
      // isMediaType then returns false.
      val ext = MimeTypeMap.getFileExtensionFromUrl(url)
      val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
      if (isMediaType(type, ext)) {
        Logger2.info(TAG, "Detected media link: $url")

        // This runs for every matching request, so the same URL may be reported more than once.
        callback.onMediaDetected(url)
      }
    }
    // Returning the superclass result instead of a custom response lets the WebView load the
    // resource normally.
    return super.shouldInterceptRequest(view, request)
  }

  override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
    val url = request?.url?.toString()
    Logger2.info(TAG, "override url loading: $url")
    if (!url.isNullOrEmpty()){
      // "https" also passes this prefix test, while other schemes return true, so the WebView does
      // not load them.
      if (!url.startsWith("http")){ // 拦截非http协议的链接
        Logger2.info(TAG, "catch unknown url : $url")
        return true
      }
    }
    return super.shouldOverrideUrlLoading(view, request)
  }


  interface MediaLinkCallback {
    fun onMediaDetected(link: String)

    fun onPageFinished2()

    fun onPageStarted2()
  }
}
