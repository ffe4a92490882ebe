/*
 * Fetches one admin record by id through the inherited repository's API and returns the result
 * untyped.
 */
package app.api.request

import app.mvvm.BaseViewModel
import kotlin.coroutines.Continuation


class AdminInfoRequest(
    viewModel: BaseViewModel, private val id: Int, completion: Continuation<*>?
) : ApiRequest(viewModel) {

    override suspend fun execute(): Any? {
        return repository.api.fetchAdmin(id)
    }
}
