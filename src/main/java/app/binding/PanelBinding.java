package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.Binding;

/**
 * Each panel field is a binding for a nested part of the layout. firstPanel and footerPanel share
 * one type, so only the field tells them apart.
 */
public final class PanelBinding implements Binding {
    public final ConstraintLayout root;
    public final ExpandableGroupItemBinding firstPanel;
    public final LoginAccountBinding bodyPanel;
    public final ExpandableGroupItemBinding footerPanel;
    public final SupervisionChildItemBinding listPanel;
    public final CheckCodeBinding actionPanel;

    public PanelBinding(ConstraintLayout root, ExpandableGroupItemBinding firstPanel, LoginAccountBinding bodyPanel,
            ExpandableGroupItemBinding footerPanel, SupervisionChildItemBinding listPanel,
            CheckCodeBinding actionPanel) {
        this.root = root;
        this.firstPanel = firstPanel;
        this.bodyPanel = bodyPanel;
        this.footerPanel = footerPanel;
        this.listPanel = listPanel;
        this.actionPanel = actionPanel;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
