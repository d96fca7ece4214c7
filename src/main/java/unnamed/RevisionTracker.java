/*
 * A state machine that records content between a begin and a matching end, then exposes it for
 * playback. begin and end arm a transition, and acceptId supplies the id that starts or stops it.
 * advance commits STARTING to RECORDING, creating a new PartContext, or STOPPING to PLAYBACK.
 * While recording, record copies runs, passes revisions through and turns the value 0 into a block
 * end.
 */
package unnamed;

public final class RevisionTracker {
   private TrackState state;

   private PartContext playback;

   private String pendingId;


   public RevisionTracker() {
      this.state = TrackState.DEFAULT;
   }


   public final void begin() {
      // Starting again from PLAYBACK replaces the finished recording once advance creates a new
      // context.
      if (this.state == TrackState.DEFAULT || this.state == TrackState.PLAYBACK) {
         this.state = TrackState.READY_TO_START;
      }
   }


   public final void end() {
      if (this.state == TrackState.RECORDING) {
         this.state = TrackState.READY_TO_STOP;
      }
   }


   public final boolean isPending() {
      return this.state == TrackState.READY_TO_START || this.state == TrackState.READY_TO_STOP;
   }


   public final void acceptId(String id) {
      if (this.state == TrackState.READY_TO_START) {
         this.pendingId = id;
         this.state = TrackState.STARTING;
      } else if (this.state == TrackState.READY_TO_STOP && this.pendingId.compareTo(id) == 0) {
         this.state = TrackState.STOPPING;
      }
   }


   public final void record(Object o) {
      if (this.state == TrackState.RECORDING) {
         if (o instanceof TextRun) {
            // The run is copied so the recording keeps its own field values; the lists inside stay
            // shared.
            this.playback.append(new TextRun((TextRun)o));
         } else if (o instanceof Revision) {
            this.playback.append((Revision)o);
         } else if (o instanceof Integer && (Integer)o == 0) {
            this.playback.endBlock();
         }
      }
   }


   /**
    * Returns true only when it made a transition.
    */
   public final boolean advance() {
      boolean terminal = true;

      if (this.state == TrackState.STOPPING) {
         this.state = TrackState.PLAYBACK;
      } else if (this.state == TrackState.STARTING) {
         this.state = TrackState.RECORDING;
         this.playback = new PartContext((byte)3);
      } else {
         terminal = false;
      }

      return terminal;
   }


   public final PartContext getPlayback() {
      // Returns null until recording has stopped.
      return this.state == TrackState.PLAYBACK ? this.playback : null;
   }


   public final String getPendingId() {
      return this.pendingId;
   }
}
