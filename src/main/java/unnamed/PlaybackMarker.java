/*
 * Names a recorded command chain by markerId, running from first to last, so that playbackMarker
 * can replay it.
 */
package unnamed;

final class PlaybackMarker {
   int markerId;
   Command first = null;
   Command last = null;
}
