/*
 * Rewrites each outgoing OkHttp request and logs the exchange as it passes. intercept first
 * rebuilds the headers, adding a stored authorization token when none is set and a User-Agent. For
 * POST it then picks a body handler by body class: form fields are merged with the public
 * parameters, multipart parts are copied and logged, and JSON bodies are parsed and extended with
 * the public parameters. After the call goes out, a text response is read once, logged, and
 * replaced with a new body whose charset is stated explicitly.
 */
package com.quaralin.supervision.net.suppot

import android.text.TextUtils
import android.webkit.WebSettings
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import com.quaralin.supervision.AppApplication
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import session.TokenHolder
import download.Logger
import java.nio.charset.Charset
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.internal.http.RealInterceptorChain
import okio.Buffer

class ParamsInterceptor : Interceptor {

    /**
     * Fallback charset for any body whose content type names none, or that has no content type.
     */
    private val UTF8 = Charset.forName("UTF-8")

    private var isAes = false
    private var requestTime = ""

    /**
     * 添加公共参数
     */
    private fun addPublicParams(json: JsonObject): JsonObject {
        val publicMap = getPublicMap()
        for (key in publicMap.keys) {
            json.addProperty(key, publicMap.get(key) as String?)
        }
        return json
    }

    /**
     * Example: "{\"a\":1}" is parsed and gets the public params; "[1,2]" becomes {"data":"[1,2]"}
     * plus the params; a quoted, escaped form such as "\"{\\\"a\\\":1}\"" fails both tests and
     * reaches the else branch. Text with no bracket pair is returned unchanged.
     */
    private fun getBodyRequestStr(jsonBody: String): String {
        if((jsonBody.contains("{") && jsonBody.contains("}"))
            || (jsonBody.contains("[") && jsonBody.contains("]"))){ // 判断jsonBody是否为json
            var modifyRequestBody: JsonElement = JsonObject()
            if (jsonBody.startsWith("{") && jsonBody.endsWith("}")) {
                val json = Gson().fromJson(jsonBody, JsonObject::class.java)
                modifyRequestBody = addPublicParams(json)
            }
            else if (jsonBody.startsWith("[") && jsonBody.endsWith("]")) {// json数组
                val jsonArray = Gson().fromJson(jsonBody, JsonArray::class.java)
                // The array is stored as a string value under "data", not as a nested JSON array.
                modifyRequestBody = addPublicParams(JsonObject())

                (modifyRequestBody as JsonObject).addProperty("data", jsonArray.toString())

            } else {
                // 去掉首尾字符和转义符后重新解析
                try {
                    // Strips one outer character from each end and removes every backslash, then
                    // retries. For "x{}y" this gives "{}". Each level shortens the text by two, so
                    // the recursion ends. A parse failure at any deeper level returns this level's
                    // input.
                    return getBodyRequestStr(jsonBody.substring(1, jsonBody.length - 1).replace("\\", ""))
                } catch (e: Exception) {
                    e.printStackTrace()
                    return jsonBody
                }

            }

            val modifyRequest = modifyRequestBody.toString()
            return modifyRequest
        }else{
            return jsonBody
        }
    }

    /**
     * Rebuilds the headers from a builder, so every original header is kept.
     */
    private fun getHeaders(headers: Headers): Headers {
        var headers = headers
        val headersBuilder = headers.newBuilder()

        // The authorization lookup ignores case. A token already on the request is never replaced,
        // and one is added only when TokenHolder.token is not empty. Only "***" is logged in place
        // of the token.
        val token = headersBuilder["authorization"]
        Logger.log("get(Cons.TOKEN): " + (if (TextUtils.isEmpty(token)) "" else "***"))
        if (TextUtils.isEmpty(token) && !TextUtils.isEmpty(TokenHolder.token)) {
            Logger.log("Cons.token: ***")
            headersBuilder.add("authorization", TokenHolder.token)
        }

        // Needs AppApplication.instance to be set. add appends, so a request that already carries
        // a User-Agent goes out with two.
        val userAgent = WebSettings.getDefaultUserAgent(AppApplication.instance)
        headersBuilder.add("User-Agent", userAgent)

        headers = headersBuilder.build()

        return headers
    }

