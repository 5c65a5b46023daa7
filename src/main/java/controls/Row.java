package controls;

/**
 * A Row of the navigation menu
 */
public interface Row {
    boolean isSection();
}
