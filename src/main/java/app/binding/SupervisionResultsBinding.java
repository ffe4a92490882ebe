/*
 * Holds the views of the supervision results fragment: an ExpandableListView for the results, plus
 * an image and two texts for the task header. Each header view is kept under a second name, so
 * code that uses either name touches the same view.
 */
package app.binding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import base.Binding;

/** Binding of fragment_supervision_results (SupervisionResultsFragment); the result callback's names are kept as aliases. */
public final class SupervisionResultsBinding implements Binding {
    public final CoordinatorLayout root;
    public final ExpandableListView expandableList;
    public final ImageView albumView;
    public final TextView dateView;
    public final TextView taskNameView;

    /** iv_album, tv_task_name and tv_date under the names the detail callback uses. */
    public final ImageView attachmentImage;
    public final TextView taskNameText;
    public final TextView dateText;

    /**
     * Stores the views as given and then points the three aliases at the header views. The
     * expandable list has no alias.
     */
    public SupervisionResultsBinding(CoordinatorLayout root, ExpandableListView expandableList, ImageView albumView,
            TextView dateView, TextView taskNameView) {
        this.root = root;
        this.expandableList = expandableList;
        this.albumView = albumView;
        this.dateView = dateView;
        this.taskNameView = taskNameView;
        // attachmentImage, taskNameText and dateText share their references with albumView,
        // taskNameView and dateView, so updates made by the detail callback appear in those views.
        this.attachmentImage = albumView;
        this.taskNameText = taskNameView;
        this.dateText = dateView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
