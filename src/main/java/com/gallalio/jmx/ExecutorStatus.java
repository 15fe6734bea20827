/*
 * Read-only JMX attributes reporting an executor's task counts, queue and pool sizes, and
 * throughput.
 */
package com.gallalio.jmx;

import javax.management.MXBean;

@MXBean
public interface ExecutorStatus {
	double getPercentFull();
	long getProcessedTasks();
	long getWaitingTasks();
	long getActiveTasks();
	double getThroughput();
	long getQueueSize();
	long getPoolSize();
}
