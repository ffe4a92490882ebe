/*
 * Lists SupervisionPerson entries in a RecyclerView, each showing a name plus a state label, color
 * and icon. supervisionMode selects the state source. In supervision mode the state comes from
 * reFlag values "0", "1" and "2". Otherwise it comes from saveFlag, shown as filled or not filled.
 * items starts empty and is filled from outside; each row click goes to RowClickListener with the
 * row's position and this adapter.
 */
package app.supervision.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CameraAlbumDialogBinding;
import app.handlers.SupervisionNavigator;
import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.MipmapRes;

import androidx.viewbinding.ViewBindings;
import com.quaralin.supervision.entity.SupervisionPerson;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SupervisionObjectAdapter extends RecyclerView.Adapter {
    public final ArrayList items = new ArrayList();
    /**
     * Navigator callback taken from the constructor.
     */
    public final Function3 listener;

    /**
     * Defaults to true. Rows already bound keep their old state until they are bound again.
     */
    public boolean supervisionMode = true;

    public SupervisionObjectAdapter(SupervisionNavigator navigator) {
        this.listener = navigator;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder must be a PersonViewHolder, as created by onCreateViewHolder.
        PersonViewHolder personHolder = (PersonViewHolder) holder;
        Intrinsics.checkNotNullParameter(personHolder, "holder");
        SupervisionPerson supervisionPerson = (SupervisionPerson) items.get(position);
        personHolder.nameText.setText(supervisionPerson.getSupName());
        if (this.supervisionMode) {
            String reFlag = ((SupervisionPerson) this.items.get(position)).getReFlag();
            if (reFlag != null) {
                // A one-character string's hashCode is its character code ('0' is 48, '1' is 49,
                // '2' is 50); each case then confirms with equals.
                int hashCode = reFlag.hashCode();
                switch (hashCode) {
                    case 48:
                        if (reFlag.equals("0")) {
                            personHolder.stateText.setText("已督查");
                            personHolder.stateText.setTextColor(personHolder.itemView.getContext().getColor(ColorRes.green_417505));
                            personHolder.iconView.setImageResource(MipmapRes.ic_supervised);
                        }
                        break;
                    case 49:
                        if (reFlag.equals("1")) {
                            personHolder.stateText.setText("整改确认");
                            personHolder.stateText.setTextColor(personHolder.itemView.getContext().getColor(ColorRes.yellow_8B572A));
                            personHolder.iconView.setImageResource(MipmapRes.ic_rectification_confirmation);
                        }
                        break;
                    case 50:
                        if (reFlag.equals("2")) {
                            personHolder.stateText.setText("整改反馈");
                            personHolder.stateText.setTextColor(personHolder.itemView.getContext().getColor(ColorRes.yellow_8B572A));
                            personHolder.iconView.setImageResource(MipmapRes.ic_rectification_feedback);
                        }
                        break;
                    default:
                        // For a null or unrecognized reFlag, the state text, color and icon are
                        // not set, so the holder keeps whatever it showed before.
                        break;
                }
            }
        } else if (Intrinsics.areEqual(((SupervisionPerson) this.items.get(position)).getSaveFlag(), "1") || Intrinsics.areEqual(((SupervisionPerson) this.items.get(position)).getSaveFlag(), "2")) {
            personHolder.stateText.setText("已填");
            personHolder.stateText.setTextColor(personHolder.itemView.getContext().getColor(ColorRes.green_417505));
            personHolder.iconView.setImageResource(MipmapRes.ic_supervised);
        } else {
            personHolder.stateText.setText("未填");
            personHolder.stateText.setTextColor(personHolder.itemView.getContext().getColor(ColorRes.blue_0154AC));
            personHolder.iconView.setImageResource(MipmapRes.ic_to_be_inspected);
        }
        // A new listener is made on each bind and captures the position at bind time.
        personHolder.itemView.setOnClickListener(new RowClickListener(position, 0, this));
    }

    /**
     * viewId always holds the id being looked up, so the exception names the first lookup that
     * comes back null. The imageView and line views are only checked for presence and are not kept.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_recycler_supervision_object, parent, false);
        int viewId = IdRes.imageView;
        if (ViewBindings.findChildViewById(view, viewId) != null) {
            viewId = IdRes.iv_state;
            ImageView stateIcon = (ImageView) ViewBindings.findChildViewById(view, viewId);
            if (stateIcon != null) {
                viewId = IdRes.line;
                if (ViewBindings.findChildViewById(view, viewId) != null) {
                    viewId = IdRes.tv_name;
                    TextView nameText = (TextView) ViewBindings.findChildViewById(view, viewId);
                    if (nameText != null) {
                        viewId = IdRes.tv_state;
                        TextView stateText = (TextView) ViewBindings.findChildViewById(view, viewId);
                        if (stateText != null) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            // PersonViewHolder exposes the kept state icon, name and state text
                            // views that onBindViewHolder fills.
                            return new PersonViewHolder(new CameraAlbumDialogBinding(constraintLayout, stateIcon, nameText, stateText));
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
