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
        TextView textView = b.tvTitle;
        this.title = textView;
        TextView stateText = b.tvState;
        this.state = stateText;
        TextView timeText = b.tvTime;
        this.time = timeText;
        TextView memberText = b.tvMember;
        this.member = memberText;
        Group buttonGroup = b.btn;
        this.button = buttonGroup;
        ImageView stateImage = b.ivState;
        this.stateIcon = stateImage;
        View backgroundView = b.view;
        this.stateBackground = backgroundView;
    }
}
