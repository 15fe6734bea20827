/*
 * Exposes a current-level JMX attribute and five no-argument level operations as an MXBean.
 */
package com.gallalio.jmx;

import javax.management.MXBean;

@MXBean
public interface LoggerService {
	String getCurrentLevel();

	void useInfo();

	void useDebug();

	void useTrace();

	void useError();

	void useWarn();
}
