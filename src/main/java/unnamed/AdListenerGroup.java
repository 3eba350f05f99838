/*
 * Joins the provider and holder interfaces and adds a non-null list of child listener descriptors.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface AdListenerGroup extends AdListenerProvider, AdListenerHolder {

	/**
	 * Returns the child listeners.
	 */
	@NotNull
	List<ListenerDescriptor> getChildListeners();
}
