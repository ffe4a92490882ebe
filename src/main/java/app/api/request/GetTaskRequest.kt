package app.api.request

import l5.TaskService
import java.util.HashMap

class GetTaskRequest(
    private val repository: TaskService, private val taskId: Int
) {

    suspend fun execute(): Any? {
        // taskId is always sent; zero or negative values are not rejected here.
        val params = HashMap<String, Any?>()
        params["taskId"] = taskId
        return repository.api.getTask(params)
    }
}
