/*
 * Checks both registration paths against the JVM-wide platform MBean server: direct calls with
 * each kind of name, and automatic registration of annotated beans in a Spring context. Attributes
 * are read back through the server, so a pass proves real registration and not just an entry in
 * the local map.
 */
package com.gallalio.jmx.registry;

import static org.junit.Assert.*;

import java.lang.management.ManagementFactory;
import java.util.Properties;
import javax.management.ObjectName;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class JmxRegistrarTest {
	public interface GaugeMXBean {
		int getValue();
	}

	@AutoRegister(category = "auto")
	public static class Gauge implements GaugeMXBean {
		public int getValue() {
			return 7;
		}
	}

	/**
	 * Its category is ignored, because the annotated method supplies the full name.
	 */
	@AutoRegister(category = "other")
	public static class Named extends Gauge {
		@AutoRegisterObjectName
		public String objectName() {
			return "auto:type=named";
		}
	}

	/**
	 * Reads the Value attribute that the GaugeMXBean interface exposes.
	 */
	private static Object value(String name) throws Exception {
		return ManagementFactory.getPlatformMBeanServer().getAttribute(new ObjectName(name), "Value");
	}

	@Test
	public void registersUnderEachKindOfName() throws Exception {
		JmxRegistrar registrar = new JmxRegistrar();
		Gauge gauge = new Gauge();
		Properties category = new Properties();
		category.setProperty("category", "props");
		registrar.registerManagedBean(gauge, "g", new ObjectName("test:name=o"));
		registrar.registerManagedBean(new Gauge(), "g", "test:name=s");
		registrar.registerManagedBean(new Gauge(), "g", category);
		assertEquals(7, value("test:name=o"));
		assertEquals(7, value("test:name=s"));
		assertEquals(7, value("props:name=g"));
		assertSame(gauge, registrar.getManagedBean(Gauge.class, "test:name=o"));
		assertNull(registrar.getManagedBean(Gauge.class, "test:name=x"));
		// The name exists, but a Gauge is not a String, so the lookup gives null.
		assertNull(registrar.getManagedBean(String.class, "test:name=o"));
		// test:name=s is already taken on the shared server, so the second registration fails.
		assertThrows(IllegalArgumentException.class, () -> registrar.registerManagedBean(gauge, "g", "test:name=s"));
	}

	@Test
	public void registersAnnotatedSpringBeans() throws Exception {
		try (var context = new AnnotationConfigApplicationContext(JmxRegistrar.class, Gauge.class, Named.class)) {
			// Spring's generated bean name for the nested class becomes the value of the name key.
			assertEquals(7, value("auto:name=jmxRegistrarTest.Gauge"));
			Object named = context.getBean(JmxRegistrar.class).getManagedBean(Named.class, "auto:type=named");
			assertSame(context.getBean(Named.class), named);
		}
	}
}
