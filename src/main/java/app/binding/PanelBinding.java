package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.Binding;

/**
 * Binding of activity_login. Each panel field is a binding for one included layout. hotlinePanel and
 * passwordChangedPanel share one type, so only the field tells them apart.
 */
public final class PanelBinding implements Binding {
    public final ConstraintLayout root;
    public final ExpandableGroupItemBinding hotlinePanel;
    public final LoginAccountBinding accountPanel;
    public final ExpandableGroupItemBinding passwordChangedPanel;
    public final SupervisionChildItemBinding forgetPasswordPanel;
    public final CheckCodeBinding checkCodePanel;

    public PanelBinding(ConstraintLayout root, ExpandableGroupItemBinding hotlinePanel, LoginAccountBinding accountPanel,
            ExpandableGroupItemBinding passwordChangedPanel, SupervisionChildItemBinding forgetPasswordPanel,
            CheckCodeBinding checkCodePanel) {
        this.root = root;
        this.hotlinePanel = hotlinePanel;
        this.accountPanel = accountPanel;
        this.passwordChangedPanel = passwordChangedPanel;
        this.forgetPasswordPanel = forgetPasswordPanel;
        this.checkCodePanel = checkCodePanel;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
