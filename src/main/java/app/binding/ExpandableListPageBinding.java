/*
 * Holds the views of the supervision list page, most of them under two field names: a positional
 * one and one named after the view's id. The constructor fills both sets from the same arguments,
 * so each pair refers to one object and a change through either name affects the same view. No
 * lookup happens here; the caller passes views it already found.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaralin.supervision.widget.CustomExpandableListView;

import base.Binding;

public final class ExpandableListPageBinding implements Binding {
    public final ConstraintLayout root;
    public final Button firstButton;
    public final CheckBox checkBox;
    public final Button secondButton;
    public final CustomExpandableListView expandableList;
    public final ImageView imageView;
    public final ProgressBar progressBar;
    /**
     * progressBar, toolbar and root have no second name.
     */
    public final Toolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView statusText;

    /** The same views under the ids' names, as SupervisionListActivity uses them. */
    public final Button btnBack;
    public final CheckBox btnImplementMark;
    public final Button btnSave;
    public final CustomExpandableListView expandableListView;
    public final ImageView ivBack;
    public final TextView tvProgress;
    public final TextView tvTaskModule;
    public final TextView tvTitle;

    /**
     * Positional names do not line up with the id names: titleText becomes tvProgress,
     * subtitleText becomes tvTaskModule and statusText becomes tvTitle, so go by the alias
     * assignments below.
     */
    public ExpandableListPageBinding(ConstraintLayout root, Button firstButton, CheckBox checkBox,
            Button secondButton, CustomExpandableListView expandableList, ImageView imageView,
            ProgressBar progressBar, Toolbar toolbar, TextView titleText, TextView subtitleText,
            TextView statusText) {
        this.root = root;
        this.firstButton = firstButton;
        this.checkBox = checkBox;
        this.secondButton = secondButton;
        this.expandableList = expandableList;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.btnBack = firstButton;
        this.btnImplementMark = checkBox;
        this.btnSave = secondButton;
        this.expandableListView = expandableList;
        this.ivBack = imageView;
        this.tvProgress = titleText;
        this.tvTaskModule = subtitleText;
        this.tvTitle = statusText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
