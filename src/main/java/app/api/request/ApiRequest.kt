package app.api.request

import app.mvvm.BaseViewModel
import app.mvvm.ApiHolder
import kotlinx.coroutines.CoroutineScope

/**
 * A request block that the view models hand to runRequest as a suspend function: it runs
 * execute() against the API holder of the view model it was made for.
 */
abstract class ApiRequest(private val viewModel: BaseViewModel?) : suspend (CoroutineScope) -> Any? {
    protected val repository: ApiHolder get() = viewModel!!.apiHolder

    abstract suspend fun execute(): Any?

    override suspend fun invoke(scope: CoroutineScope): Any? = execute()
}
