/*
 * Shows history entries as RecyclerView rows, one per HistoryBean in histories. onCreateViewHolder
 * inflates the row layout, checks that each required child view exists, and wraps the views in a
 * HistoryViewHolder. onBindViewHolder then fills that row from the entry at its position. Each
 * visibility that a bind touches is set in both branches, because RecyclerView reuses holders; a
 * view hidden for one entry would otherwise stay hidden for the next.
 */
package app.supervision.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quaralin.supervision.entity.HistoryBean;

import kotlin.jvm.internal.Intrinsics;

import app.binding.HistoryItemBinding;

import app.resources.IdRes;
import app.resources.LayoutRes;

import java.util.ArrayList;

public final class HistoryAdapter extends RecyclerView.Adapter {

    /**
     * The size and order of this list define the rows. This class only reads it, by position, on
     * each bind.
     */
    public final ArrayList<HistoryBean> histories = new ArrayList<>();

    /**
     * Starts empty; the screens append to histories and notify.
     */
    public HistoryAdapter() {}

    @Override
    public int getItemCount() {
        return histories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever returns HistoryViewHolder
        // instances.
        HistoryViewHolder bind = (HistoryViewHolder) holder;
        // Only the final entry hides its divider. With three histories, position 2 gets GONE, and
        // positions 0 and 1 get VISIBLE.
        if (position == histories.size() - 1) {
            bind.divider.setVisibility(View.GONE);
        } else {
            bind.divider.setVisibility(View.VISIBLE);
        }

        HistoryBean it = histories.get(position);
        // Joins the update time and the title with one space. A null part is written as "null" by
        // Java string concatenation.
        String title = it.getUpdateTime() + " " + it.getTitle();
        bind.title.setText(title);

        // True when contents is null or empty; the content label and value are then both hidden.
        boolean isBlank = TextUtils.isEmpty(it.getContents());
        if (!isBlank) {
            bind.content.setText(it.getContents());
            bind.contentName.setVisibility(View.VISIBLE);
            bind.content.setVisibility(View.VISIBLE);
        } else {
            bind.contentName.setVisibility(View.GONE);
            bind.content.setVisibility(View.GONE);
        }

        // The attachment path follows the same pattern: its label and its value are shown or
        // hidden together.
        isBlank = TextUtils.isEmpty(it.getFilePath());
        if (!isBlank) {
            bind.file.setText(it.getFilePath());
            bind.fileName.setVisibility(View.VISIBLE);
            bind.file.setVisibility(View.VISIBLE);
        } else {
            bind.fileName.setVisibility(View.GONE);
            bind.file.setVisibility(View.GONE);
        }

        // The task type picks the label texts. Intrinsics.areEqual is null-safe, so a null or
        // other type matches neither branch, and the labels keep whatever text the views already
        // hold.
        if (Intrinsics.areEqual(it.getTaskType(), "0")) {
            bind.contentName.setText("反馈内容");
            bind.fileName.setText("附件");
        } else if (Intrinsics.areEqual(it.getTaskType(), "1")) {
            bind.contentName.setText("有待改进");
            isBlank = TextUtils.isEmpty(it.getResult());
            if (!isBlank) {
                bind.fileName.setText("结论");
                bind.file.setText(it.getResult());
                bind.fileName.setVisibility(View.VISIBLE);
                bind.file.setVisibility(View.VISIBLE);
            } else {
                bind.fileName.setVisibility(View.GONE);
                bind.file.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself, while the parent still supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_recycler_rectification_history, parent, false);

        TextView contentName;
        TextView content;
        // viewId tracks the last looked-up id, so the exception names the view that came back
        // null.
        int viewId = IdRes.line;
        // Required views are looked up one at a time. The first one that is missing ends the chain
        // and falls through to the throw below.
        View line = ViewBindings.findChildViewById(view, viewId);
        if (line != null) {
            viewId = IdRes.tv_content;
            content = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (content != null) {
                viewId = IdRes.tv_content_name;
                contentName = (TextView) ViewBindings.findChildViewById(view, viewId);
                if (contentName != null) {
                    viewId = IdRes.tv_file;
                    TextView file = (TextView) ViewBindings.findChildViewById(view, viewId);
                    if (file != null) {
                        viewId = IdRes.tv_file_name;
                        TextView fileName = (TextView) ViewBindings.findChildViewById(view, viewId);
                        if (fileName != null) {
                            viewId = IdRes.tv_title;
                            TextView title = (TextView) ViewBindings.findChildViewById(view, viewId);
                            if (title != null) {
                                viewId = IdRes.view_circle;
                                View circle = ViewBindings.findChildViewById(view, viewId);
                                if (circle != null) {

                                    // The root is cast to ConstraintLayout, so the layout's root
                                    // must be of that type.
                                    HistoryItemBinding history = new HistoryItemBinding((ConstraintLayout) view, line, content, contentName, file, fileName, title);
                                    return new HistoryViewHolder(history);
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId));
        throw new NullPointerException(message);
    }
}
