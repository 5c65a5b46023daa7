/*
 * Contract for drawer entries that NavDrawerAdapter uses to pick a row layout and decide whether a
 * row is enabled.
 */
package controls;

public interface NavDrawerItem {

    int getId();

    int getType();

    boolean isEnabled();

    String actionBarTitle();

}
