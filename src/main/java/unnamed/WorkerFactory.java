package unnamed;

/**
 * Describes a class providing print job runners
 */
public interface WorkerFactory {
	/**
	 * @return <code>true</code> if the provider is ready
	 */
	boolean isReady();

	/**
	 * @return an available printer worker or <code>null</code> if no worker
	 *         was available.
	 */
	PrintJobRunner getWorker();
}
