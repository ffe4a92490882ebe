package app.api.request

class GroupFetchRequest(
    private val repository: CaseStatisticsRequest,
    private val groupId: Int,
    private val detailed: Boolean,
) {
    suspend fun execute(): Any? {
        val api = repository.model.api()
        val params = hashMapOf<String, Any>(
            "groupId" to groupId
        )
        // Both branches send the same single groupId parameter; detailed only chooses groupDetail
        // over groupList.
        return if (detailed) {
            api.groupDetail(params)
        } else {
            api.groupList(params)
        }
    }
}
