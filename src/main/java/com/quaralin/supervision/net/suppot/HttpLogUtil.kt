/*
 * Writes the request line, request body text and response text of an HTTP exchange to Android's
 * error log under the tag "ace", one entry for each argument that is not null, each passed through
 * Logger.buildMessage first.
 */
package com.quaralin.supervision.net.suppot

import android.util.Log
import download.Logger
import okhttp3.RequestBody

object HttpLogUtil {
    fun printLog(
        methodAndUrl: String?,
        requestBody: RequestBody?,
        response: String?
    ) {
    }

    /**
     * The defaults let a caller log only the response, as the interceptor does, or only the
     * request side.
     */
    fun printLogStr(
        methodAndUrl: String? = null,
        requestBodyStr: String? = null,
        response: String? = null
    ) {

        if (methodAndUrl != null)
            Log.e("ace", Logger.buildMessage("--HttpManager--, 发送请求： $methodAndUrl"))
        if (requestBodyStr != null)
            Log.e("ace", Logger.buildMessage("--HttpManager--, 请求参数： $requestBodyStr"))
        if (response != null)
            Log.e("ace", Logger.buildMessage("--HttpManager--, 接收请求：$response"))

    }
}
