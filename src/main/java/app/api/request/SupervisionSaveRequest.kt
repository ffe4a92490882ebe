/*
 * Saves a supervision record by turning its optional fields into a JSON object and posting that
 * object as the raw application/json request body, not as form or query parameters.
 */
package app.api.request

import app.mvvm.BaseViewModel
import kotlin.coroutines.Continuation

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class SupervisionSaveRequest(
    viewModel: BaseViewModel, private val contents: String?,
    private val detailList: ArrayList<Any>?,
    private val groupId: Int?,
    private val reMark: String?,
    private val supervisionDate: String?,
    private val taskId: Int?,
    private val taskName: String?,
    private val testState: String?, completion: Continuation<*>?
) : ApiRequest(viewModel) {
    override suspend fun execute(): Any? {
        val api = repository.api
        val jsonParameter = Gson()
        // Only non-null fields become map entries, so Gson leaves absent fields out entirely. For
        // example, with only taskId = 5 and testState = "1" set, the body is
        // {"taskId":5,"testState":"1"}. Key order follows HashMap iteration, not parameter order.
        val params = hashMapOf<String, Any>().apply {
            contents?.let { this["contents"] = it }
            detailList?.let { this["deatilList"] = it }
            groupId?.let { this["groupId"] = it }
            reMark?.let { this["reMark"] = it }
            supervisionDate?.let { this["supervisionDate"] = it }
            taskId?.let { this["taskId"] = it }
            taskName?.let { this["taskName"] = it }
            testState?.let { this["testState"] = it }
        }
        val jsonBody = jsonParameter.toJson(params)
        val requestBody = jsonBody.toRequestBody("application/json; charset=UTF-8".toMediaType())
        return api.saveSupervision(requestBody)
    }
}
