package org.orm;

/**
 * Receives the progress of a long task such as generating a schema.
 */
public interface ProgressMonitor {

	/**
	 * A monitor that does nothing.
	 */
	ProgressMonitor NULL = new ProgressMonitor() {
		// Ignores every value, so NULL can be passed wherever a monitor is required.
		public void maxProgressCalculated(int maxProgress) {
		}

		public void progressUpdate(int progress) {
		}
	};

	public void maxProgressCalculated(int maxProgress);

	public void progressUpdate(int progress);
}
