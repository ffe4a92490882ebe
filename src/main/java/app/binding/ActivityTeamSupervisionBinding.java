/*
 * Holds the team supervision screen's views in final fields, so handlers reach them without
 * lookups. The constructor receives each view once and also points the alias fields at those same
 * objects. getRoot hands the top-level layout to whatever consumes the Binding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaralin.supervision.widget.CustomExpandableListView;

import base.Binding;

/** Binding of activity_team_supervision (TeamSupervisionActivity); the handlers' names for the same views are kept as aliases. */
public final class ActivityTeamSupervisionBinding implements Binding {
    /**
     * The top-level layout that getRoot returns.
     */
    public final ConstraintLayout root;
    public final Button btnBack;
    public final Button btnSave;
    /**
     * Aliased below as saveButton; btnSave is a different button with no alias.
     */
    public final Button btnSupervisionRectification;
    public final CustomExpandableListView expandableListView;
    public final ImageView ivAlbum;
    public final ImageView ivBack;
    public final ImageView ivCamera;
    public final Toolbar toolbar;
    public final TextView tvDate;
    /**
     * Has no alias; this name is the only way to reach it.
     */
    public final TextView tvSupervisionMember;
    public final TextView tvTaskName;
    public final TextView tvTitle;

    /** tv_date, as the result handler and the click listeners call it. */
    public final TextView dateText;
    /**
     * Holds tv_date once more, so dateInput, dateText and tvDate are one TextView, and text set
     * through any of them shows in all three.
     */
    public final TextView dateInput;
    /** tv_task_name. */
    public final TextView taskNameText;
    /** iv_album: the supervision photo. */
    public final ImageView imageView;
    /** btn_supervision_rectification: opens the rectification screen. */
    public final Button saveButton;
    /** expandableListView. */
    public final CustomExpandableListView groupList;

    /**
     * Arguments follow the field order of the layout's views and are stored as given, with no null
     * checks.
     */
    public ActivityTeamSupervisionBinding(ConstraintLayout root, Button btnBack, Button btnSave,
            Button btnSupervisionRectification, CustomExpandableListView expandableListView, ImageView ivAlbum,
            ImageView ivBack, ImageView ivCamera, Toolbar toolbar, TextView tvDate, TextView tvSupervisionMember,
            TextView tvTaskName, TextView tvTitle) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnSave = btnSave;
        this.btnSupervisionRectification = btnSupervisionRectification;
        this.expandableListView = expandableListView;
        this.ivAlbum = ivAlbum;
        this.ivBack = ivBack;
        this.ivCamera = ivCamera;
        this.toolbar = toolbar;
        this.tvDate = tvDate;
        this.tvSupervisionMember = tvSupervisionMember;
        this.tvTaskName = tvTaskName;
        this.tvTitle = tvTitle;
        // The aliases are set after the primary fields and share their objects, so a null argument
        // leaves every name for that view null.
        this.dateText = tvDate;
        this.dateInput = tvDate;
        this.taskNameText = tvTaskName;
        this.imageView = ivAlbum;
        // saveButton points at btnSupervisionRectification, not at btnSave.
        this.saveButton = btnSupervisionRectification;
        this.groupList = expandableListView;
    }

    /**
     * Returns the ConstraintLayout passed in as root.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
