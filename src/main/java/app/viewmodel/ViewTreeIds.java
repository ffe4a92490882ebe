/*
 * Holds a single resource id in a mutable static field.
 */
package app.viewmodel;

public abstract class ViewTreeIds {

    public static int view_tree_view_model_store_owner = 2131297027;
}
