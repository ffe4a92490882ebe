/*
 * Holds the mine tab's views in final fields: a logout button, two cards, the user name, a toolbar
 * and a version label. The constructor sets each of these once, and getRoot returns the top
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import base.Binding;

/** Binding of fragment_mine, the "mine" tab. */
public final class FragmentMineBinding implements Binding {
    public final ConstraintLayout root;
    public final Button btnLogout;
    /**
     * The password and user-info entries are MaterialCardViews, not Buttons, so clicks are taken
     * on the cards.
     */
    public final MaterialCardView cardChangePassword;
    public final MaterialCardView cardUserInfo;
    /**
     * Shows the user name; it has no alias.
     */
    public final TextView textUserName;
    public final Toolbar toolbar;
    public final TextView tvVersion;

    /**
     * Arguments are stored in the fields of the same name, with no checks.
     */
    public FragmentMineBinding(ConstraintLayout root, Button btnLogout, MaterialCardView cardChangePassword,
                               MaterialCardView cardUserInfo, TextView textUserName, Toolbar toolbar, TextView tvVersion) {
        this.root = root;
        this.btnLogout = btnLogout;
        this.cardChangePassword = cardChangePassword;
        this.cardUserInfo = cardUserInfo;
        this.textUserName = textUserName;
        this.toolbar = toolbar;
        this.tvVersion = tvVersion;
    }

    /**
     * Returns the ConstraintLayout passed in as root.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
