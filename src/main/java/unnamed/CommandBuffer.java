package unnamed;

import java.util.Vector;

public final class CommandBuffer {
   private static Command lastCommand;
   private static Command firstCommand;
   private int nextSeq;
   private int seqCounter;
   private boolean recording;
   private boolean flagUnused2;
   private boolean inMarkerScope;
   private static int sectionValue;
   private static int pendingSeek = -1;
   private static int seekId = -1;
   private static int retryCount;
   private static int[] seekTargets;
   private static int[] playbackPoints;
   public FlowLayout target;
   private static boolean flagUnused;
   private static Vector markers;
   private static PlaybackMarker currentMarker;
   public static boolean playingBack;
   private static boolean nestedSeek;
   boolean inPlayback;
   boolean storyFlag;
   boolean lastResult;
   private static int tableDepth;

   public CommandBuffer(FlowLayout target) {
      this.nextSeq = 1;
      this.seqCounter = 0;
      this.storyFlag = false;
      this.recording = true;
      this.flagUnused2 = false;
      this.inMarkerScope = false;
      this.lastResult = true;
      this.inPlayback = false;
      this.target = target;
      lastCommand = firstCommand = new RootCommand(this);
      markers = new Vector();
      seekId = -1;
      retryCount = 0;
      tableDepth = 0;
      flagUnused = false;
      pendingSeek = -1;
      seekTargets = new int[6];
      playbackPoints = new int[6];
      int i = 0;

      while(i < 6) {
         seekTargets[i] = -1;
         playbackPoints[i++] = -1;
      }

   }

   public static void seek(int seq) {
      pendingSeek = seq;
      DebugLog.logInt(6, "CB seek to id %d\n", seq);
      if (seq == seekId) {
         if (++retryCount > 100) {
            throw new SeekableDataException("Too many retries to same point");
         }
      } else {
         seekId = seq;
         retryCount = 0;
      }

      if (!nestedSeek) {
         if (playbackPoints != null) {
            for(int i = 0; i < playbackPoints.length; ++i) {
               playbackPoints[i] = -1;
            }
         }

         if (seekTargets != null) {
            for(int i = 0; i < seekTargets.length; ++i) {
               seekTargets[i] = -1;
            }
         }
      }

   }

   public static void seekNested(int seq, int endSeq) {
      int i;
      for(i = 0; i < seekTargets.length; ++i) {
         if (seekTargets[i] == -1) {
            seekTargets[i] = endSeq;
            break;
         }
      }

      if (i > 1) {
         DebugLog.log(6, "WARNING: Seek for nested content range ..not tested\n");
      }

      nestedSeek = true;
      seek(seq);
      nestedSeek = false;
   }

   private static int getSeekTarget() {
      int result = -1;

      for(int i = 5; i >= 0; --i) {
         if (seekTargets[i] != -1) {
            result = seekTargets[i];
            break;
         }
      }

      return result;
   }

   private static void clearSeekTargets() {
      for(int i = 5; i >= 0; --i) {
         if (seekTargets[i] != -1) {
            seekTargets[i] = -1;
         }
      }

   }

   private static int getPlaybackPoint() {
      int result = -1;

      for(int i = 5; i >= 0; --i) {
         if (playbackPoints[i] != -1) {
            result = playbackPoints[i];
            break;
         }
      }

      return result;
   }

   private static void clearPlaybackPoints() {
      for(int i = 5; i >= 0; --i) {
         if (playbackPoints[i] != -1) {
            playbackPoints[i] = -1;
         }
      }

   }

   public static void playbackMarker(int markerId) {
      PlaybackMarker marker;
      int i = 0;

      while(true) {
         if (i >= markers.size()) {
            marker = null;
            break;
         }

         marker = (PlaybackMarker)markers.get(i);
         if (marker.markerId == markerId) {
            break;
         }

         ++i;
      }

      if (marker != null) {
         playingBack = true;

         for(Command command = marker.first; command != null; command = command.next) {
            DebugLog.logInt(6, "Playback item " + command.getClass().getName() + " id=%d\n", command.seq);
            command.play();
         }
      }

      playingBack = false;
   }

