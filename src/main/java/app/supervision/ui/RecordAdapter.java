/*
 * Shows records as RecyclerView rows and reports clicks on each row's button group.
 * onCreateViewHolder inflates the row layout, requires each listed child view, and wraps the
 * binding in a RecordViewHolder. onBindViewHolder fills in the group name, creation time and
 * members. It then picks the state label, icon and background from the record's numeric state. On
 * every bind, a new click handler carrying the adapter and that row's record is attached to the
 * button group.
 */
package app.supervision.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.quaralin.supervision.entity.Record;

import app.binding.ItemRecyclerMainBinding;

import app.coroutine.DispatchedLambda;

import app.handlers.GroupSelectedFunction;

import app.resources.ColorRes;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.MipmapRes;

import java.util.ArrayList;

import kotlin.jvm.functions.Function4;

import utils.ViewUtils;

public final class RecordAdapter extends RecyclerView.Adapter {

    /**
     * Rows in display order. This class only reads the list, by position, on each bind.
     */
    public final ArrayList<Record> records = new ArrayList<>();

    /**
     * Stored from the GroupSelectedFunction passed to the constructor, and typed only as a
     * four-argument function.
     */
    public final Function4 listener;

    public RecordAdapter(GroupSelectedFunction function) {
        listener = function;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecordViewHolder bind = (RecordViewHolder) holder;
        Record record = records.get(position);
        bind.title.setText(record.getGroupName());
        bind.time.setText(record.getCreateTimeStr());
        bind.member.setText(record.getGroupMember());

        // There are four cases. States 75, 80 and 100 each get a fixed label ("督查", "整改确认", "查看")
        // with their own icon and drawable background. Any other value shows the record's own
        // state name. For example, state 80 passes the first test, fails the second, and lands in
        // the "整改确认" branch.
        int state = record.getState();
        if (state != 75) {
            if (state != 80) {
                if (state != 100) {
                    bind.state.setText(record.getStateName());
                    // Other states share the confirm icon with state 80, but their background is a
                    // gray color resource rather than a shape drawable.
                    bind.stateIcon.setImageResource(MipmapRes.ic_rectify_confirm);
                    View background = bind.stateBackground;
                    background.setBackgroundResource(ColorRes.gray_8792A7);
                } else {
                    bind.state.setText("查看");
                    bind.stateIcon.setImageResource(MipmapRes.ic_look_up);
                    View background = bind.stateBackground;
                    background.setBackgroundResource(DrawableRes.shape_item_recycle_see_btn_bg);
                }
            } else {
                bind.state.setText("整改确认");
                bind.stateIcon.setImageResource(MipmapRes.ic_rectify_confirm);
                View background = bind.stateBackground;
                background.setBackgroundResource(DrawableRes.shape_item_recycle_rectity_confirm_btn_bg);
            }
        } else {
            bind.state.setText("督查");
            bind.stateIcon.setImageResource(MipmapRes.ic_supervision);
            View background = bind.stateBackground;
            background.setBackgroundResource(DrawableRes.shape_item_recycle_supervision_btn_bg);
        }
        // The handler is built per bind, so a click on a recycled row refers to the record it
        // currently shows.
        DispatchedLambda clickHandler = new DispatchedLambda(this, 6,  record);
        // The click is wired through ViewUtils.setOnClick on the btn Group rather than on a single
        // view.
        ViewUtils.setOnClick(bind.button, clickHandler);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView add the row itself, while the parent still supplies the
        // layout params.
        View inflated =  LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_recycler_main, parent, false);

        // viewId always holds the id of the last lookup, so when one returns null the exception
        // below names that view.
        int viewId = IdRes.btn;
        // Each lookup is cast to the type the binding needs. A view of another class under the
        // same id throws ClassCastException here, not the NullPointerException below.
        Group btn = (Group) ViewBindings.findChildViewById(inflated, viewId);
        if (btn != null) {
            viewId = IdRes.cardView;
            CardView cardView = (CardView) ViewBindings.findChildViewById(inflated, viewId);
            if (cardView != null) {
                viewId = IdRes.iv_state;
                ImageView ivState = (ImageView) ViewBindings.findChildViewById(inflated, viewId);
                if (ivState != null) {
                    viewId = IdRes.layout;
                    ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(inflated, viewId);
                    if (layout != null) {
                        viewId = IdRes.line;
                        View line = ViewBindings.findChildViewById(inflated, viewId);
                        if (line != null) {
                            viewId = IdRes.tv_head;
                            TextView head = (TextView) ViewBindings.findChildViewById(inflated, viewId);
                            if (head != null) {
                                viewId = IdRes.tv_id;
                                TextView id = (TextView) ViewBindings.findChildViewById(inflated, viewId);
                                if (id != null) {
                                    viewId = IdRes.tv_member;
                                    TextView member = (TextView) ViewBindings.findChildViewById(inflated, viewId);
                                    if (member != null) {
                                        viewId = IdRes.tv_state;
                                        TextView state = (TextView) ViewBindings.findChildViewById(inflated, viewId);
                                        if (state != null) {
                                            viewId = IdRes.tv_time;
                                            TextView time = (TextView) ViewBindings.findChildViewById(inflated, viewId);
                                            if (time != null) {
                                                viewId = IdRes.tv_title;
                                                TextView title = (TextView) ViewBindings.findChildViewById(inflated, viewId);
                                                if (title != null) {
                                                    viewId = IdRes.view;
                                                    View view = ViewBindings.findChildViewById(inflated, viewId);
                                                    if (view != null) {
                                                        // The binding gets the root cast to
                                                        // ConstraintLayout, so the layout's root must be a
                                                        // ConstraintLayout.
                                                        ItemRecyclerMainBinding binding = new ItemRecyclerMainBinding((ConstraintLayout) inflated, btn, ivState, id, member, state, time, title, view);
                                                        return new RecordViewHolder(binding);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the last id tried into
        // its resource name for the message.
        String message = "Missing required view with ID: ".concat(inflated.getResources().getResourceName(viewId));
        throw new NullPointerException(message);
    }
}
