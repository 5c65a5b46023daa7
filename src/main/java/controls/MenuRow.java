/*
 * Navigation-menu entry holding final fields for an icon resource id, a title and a Callable.
 */
package controls;

import java.util.concurrent.Callable;

/**
 * A Row in the navigation menu
 */
public class MenuRow implements Row {

    public final String title;
    public final int icon;
    public final Callable<?> method;

    public MenuRow(int icon, String title, Callable<?> method) {
        this.icon = icon;
        this.title = title;
        this.method = method;
    }

    /**
     * Always false, since this row type is never a section header.
     */
    public boolean isSection() {
        return false;
    }
}
