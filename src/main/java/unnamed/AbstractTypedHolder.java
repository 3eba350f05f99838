/*
 * Abstract base that adds no members to AbstractHolder and carries Guava's Beta annotation.
 */
package unnamed;

import com.google.common.annotations.Beta;

@Beta
public abstract class AbstractTypedHolder<T> extends AbstractHolder<T> {

}
