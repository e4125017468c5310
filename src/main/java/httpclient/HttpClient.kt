package httpclient

/** The app's shared HTTP client [app.http2.HttpClient], under the package the chat file transfer imports it from. */
typealias HttpClient = app.http2.HttpClient
