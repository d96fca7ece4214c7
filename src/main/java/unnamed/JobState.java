/*
 * Lifecycle states of a preview job; PreviewJobThread keeps them and StateSwitchMap maps them.
 */
package unnamed;

public enum JobState {
	UNINITIALISED, GENERATING, GENERATED, RENDERING, COMPLETE, CANCELLED, ERROR
}
