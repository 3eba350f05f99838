package unnamed;

/**
 * Marker interface with no members.
 */
public interface RequestKey {
}
