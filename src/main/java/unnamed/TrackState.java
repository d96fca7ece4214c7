/*
 * States of RevisionTracker, changed by begin, acceptId, end and advance.
 */
package unnamed;

enum TrackState {
    DEFAULT,
    READY_TO_START,
    STARTING,
    RECORDING,
    READY_TO_STOP,
    STOPPING,
    PLAYBACK;
}