   public static void discardBefore(int seq) {
      Command releasePoint = findReleasePoint(seq);
      DebugLog.logInt(6, "CB discarding before id %d\n", seq);
      if (releasePoint != null) {
         firstCommand = releasePoint;
      }

   }

   private static Command findReleasePoint(int seq) {
      Command command = firstCommand;
      if (command.seq > seq) {
         throw new SeekableDataException("Attempt to search prior to CB release point");
      } else {
         for(; command.next != null && command.next.seq <= seq; command = command.next) {
         }

         return command;
      }
   }

   private void enqueue(Command command) {
      Command playback = null;
      command.seq = this.nextSeq++;
      if (!this.storyFlag && (!this.inMarkerScope || this.inMarkerScope && this.lastResult)) {
         command.play();
      }

      if (this.recording) {
         if (this.inMarkerScope) {
            if (currentMarker == null) {
               currentMarker = new PlaybackMarker();
               currentMarker.markerId = sectionValue;
               currentMarker.first = command;
               currentMarker.last = command;
               markers.add(currentMarker);
            } else {
               currentMarker.last.next = command;
               currentMarker.last = command;
            }

            currentMarker.last.next = null;
         } else {
            lastCommand.next = command;
            lastCommand = command;
            if (pendingSeek != -1) {
               this.inPlayback = true;

               // replay recorded commands from the requested point until a nested range ends
               while(true) {
                  if (pendingSeek != -1) {
                     if (playback != null && getSeekTarget() != -1) {
                        int resumeSeq = playback.seq;

                        for(int i = 0; i < playbackPoints.length; ++i) {
                           if (playbackPoints[i] == -1) {
                              playbackPoints[i] = resumeSeq;
                              break;
                           }
                        }
                     }

                     playback = findReleasePoint(pendingSeek);
                     pendingSeek = -1;
                  }

                  if (playback == null) {
                     this.inPlayback = false;
                     break;
                  }

                  DebugLog.logInt(0, "Playback item " + playback.getClass().getName() + " id=%d\n", playback.seq);
                  playback.play();
                  playback = playback.next;
                  if (pendingSeek == -1) {
                     int seekTarget = getSeekTarget();
                     int playbackPoint = getPlaybackPoint();
                     if (seekTarget != -1 && playback != null && playback.seq > seekTarget) {
                        clearSeekTargets();
                        if (playbackPoint != -1) {
                           playback = findReleasePoint(playbackPoint);
                           clearPlaybackPoints();
                           continue;
                        }

                        return;
                     }
                  }
               }
            }
         }
      }

   }

   public final void play() {
      if (ConversionConfig.continueOnError) {
         ConversionState.record(this);
      }

      this.target.endDocument();
   }

   public final void appendSection(int storyId) {
      BeginStoryCommand command = new BeginStoryCommand(this);
      command.storyId = storyId;
      command.startSeq = this.nextSeq;
      this.inMarkerScope = true;
      this.enqueue(command);
   }

   public final void appendStoryEnd() {
      this.enqueue(new EndStoryCommand(this, this));
      this.inMarkerScope = false;
   }

   public final void appendStory(SectionLayout page, int sectionIndex, int sectionValue) {
      BeginSectionCommand command = new BeginSectionCommand(this);
      command.page = page;
      command.sectionIndex = sectionIndex;
      command.sectionValue = sectionValue;
      page.sectionId = this.nextSeq;
      CommandBuffer.sectionValue = sectionValue;
      this.lastResult = true;
      this.enqueue(command);
   }

   public final void appendEndSection(int sectionId, int depth) {
      EndSectionCommand command = new EndSectionCommand(this, this);
      command.targetId = sectionId;
      command.depth = depth;
      this.enqueue(command);
      currentMarker = null;
   }

   public final void appendDrawingGroup(DrawingGroup group) {
      BeginDrawingGroupCommand command = new BeginDrawingGroupCommand(this);
      command.group = group;
      this.enqueue(command);
   }

   public final void appendEndDrawingGroup() {
      this.enqueue(new EndDrawingGroupCommand(this, this));
   }

