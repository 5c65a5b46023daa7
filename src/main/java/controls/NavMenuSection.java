package controls;

/**
 * Section header of the navigation drawer; instances are built only through create().
 */
public class NavMenuSection implements NavDrawerItem {

    /**
     * Type id returned by getType; anything other than NavMenuItem.ITEM_TYPE is drawn as a section
     * by NavDrawerAdapter.
     */
    public static final int SECTION_TYPE = 0;
    private int id;
    private String label;

    private NavMenuSection(int id, String label) {
        this.id = id;
        this.label = label;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getType() {
        return SECTION_TYPE;
    }

    /**
     * Headers cannot be clicked, so the drawer never selects them.
     */
    public boolean isEnabled() {
        return false;
    }

    /**
     * Headers never change the action bar title.
     */
    public String actionBarTitle() {
        return null;
    }

    public static NavMenuSection create(int id, String label) {
        return new NavMenuSection(id, label);
    }
}
