package controls;

/**
 * A section header Row of the navigation menu
 */
public class SectionRow implements Row {

    public final String title;

    public SectionRow(String title) {
        this.title = title;
    }

    /**
     * Section rows are always section headers.
     */
    public boolean isSection() {
        return true;
    }
}
