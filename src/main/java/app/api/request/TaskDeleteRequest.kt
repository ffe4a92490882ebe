package app.api.request

class TaskDeleteRequest(
    private val repository: SupervisionListRequest,
    private val taskId: Int,
) {
    /**
     * Uses the same delete call as GroupDeleteRequest; only the integer id is passed.
     */
    suspend fun execute(): Any? =
        repository.model.api().delete(taskId)
}
