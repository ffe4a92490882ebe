/*
 * Holds the history row's title, content and attachment text views, their labels and the divider.
 * They are copied once from a HistoryItemBinding, so HistoryAdapter can bind without view lookups.
 * The divider is the binding's line view.
 */
package app.supervision.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.HistoryItemBinding;

public final class HistoryViewHolder extends RecyclerView.ViewHolder {

    public final TextView title;

    public final TextView content;

    public final TextView contentName;

    public final TextView file;

    public final TextView fileName;

    public final View divider;

    public HistoryViewHolder(HistoryItemBinding b) {
        super(b.rootView);
        this.title = b.tvTitle;
        this.content = b.tvContent;
        this.contentName = b.tvContentName;
        this.file = b.tvFile;
        this.fileName = b.tvFileName;
        this.divider = b.line;
    }
}
