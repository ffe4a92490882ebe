/*
 * Uploads one image file as a multipart part named "file" that carries the file's own name and a
 * generic image type. OkHttp reads the file only when the body is written, so the file must stay
 * on disk until the upload runs.
 */
package app.api.request

import okhttp3.MultipartBody

import app.mvvm.BaseViewModel
import kotlin.coroutines.Continuation

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class ImageUploadRequest(
    viewModel: BaseViewModel, private val file: File, completion: Continuation<*>?
) : ApiRequest(viewModel) {
    override suspend fun execute(): Any? {
        val api = repository.api
        val requestBody = file.asRequestBody("image/*".toMediaType())
        val body = MultipartBody.Part.createFormData("file", file.name, requestBody)
        return api.uploadImage(body)
    }
}
