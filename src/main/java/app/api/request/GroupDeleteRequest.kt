package app.api.request

class GroupDeleteRequest(
    private val repository: HotlineRequest,
    private val groupId: Int,
) {
    /**
     * Uses the same delete call as TaskDeleteRequest; only the integer id is passed.
     */
    suspend fun execute(): Any? =
        repository.model.api().delete(groupId)
}
