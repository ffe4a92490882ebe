package app.api.request

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class TaskImageUpdateRequest(
    private val repository: AreaListRequest,
    private val taskId: Int,
    private val imageFile: File,
) {
    suspend fun execute(): Any? {
        val api = repository.model.api()
        // The body reads the file only when written, so it must still exist at send time; taskId
        // is passed separately.
        val requestBody = imageFile.asRequestBody("image/*".toMediaType())
        val body = com.bumptech.glide.d_2.z(requestBody, imageFile.name)
        return api.updateTaskImage(taskId, body)
    }
}
