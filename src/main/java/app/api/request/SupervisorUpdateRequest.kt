/*
 * Sends a user's profile to the supervisor update endpoint as a JSON body that Gson builds when
 * the request runs.
 */
package app.api.request

import app.mvvm.BaseViewModel
import kotlin.coroutines.Continuation

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import com.quaralin.supervision.entity.UserBean
import com.google.gson.Gson

/**
 * The user is serialized only when execute runs, so changes made to it before then end up in the
 * body.
 */
class SupervisorUpdateRequest(
    viewModel: BaseViewModel, private val user: UserBean, completion: Continuation<*>?
) : ApiRequest(viewModel) {

    override suspend fun execute(): Any? {
        // A fresh Gson instance serializes the whole user; default settings omit null fields.
        val bodyStr = Gson().toJson(user)
        // The media type puts a JSON content type with UTF-8 on the body.
        val body = bodyStr.toRequestBody(
            "application/json; charset=UTF-8".toMediaType()
        )
        // The result is typed Any?, so the caller must cast it to ApiResponse<UserBean>.
        return repository.api.updateSupervisor(body)
    }
}
