package app.api.request

import l5.UserService

class DeleteByIdRequest(
    private val repository: UserService, private val id: Int,
) {

    /**
     * Passes id straight to deleteById; its untyped result is returned unchanged.
     */
    suspend fun execute(): Any? {
        return repository.api.deleteById(id)
    }
}
