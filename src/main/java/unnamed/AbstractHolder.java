/*
 * Generic abstract base with a type parameter and no members.
 */
package unnamed;

public abstract class AbstractHolder<T> {
}
