package com.gallalio.jmx.registry;

public interface Registrar {
	/**
	 * @param objectName  if you provide an ObjectName, we will use it as is.
	 *                    If you provide a String, we will convert it to an ObjectName.
	 *                    If you provide a Properties, we will create an ObjectName as such:
	 *                    {@code [category]:name=[beanName]}
	 */
	void registerManagedBean(Object managedBean, String beanName, Object objectName);

	/**
	 * Look up a bean that was already registered... use this with caution by making sure you
	 * have an instance of this class first.. return null otherwise.
	 */
	<M> M getManagedBean(Class<? extends M> clazz, Object objectName);
}
