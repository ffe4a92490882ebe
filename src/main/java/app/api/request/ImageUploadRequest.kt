package app.api.request

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class ImageUploadRequest(
    private val repository: DutyInfoRequest,
    private val file: File,
) {
    suspend fun execute(): Any? {
        val api = repository.model.api()
        val requestBody = file.asRequestBody("image/*".toMediaType())
        val body = com.bumptech.glide.d_2.z(requestBody, file.name)
        return api.uploadImage(body)
    }
}
