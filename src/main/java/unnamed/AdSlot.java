/*
 * Interface for any object that can report its slot id as a string.
 */
package unnamed;

public interface AdSlot {
    String getSlotId();
}
