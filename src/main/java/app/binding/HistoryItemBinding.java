/*
 * Holds the views of one rectification history row in final fields set once by the constructor,
 * while getRoot returns the row's ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.Binding;

/** Binding of item_recycler_rectification_history, one row of the rectification history (HistoryAdapter). */
public final class HistoryItemBinding implements Binding {
    /**
     * Named rootView here, not root as in the screen bindings.
     */
    public final ConstraintLayout rootView;
    /**
     * A plain View, used as the row's divider line.
     */
    public final View line;
    public final TextView tvContent;
    public final TextView tvContentName;
    public final TextView tvFile;
    public final TextView tvFileName;
    public final TextView tvTitle;

    /**
     * Each argument is stored unchanged in the field of the same name.
     */
    public HistoryItemBinding(ConstraintLayout rootView, View line, TextView tvContent, TextView tvContentName,
            TextView tvFile, TextView tvFileName, TextView tvTitle) {
        this.rootView = rootView;
        this.line = line;
        this.tvContent = tvContent;
        this.tvContentName = tvContentName;
        this.tvFile = tvFile;
        this.tvFileName = tvFileName;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns rootView, so the row's layout is the item view.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
