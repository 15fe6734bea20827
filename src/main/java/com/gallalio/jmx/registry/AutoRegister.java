package com.gallalio.jmx.registry;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Indicates that a class will implement JMX. This annotation is meant to be the same as registering the MBean
 * directly.
 * <p/>
 * The default object name will be {@code "[category]:name=[beanName]"}. If you need a different objectName,
 * look at AutoRegisterObjectName.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface AutoRegister {
	/**
	 * The category of the object name.
	 *
	 * @return the category of the object name
	 */
	String category();
}
