/*
 * Registers objects with the JVM's platform MBean server and records each under its ObjectName in
 * a local map, which lookups read instead of querying the server. As a Spring post-processor it
 * also registers, once initialized, each bean whose class carries AutoRegister.
 */
package com.gallalio.jmx.registry;

import java.lang.management.ManagementFactory;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import javax.management.JMException;
import javax.management.ObjectName;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.util.ReflectionUtils;

/**
 * Registers managed beans with the platform MBean server; as a Spring bean, also each bean marked AutoRegister.
 */
public class JmxRegistrar implements Registrar, BeanPostProcessor {
	/**
	 * Filled only after the server accepts a registration, so it never holds a name the server
	 * refused.
	 */
	private final ConcurrentHashMap<ObjectName, Object> registered = new ConcurrentHashMap<>();

	@Override
	public void registerManagedBean(Object managedBean, String beanName, Object objectName) {
		// Properties become category:name=beanName; for example, category props and bean g give
		// props:name=g.
		ObjectName name = toObjectName(objectName instanceof Properties p
				? p.getProperty("category") + ":name=" + beanName : objectName);
		try {
			// A name already in use throws here, before the put, so the map keeps its earlier
			// entry.
			ManagementFactory.getPlatformMBeanServer().registerMBean(managedBean, name);
			registered.put(name, managedBean);
		} catch (JMException e) {
			throw new IllegalArgumentException(e);
		}
	}

	@Override
	public <M> M getManagedBean(Class<? extends M> clazz, Object objectName) {
		Object bean = registered.get(toObjectName(objectName));
		// Null when the name is unknown to this registrar or its object is not of the requested
		// class.
		return clazz.isInstance(bean) ? clazz.cast(bean) : null;
	}

	@Override
	public Object postProcessAfterInitialization(Object bean, String beanName) {
		AutoRegister auto = bean.getClass().getAnnotation(AutoRegister.class);
		if (auto != null) {
			Properties category = new Properties();
			category.setProperty("category", auto.category());
			Object objectName = category;
			// The result of a public method marked AutoRegisterObjectName, called with no
			// arguments, replaces the category name; if several exist, the last one getMethods
			// returns wins.
			for (Method method : bean.getClass().getMethods()) {
				if (method.isAnnotationPresent(AutoRegisterObjectName.class)) {
					objectName = ReflectionUtils.invokeMethod(method, bean);
				}
			}
			registerManagedBean(bean, beanName, objectName);
		}
		return bean;
	}

	private static ObjectName toObjectName(Object objectName) {
		try {
			return objectName instanceof ObjectName o ? o : new ObjectName((String) objectName);
		} catch (JMException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
