/*
 * Holds one named integer constant in a mutable static field.
 */
package app.lifecycle;

public abstract class ViewTreeIds {
    public static int view_tree_lifecycle_owner = 2131297024;
}
