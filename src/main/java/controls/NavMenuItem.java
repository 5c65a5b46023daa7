/*
 * Always-enabled drawer entry of view type 1, built only through the static create factory, which
 * also turns literal \n sequences in the label into line breaks.
 */
package controls;

public class NavMenuItem implements NavDrawerItem {

    /**
     * Must stay within NavDrawerAdapter's two view types, 0 and 1.
     */
    public static final int ITEM_TYPE = 1;
    private int id;
    private String label;
    private String icon;
    private String actionBarTitle;

    private NavMenuItem() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setActionBarTitle(String actionBarTitle) {
        this.actionBarTitle = actionBarTitle;
    }

    public int getType() {
        return ITEM_TYPE;
    }

    public boolean isEnabled() {
        return true;
    }

    public String actionBarTitle() {
        return actionBarTitle;
    }

    public static NavMenuItem create(int id, String label, String icon, String actionBarTitle) {
        NavMenuItem item = new NavMenuItem();
        item.setId(id);
        // Replaces the two characters backslash and n with a real newline, so a label stored as
        // Top\nMenu shows on two lines; a null label throws NullPointerException here.
        label = label.replace("\\n", "\n");
        item.setLabel(label);
        item.setIcon(icon);
        item.setActionBarTitle(actionBarTitle);
        return item;
    }
}
