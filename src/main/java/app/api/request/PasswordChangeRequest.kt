/*
 * Sends a password change as a two-entry map, with the old password under "oldPass" and the new
 * one under "newPass", and returns the API call's result unchanged.
 */
package app.api.request

import app.mvvm.BaseViewModel
import kotlin.coroutines.Continuation

class PasswordChangeRequest(
    viewModel: BaseViewModel, private val oldPassword: String,
    private val newPassword: String, completion: Continuation<*>?
) : ApiRequest(viewModel) {
    override suspend fun execute(): Any? {
        val api = repository.api
        val params = hashMapOf<String, Any>(
            "oldPass" to oldPassword,
            "newPass" to newPassword
        )
        return api.changePassword(params)
    }
}