    /**
     * 处理post表单类型
     */
    private fun getPostFormBody(request: Request): RequestBody {
        val formBody = request.body as FormBody
        // A new map comes from each getPublicMap call, so the removals below stay with this
        // request.
        val publicMap = getPublicMap()

        // 请求参数urlEncode
        val newFormBodyBuilder = FormBody.Builder()
        // 处理之前encodeUrl
        for (i in 0 until formBody.size) {
            // Fields win over a public param of the same name; repeated names and their order
            // are kept, and the public params follow.
            publicMap.remove(formBody.name(i))
            newFormBodyBuilder.add(formBody.name(i), formBody.value(i))
        }

        for (key in publicMap.keys) {
            val value = publicMap.get(key)
            if (value != null) {
                newFormBodyBuilder.add(key, value)
            }
        }

        val newFormBody = newFormBodyBuilder.build()

        // 默认是 application/x-www-form-urlencoded
        val contentType = newFormBody.contentType()

        val buffer = Buffer()
        newFormBody.writeTo(buffer)
        // charset(UTF8) returns UTF8 when the type names no charset, so a value is always there.
        val charset: Charset = contentType.charset(UTF8)!!
        val content = buffer.readString(buffer.size, charset)
        HttpLogUtil.printLogStr(request.url.toString(), content)

        // The encoded form is sent as a plain string body with the same form content type, so
        // later interceptors see it as text, not as a FormBody.
        return content.toRequestBody(contentType)
    }

    /**
     * 处理post普通json
     */
    private fun getPostBody(request: Request): RequestBody {
        var postBody: RequestBody
        var bodyStr = ""

        // 处理请求参数
        val oldJsonBody: RequestBody? = request.body
        // A POST passed to Request.Builder.method must carry a body, so a missing body is replaced
        // with an empty one that has no content type.
        if (oldJsonBody != null) {
            val contentLength = oldJsonBody.contentLength()
            val contentType = oldJsonBody.contentType()
            // A body that is not JSON (a file, say) is sent as it is
            if (contentType != null && !contentType.subtype.endsWith("json")) return oldJsonBody
            // An empty body becomes "{}", which then receives the public params; an unknown
            // length (-1) is read whole.
            if (contentLength != 0L) {
                val buffer = Buffer()
                oldJsonBody.writeTo(buffer)
                bodyStr = buffer.readString(
                    buffer.size,
                    contentType?.charset() ?: UTF8
                )
            } else {
                bodyStr = "{}"
            }
            // A body with no content type is read as UTF-8 and still treated as possible JSON.
            bodyStr = getBodyRequestStr(bodyStr)
            // logger
            HttpLogUtil.printLogStr(request.url.toString(), bodyStr)
            // Keeping the original content type keeps its charset for the new bytes.
            postBody = bodyStr.toRequestBody(contentType)
        } else {
            postBody = bodyStr.toRequestBody(
                null
            )
        }

        return postBody
    }

