/*
 * Saves a task by serialising its fields with Gson into a JSON object and posting it as an
 * application/json body. It differs from the supervision save only in the endpoint it calls and in
 * contents being required.
 */
package app.api.request

import app.mvvm.BaseViewModel
import kotlin.coroutines.Continuation

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class TaskSaveRequest (
    viewModel: BaseViewModel,
    private val contents: String,
    private val detailList: ArrayList<Any>?,
    private val groupId: Int?,
    private val reMark: String?,
    private val supervisionDate: String?,
    private val taskId: Int?,
    private val taskName: String?,
    private val testState: String?, completion: Continuation<*>?
) : ApiRequest(viewModel) {
    override suspend fun execute( ): Any? {
        val api = repository.api

        val jsonParameter = Gson()
        val params = hashMapOf<String, Any>().apply {
            // Because contents is non-null, this key is always present in the JSON. Every other
            // field is added only when it is non-null and is otherwise left out of the serialised
            // body.
            this["contents"] = contents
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

        return api.saveTask(requestBody)
    }
}
