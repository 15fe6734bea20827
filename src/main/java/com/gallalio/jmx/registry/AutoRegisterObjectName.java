package com.gallalio.jmx.registry;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * By default for an {@code AutoRegister}, the object name will be
 * {@code "[category]:name=[beanName]"}.  If you need a different
 * objectName, add this annotation to a {@code String} method that
 * takes no parameters, and returns the String you want to use.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AutoRegisterObjectName {
}
