package app.api.request

import l5.UserService

class FetchByIdRequest(
    private val repository: UserService, private val id: Int,
) {

    /**
     * Passes id straight through; the untyped result is returned unchanged.
     */
    suspend fun execute(): Any? {
        return repository.api.fetchById(id)
    }
}
