package app.api.request

import l5.AccountService

class FetchCurrentRequest(
    private val repository: AccountService,
) {

    suspend fun execute(): Any? {
        // No parameters are passed; the untyped result is returned unchanged.
        return repository.api.fetchCurrent()
    }
}
