/*
 * Holds the views of the rectification editing screen, set once by the constructor. The
 * improvement EditText is stored twice, as edtImproved and as reasonInput. Because of this, the
 * character counter and the save listener read one and the same field, whichever name they use.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import base.Binding;

/** Binding of activity_supervision_rectification (SupervisionRectificationActivity). */
public final class SupervisionRectificationBinding implements Binding {
    public final ConstraintLayout root;
    public final Button btnBack;
    public final Button btnSave;
    public final EditText edtImproved;
    public final ImageView ivBack;
    public final Toolbar toolbar;
    public final TextView tvProgress;
    public final TextView tvSupervisionMember;
    public final TextView tvTitle;

    /** edt_improved, as the save listener calls it. */
    public final EditText reasonInput;

    /**
     * Takes the views as they are, without a lookup or null check, and derives reasonInput from
     * edtImproved instead of taking it as a separate argument.
     */
    public SupervisionRectificationBinding(ConstraintLayout root, Button btnBack, Button btnSave, EditText edtImproved,
            ImageView ivBack, Toolbar toolbar, TextView tvProgress, TextView tvSupervisionMember, TextView tvTitle) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnSave = btnSave;
        this.edtImproved = edtImproved;
        this.ivBack = ivBack;
        this.toolbar = toolbar;
        this.tvProgress = tvProgress;
        this.tvSupervisionMember = tvSupervisionMember;
        this.tvTitle = tvTitle;
        // reasonInput is the same EditText as edtImproved, not a copy. Text that one name sets is
        // the text the other name reads.
        this.reasonInput = edtImproved;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
