/*
 * States a rediscovery search passes through, from CREATED to FINISHED.
 */
package unnamed;

enum SearchState {
	CREATED, RUNNING, FINISHED
}
