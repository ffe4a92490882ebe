package app.handlers;

import app.binding.FragmentTaskListBinding;
import kotlin.jvm.internal.Intrinsics;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class PageRefreshListener implements OnRefreshLoadMoreListener {
    public final TaskListFragment host;
    public final FragmentTaskListBinding binding;

    public PageRefreshListener(TaskListFragment host, FragmentTaskListBinding binding) {
        this.host = host;
        this.binding = binding;
    }

    // Loads the next page using the current search text
    public final void onRefresh(RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");

        TaskListFragment taskListFragment = host;
        // The counter is raised before the call, so loadTasks gets the new number. From page 1 it
        // requests page 2 with the same state filter.
        ++taskListFragment.page;
        taskListFragment.loadTasks(taskListFragment.page, taskListFragment.state, binding.searchInput.getText().toString());
    }

    // The same listener is set for load-more, which does the same: the next page
    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        onRefresh(refreshLayout);
    }
}
