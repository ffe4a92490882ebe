/*
 * Immutable record tying a menu view and its menu to the entry's position; popups find entries by
 * comparing the menu's identity.
 */
package app.ui;

import androidx.appcompat.widget.m1_2;

public final class MenuEntry {
    public final m1_2 menuView;
    public final DeviceRepository menu;
    public final int index;

    public MenuEntry(m1_2 menuView, DeviceRepository menu, int index) {
        this.menuView=menuView;
        this.menu=menu;
        this.index=index;
    }
}
