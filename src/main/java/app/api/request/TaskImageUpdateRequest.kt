/*
 * Sends an image for a task to the update endpoint. The task id is passed as a separate argument,
 * and the file goes as a multipart "file" part that carries the file's name and a generic image
 * media type.
 */
package app.api.request

import okhttp3.MultipartBody

import app.mvvm.BaseViewModel
import kotlin.coroutines.Continuation

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class TaskImageUpdateRequest(
    viewModel: BaseViewModel, private val taskId: Int,
    private val imageFile: File, completion: Continuation<*>?
) : ApiRequest(viewModel) {
    override suspend fun execute(): Any? {
        val api = repository.api
        val requestBody = imageFile.asRequestBody("image/*".toMediaType())
        val body = MultipartBody.Part.createFormData("file", imageFile.name, requestBody)
        return api.updateTaskImage(taskId, body)
    }
}
