package app.supervision.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemRecyclerMainBinding;

/**
 * Caches the row views from an ItemRecyclerMainBinding so binding needs no lookups. button is a
 * ConstraintLayout Group, which references several views rather than being one view itself.
 */
public final class RecordViewHolder extends RecyclerView.ViewHolder {

    public final TextView title;

    public final TextView state;

    public final TextView time;

    public final TextView member;

    public final View stateBackground;

    public final ImageView stateIcon;

    public final Group button;

    public RecordViewHolder(ItemRecyclerMainBinding b) {
        super(b.rootView);
        this.title = b.tvTitle;
        this.state = b.tvState;
        this.time = b.tvTime;
        this.member = b.tvMember;
        this.button = b.btn;
        this.stateIcon = b.ivState;
        this.stateBackground = b.view;
    }
}
