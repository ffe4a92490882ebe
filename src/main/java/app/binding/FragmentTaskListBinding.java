/*
 * Holds the task list tab's views in final fields. The three filter buttons each go under three
 * names, and the search field and the tip text each go under two; every alias points at one
 * object. getRoot returns the top ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import base.Binding;

/** Binding of fragment_main, the task list tab (TaskListFragment); the callers use two names for some views. */
public final class FragmentTaskListBinding implements Binding {
    public final ConstraintLayout root;
    public final Button btnAll;
    /**
     * allButton and allText both point at btnAll; allText is a Button despite its name.
     */
    public final Button allButton;
    public final Button allText;
    public final Button btnFinished;
    /**
     * button100 and finishedText point at btnFinished.
     */
    public final Button button100;
    public final Button finishedText;
    public final Button btnInProgress;
    /**
     * button75 and inProgressText point at btnInProgress.
     */
    public final Button button75;
    public final Button inProgressText;
    public final EditText edtTeamName;
    /**
     * searchInput is the same EditText as edtTeamName.
     */
    public final EditText searchInput;
    public final ImageView ivSearch;
    public final RecyclerView recyclerView;
    /**
     * The pull-to-refresh container that wraps the list.
     */
    public final SmartRefreshLayout refreshLayout;
    public final Toolbar toolbar;
    public final TextView tvTip;
    /**
     * emptyView is the same TextView as tvTip.
     */
    public final TextView emptyView;

    /**
     * Takes one view per distinct widget; the constructor fills all seventeen fields from these
     * ten arguments.
     */
    public FragmentTaskListBinding(ConstraintLayout root, Button btnAll, Button btnFinished, Button btnInProgress,
                                   EditText edtTeamName, ImageView ivSearch, RecyclerView recyclerView,
                                   SmartRefreshLayout refreshLayout, Toolbar toolbar, TextView tvTip) {
        this.root = root;
        this.btnAll = btnAll;
        // The aliases share objects, so for example a listener set on allButton is the one on
        // btnAll.
        this.allButton = btnAll;
        this.allText = btnAll;
        this.btnFinished = btnFinished;
        this.button100 = btnFinished;
        this.finishedText = btnFinished;
        this.btnInProgress = btnInProgress;
        this.button75 = btnInProgress;
        this.inProgressText = btnInProgress;
        this.edtTeamName = edtTeamName;
        this.searchInput = edtTeamName;
        this.ivSearch = ivSearch;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.tvTip = tvTip;
        this.emptyView = tvTip;
    }

    /**
     * Returns the ConstraintLayout passed in as root.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
