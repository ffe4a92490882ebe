package base;

import android.view.View;

/** The app's view-binding interface: every binding class hands out its root view. */
public interface Binding {
    View getRoot();
}
