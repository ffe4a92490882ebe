package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import base.Binding;

/**
 * Holds views that were already found. The constructor does no null or type checks, so the caller
 * must pass views from one inflated layout.
 */
public final class ToolbarFormBinding implements Binding {
    public final ConstraintLayout root;
    public final Button firstButton;
    public final Button secondButton;
    public final EditText firstInput;
    public final EditText secondInput;
    public final EditText thirdInput;
    public final ImageView imageView;
    public final Toolbar toolbar;

    /**
     * The two Buttons share a type, as do the three EditTexts, so swapped arguments still compile.
     */
    public ToolbarFormBinding(ConstraintLayout root, Button firstButton, Button secondButton, EditText firstInput,
            EditText secondInput, EditText thirdInput, ImageView imageView, Toolbar toolbar) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.imageView = imageView;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