   public final void appendBeginSectionStory() {
      BeginSectionStoryCommand command = new BeginSectionStoryCommand(this);
      command.targetId = this.nextSeq;
      this.enqueue(command);
   }

   public final void appendEndSectionStory() {
      EndSectionStoryCommand command = new EndSectionStoryCommand(this, this);
      command.targetId = this.nextSeq;
      this.storyFlag = false;
      this.enqueue(command);
   }

   public final void appendDrawingItem(DrawingShape renderer) {
      BeginDrawingItemCommand command = new BeginDrawingItemCommand(this);
      command.renderer = renderer;
      this.enqueue(command);
   }

   public final void appendEndDrawingItem() {
      this.enqueue(new EndDrawingItemCommand(this, this));
   }

   public final void appendDrawing(EquationContext equation) {
      BeginShapeCommand command = new BeginShapeCommand(this);
      command.equation = equation;
      equation.startSeq = this.nextSeq;
      this.enqueue(command);
   }

   public final void appendEndDrawing() {
      this.enqueue(new EndShapeCommand(this, this));
   }

   public final void appendTable(TableLayout table) {
      BeginTableCommand command = new BeginTableCommand(this);
      command.table = table;
      table.tableId = this.nextSeq;
      this.enqueue(command);
      ++tableDepth;
   }

   public final void appendEndTable() {
      --tableDepth;
      this.enqueue(new EndTableCommand(this, this));
   }

   public final void appendTableRow(TableRow row) {
      if (tableDepth == 0) {
         throw new SeekableDataException("Attempt to process row outside of table");
      } else {
         BeginTableRowCommand command = new BeginTableRowCommand(this);
         command.row = row;
         row.contentId = this.nextSeq;
         this.enqueue(command);
      }
   }

   public final void appendEndTableRow() {
      EndTableRowCommand command = new EndTableRowCommand(this, this);
      command.targetId = this.nextSeq;
      this.enqueue(command);
   }

   public final void appendTableCell(TableCell cell) {
      BeginTableCellCommand command = new BeginTableCellCommand(this);
      cell.alignMode = this.nextSeq;
      command.cell = cell;
      this.enqueue(command);
   }

   public final void appendEndTableCell() {
      EndTableCellCommand command = new EndTableCellCommand(this, this);
      command.targetId = this.nextSeq;
      this.enqueue(command);
   }

   public final void appendBox(Box box) {
      BeginBoxCommand command = new BeginBoxCommand(this);
      command.box = box;
      box.boxId = this.nextSeq;
      this.enqueue(command);
   }

   public final void appendEndBox() {
      this.enqueue(new EndBoxCommand(this, this));
   }

   public final void appendParagraph(Paragraph paragraph) {
      BeginParagraphCommand command = new BeginParagraphCommand(this);
      command.paragraph = paragraph;
      paragraph.pageIndex = this.nextSeq;
      this.enqueue(command);
   }

   public final void appendEndParagraph() {
      this.enqueue(new EndParagraphCommand(this, this));
   }

   public final void appendText(String text, RunStyle style) {
      style.layout = this.target;
      int index = 0;
      String[] lines = text.split("\n", -1);
      if (lines.length > 1) {
         for(; index < lines.length - 1; ++index) {
            TextCommand command = new TextCommand(this);
            command.text = lines[index];
            style.target = this.nextSeq;
            command.style = style.snapshot();
            this.enqueue(command);
            command = new TextCommand(this);
            command.text = Character.toString('\u000b');
            style.target = this.nextSeq;
            command.style = style.snapshot();
            this.enqueue(command);
         }
      }

      TextCommand lastLine = new TextCommand(this);
      lastLine.text = lines[index];
      style.target = this.nextSeq;
      lastLine.style = style.snapshot();
      this.enqueue(lastLine);
   }

   public final double measureText(String text) {
      return this.target.textMetrics.measure(text, false);
   }

   public final void appendFormatting(RunStyle style) {
      (new RunStyle(this.target)).copyFrom(style);
      style.snapshot();
   }

   public static void release() {
      firstCommand = null;
      lastCommand = null;
      playbackPoints = null;
      seekTargets = null;
   }
}