    /**
     * 处理Post多文件类型
     */
    private fun getPostMultipartBody(request: Request): MultipartBody {
        // 修改 parts
        val newParts: MultipartBody.Builder = MultipartBody.Builder()
        // The rebuilt body is always multipart/form-data, whatever the original subtype was. The
        // builder makes its own boundary instead of reusing the old one.
        newParts.setType(MultipartBody.FORM)

        val multipartBody = request.body as MultipartBody
        var bodyStr = ""

        // 未处理文件上传
        if (multipartBody.parts.isEmpty()) {
            //logger
            HttpLogUtil.printLogStr(request.url.toString(), bodyStr)
            return newParts.build()
        }

        val bodyList: List<MultipartBody.Part> = multipartBody.parts
        for (part in bodyList) {

            val type = part.body.contentType()

            // Every part is copied. Types must match exactly, so a part whose type carries a
            // parameter such as charset misses the image checks; parts that are not images are
            // read for logging, and only the last one is logged.
            newParts.addPart(part)
            if (type == "image/jpg".toMediaType()) {
                Logger.log("image/jpg: $type")
            } else if (type == "image/*".toMediaType()) {
                Logger.log("image/*: $type")
            } else if (type == "image/png".toMediaType()) {
                Logger.log("image/png: $type")
            } else {
                val oldJsonBodyByPart = Buffer()
                part.body.writeTo(oldJsonBodyByPart)
                val oldJsonBodyByPartStr = oldJsonBodyByPart.readString(
                    oldJsonBodyByPart.size,
                    type?.charset() ?: UTF8
                )
                bodyStr = oldJsonBodyByPartStr
            }
        }

        // The rewritten text is used only for the log. The parts sent are the unchanged originals.
        bodyStr = getBodyRequestStr(bodyStr)

        //logger
        HttpLogUtil.printLogStr(request.url.toString(), bodyStr)
        return newParts.build()
    }

    /**
     * 添加公共参数键值对
     */
    private fun getPublicMap(): HashMap<String, String> {
        return HashMap()
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        // The cast holds only when this interceptor runs inside OkHttp's own chain.
        val realChain = chain as RealInterceptorChain
        val oldRequest: Request = realChain.request()

        // 第一步：处理Header
        val newRequest: Request
        val builder = oldRequest.newBuilder()

        builder.headers(getHeaders(oldRequest.headers))

        // 第二步：处理Body
        val oldBody: RequestBody? = oldRequest.body
        // The match is exact and case-sensitive, so PUT, PATCH and other bodies are sent
        // unchanged.
        if (oldRequest.method.equals("POST")) {
            val newBody = if(oldBody is FormBody){
                getPostFormBody(oldRequest)
            }else if(oldBody is MultipartBody){
                getPostMultipartBody(oldRequest)
            }else{
                getPostBody(oldRequest)
            }
            builder.method("POST",newBody)
            newRequest = builder.build()
        } else {
            val urlBuilder = oldRequest.url.newBuilder()
            // The URL is rebuilt as it was, so requests that are not POST change only in their
            // headers.
            builder.url(urlBuilder.build())
            newRequest = builder.build()
        }

        // 响应
        val response: Response = realChain.proceed(newRequest)
        val responseBody = response.body!!

        // 以下是为了构造两份ResponseBody
        val bodySource = responseBody.source().peek()
        // 缓存
        val responseBuffer = Buffer()
        bodySource.request(Long.MAX_VALUE) // Buffer the entire body.
        responseBuffer.write(bodySource, minOf(Long.MAX_VALUE, bodySource.buffer.size))

        // Only top-level type "text" is read and logged. application/json, other types, or no
        // content type at all return the response untouched.
        if(responseBody.contentType()?.type != "text"){
            return response
        }else{

            // string() reads up the original body and closes it, so the response must get a new
            // body below.
            val bodyJson = responseBody.string()

            HttpLogUtil.printLogStr(response = bodyJson)

            var contentType = responseBody.contentType()
            var charset: Charset = Charsets.UTF_8
            if (contentType != null) {
                val resolvedCharset = contentType.charset()
                if (resolvedCharset == null) {
                    // Example: "text/plain" becomes "text/plain; charset=utf-8", which matches the
                    // UTF-8 bytes written next.
                    contentType = "$contentType; charset=utf-8".toMediaType()
                } else {
                    charset = resolvedCharset
                }
            }

            // Writing with the same charset the content type now states keeps the bytes and the
            // declared encoding in agreement.
            val newBuffer = Buffer().writeString(bodyJson, 0, bodyJson.length, charset)

            val newResponseBody = newBuffer.asResponseBody(contentType, newBuffer.size)

            return response.newBuilder()
                .body(newResponseBody)
                .build()
        }
    }
}
