package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import base.Binding;

/**
 * The three Group fields are ConstraintLayout helpers that reference other views. Changing a
 * group's visibility changes its members too, so a member's own visibility setting can be
 * overridden by its group.
 */
public final class GroupedIconBinding implements Binding {
    public final ConstraintLayout root;
    public final Group primaryGroup;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final Group secondaryGroup;
    public final Group tertiaryGroup;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView statusText;

    public GroupedIconBinding(ConstraintLayout root, Group primaryGroup, ImageView firstIcon, ImageView secondIcon,
            ImageView thirdIcon, Group secondaryGroup, Group tertiaryGroup, TextView titleText, TextView subtitleText,
            TextView statusText) {
        this.root = root;
        this.primaryGroup = primaryGroup;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.secondaryGroup = secondaryGroup;
        this.tertiaryGroup = tertiaryGroup;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
