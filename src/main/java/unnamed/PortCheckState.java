package unnamed;

/**
 * Lifecycle of one port check, from creation to completion.
 */
enum PortCheckState {
	/** Initial state */
	CREATED,
	/** Initialization complete */
	READY,
	/** Check in progress */
	RUNNING,
	/** Check complete */
	FINISHED,
	
}
