/*
 * Finds the supervisor main screen's tab views by id once, when it is built from an inflated
 * activity_supervision view. Each tab is held as its icon, its label and a Group, and getRoot
 * returns the root layout for setContentView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.resources.IdRes;
import app.resources.LayoutRes;
import base.Binding;

/** Binding of activity_supervision, the supervisor's main screen with its two tabs. */
public final class SupervisionBinding implements Binding {
    public final ConstraintLayout root;
    public final ImageView homeIcon;
    public final TextView homeText;
    public final Group homeTab;
    public final ImageView mineIcon;
    public final TextView mineText;
    public final Group mineTab;

    /**
     * The view is cast to ConstraintLayout, so any other root type throws ClassCastException. Each
     * child comes from findViewById, which yields null when the id is not in this layout.
     */
    public SupervisionBinding(View view) {
        this.root = (ConstraintLayout) view;
        this.homeIcon = view.findViewById(IdRes.iv_home_tab);
        this.homeText = view.findViewById(IdRes.tv_home_tab);
        this.homeTab = view.findViewById(IdRes.home_tab);
        this.mineIcon = view.findViewById(IdRes.iv_mine_tab);
        this.mineText = view.findViewById(IdRes.tv_mine_tab);
        this.mineTab = view.findViewById(IdRes.mine_tab);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root is not attached
     * anywhere. The caller must attach it itself, for example through setContentView(getRoot()).
     */
    public static SupervisionBinding inflate(android.view.LayoutInflater inflater) {
        return new SupervisionBinding(inflater.inflate(LayoutRes.activity_supervision, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
