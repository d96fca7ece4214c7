/*
 * Walks a tree of length-prefixed drawing records read from an OleStream and turns them into shape
 * state and CommandBuffer drawing items. Each record starts with an 8-byte header: a 32-bit word
 * whose low nibble is a version, bits 4 to 15 an instance value and top 16 bits a record type,
 * then a 32-bit body size. The constructor can pre-scan a record range to build a table of shape
 * entries and blip offsets, which getPageBox and convertDrawingBox later use to find a shape or
 * group by position or id. The scan and convert methods recurse through group and shape records:
 * scanShape fills a ShapeRecord from child records, readProperties decodes its property table, and
 * convertShape and convertGroup emit the result to the buffer. Throughout, the CallbackHandler is
 * consulted for placeholders, master shapes and saved backgrounds, while the format counters and
 * the shape id counter are static and shared by every instance.
 */
package unnamed;

import java.util.Vector;


/**
 * Holds per-stream scan state (entries, shape_i, blip_offsets); a blip store must be set through
 * setImageHandler before convertBlip meets a blip whose picture lives outside its record.
 */
public final class DrawingParser {

  /**
   * Static, so the ids handed out in scanRecord keep rising across all DrawingParser instances;
   * each shape entry gets the next value in its end field when its 0xF00A record is scanned, and
   * scanShape copies it into shapeId.
   */
  private static int shape_id_counter = 0;

  /**
   * One counter per format_text entry, created by the first constructor and shared by all
   * instances. Slot 0 counts property 0x10A, slots 1 to 4 count blip types 4, 7, 17 and 18, slot 5
   * counts any other blip type outside 2, 3, 5 and 6, and slot 6 is raised by fill property 0x196
   * and lowered again by 0x197 when originY is non-zero.
   */
  private static int format_count[] = null;

  /**
   * Names for the format_count slots; entries 1 to 4 also serve as the log label for the matching
   * blip types in convertBlip.
   */
  private final static String format_text[] = {
          "Image Control",
          "Macintosh PICT",
          "Windows DIB",
          "TIFF",
          "JPEG data in YCCK or CMYK color space",
          "Other Image Format",
          "Preset fill"
  };

  private int offset = 0;

  /**
   * One Span per shape record found while scanning: start is the offset of the record's 8-byte
   * header (or of the enclosing group's header for a group's first shape), kind is the shape id
   * read from its 0xF00A child or -1 until then, and end is the sequential id from
   * shape_id_counter.
   */
  private Vector entries = new Vector();

  /**
   * Count of entries added so far; it always matches entries.size() because both places that add
   * an entry also increment it.
   */
  private int shape_i = 0;

  private CallbackHandler converter;

  /**
   * Next free slot in blip_offsets; starting at 1 leaves slot 0 unused, so blips are numbered from
   * 1 in scan order.
   */
  private int blip_i = 1;

  /**
   * Header offsets of 0xF007 records in scan order, doubled in size whenever full.
   */
  int blip_offsets[];

  /**
   * Supplies scanBlips for document containers and pictureStream for blips stored outside their
   * own record; set through setImageHandler.
   */
  private BlipStore blip_store = null;

  /**
   * Instance value of the last blip decoded by convertBlip; it keeps that value after the call.
   */
  private int blip_type = 1;

  /**
   * When scan is true, fills entries and blip_offsets from one record range; when false the shape
   * table stays empty, so getPageBox returns null and convertDrawingBox finds no id.
   */
  public DrawingParser(
          OleStream stream,
          OleStream w_stream,
          CallbackHandler converter,
          boolean scan) {
    this.converter = converter;
    // Only the first instance allocates the shared counters; later ones reuse and keep adding to
    // them.
    if (format_count == null) {
      format_count = ArrayUtils.newCounters(format_text);
    }

    // Room for 499 blips at slots 1 to 499; scanRecord doubles the array on demand.
    blip_offsets = new int[500];

    if (scan) {
      // The range offset and length come from stream at 0x22a and 0x22e, but the records
      // themselves are read from w_stream.
      int q = stream.readInt(0x22a);
      int q_size = stream.readInt(0x22e);
      int q_lim = q + q_size;
      // A zero or negative offset or length means there is nothing to scan.
      if (q > 0 && q_size > 0) {
        while (q < q_lim) {
          // scanRecord returns the offset just past the record it read, or -1 when the record's
          // size runs past q_lim, which ends the loop.
          q = scanRecord(w_stream, q, q_lim);
          if (q < 0) {
            break;
          }
          // The loop steps one byte past each record's end before reading the next header. A range
          // holding one record of exactly q_size bytes leaves q at q_lim + 1, which is the value
          // the check below expects.
          q += 1;
        }
        if (q != q_lim + 1) {
          // A mismatch is only logged; entries found before it stay in the tables.
          DebugLog.logIntInt(0,
                             "!!! Pointer mismatch scanning drawings p=%d lim=%d\n",
                             q, q_lim);
        }
      }
    }
  }

  /**
   * Needed before convertBlip reads a 0x24-byte blip body, since that path uses
   * blip_store.pictureStream; while it is null, scanDocumentContainer skips image scanning.
   */
  public final void setImageHandler(BlipStore blip_store) {
    this.blip_store = blip_store;
  }

  /**
   * Rebuilds the last shape entry found by the scan and returns its transform when it is a
   * background with visible fill; otherwise returns null.
   */
  final OfficeShape getPageBox(OleStream stream, CommandBuffer buf) {
    OfficeShape box = null;
    int i;

    // No shapes were scanned, so there is no last entry to look at.
    if (shape_i == 0) {
      return null;
    }

    ShapeRecord shape = new ShapeRecord();

    // With nothing drawn on the target yet, the shape is sized to the whole page: insets and
    // bounds run from 0 to pageWidth and pageHeight, and the center of that rectangle is passed to
    // layoutBounds together with the old clipOutput value.
    if (buf.target.getTopItem() == null) {
      boolean state = buf.target.clipOutput;
      shape.transform.insetLeft = 0;
      shape.transform.setLeft(0);
      shape.transform.setRight(shape.transform.insetRight = buf.target.context.pageWidth);
      shape.transform.insetTop = 0;
      shape.transform.setTop(0);
      shape.transform.setBottom(shape.transform.insetBottom = buf.target.context.pageHeight);
      PrecisePoint v = OfficeShape.shapeCenter(
              shape.transform.getLeft (0),
              shape.transform.getTop   (0),
              shape.transform.getRight (0),
              shape.transform.getBottom(0),
              shape.transform.position);
      shape.transform.layoutBounds(state, v);
    }

    // Uses the last entry in scan order; its start points at a shape header or, for the first
    // shape of a group, at the group's header.
    i = getShapeRecord(shape_i - 1).start;
    int type = readRecordType(stream, i);
    if (type == 0xF003) {
      // All-zero bounds make convertGroup replace them with converter.createDefaultLocation(),
      // because left >= right holds (0 >= 0). convertGroup emits items to buf and does not write
      // into shape.
      convertGroup(stream, i, -1, 0, 0, 0, 0, buf);
    } else if (type == 0xF004) {
      // The shape is scanned with no limit check (-1) into the page-sized record prepared above,
      // so its own anchor and properties override those bounds.
      scanShape(stream, i, -1, shape);
    } else {
      throw new SeekableDataException(
              "getPageBox(): bad record type");
    }
    // Only a shape flagged as background by property 0x33F (inGroupRedraw) whose fill is visible
    // counts as the page box.
    box = (shape.transform.inGroupRedraw && shape.transform.fillStyle.isVisible())
            ? shape.transform : null;


    return box;
  }

  /**
   * Finds the scanned entry whose shape id equals box.fsaOffset and converts that shape or group
   * inside the box rectangle.
   */
  final void convertDrawingBox(OleStream stream, FsaResult box, CommandBuffer buf) {
    int j  = 0;
    int i = 0;

    int b_number = box.fsaOffset;

    // Linear search over the shape table; if ids repeat, the first matching entry wins.
    for (i = 0; i < shape_i; i++) {
      Span entry = getShapeRecord(i);
      if (entry.kind == b_number) {
        break;
      }
    }
    // No match: the miss is only logged and nothing is emitted to buf.
    if (i >= shape_i) {
      DebugLog.logInt(0, "!!!can't find spid %d\n", b_number);
    } else {
      Span entry = getShapeRecord(i);

      j = entry.start;

      ShapeRecord shape = new ShapeRecord();
      // Starts from the box rectangle with fill enabled; the shape's own records scanned next may
      // override both.
      shape.transform.setLeft(box.header.getLeft(0));
      shape.transform.setTop(box.header.getTop(0));
      shape.transform.setRight(box.header.getRight(0));
      shape.transform.setBottom(box.header.getBottom(0));
      shape.transform.fillStyle.setFillEnabled(true);
      DebugLog.log(0, "noFill set to false by convertDrawingBox\n");

      // i is reused here to hold the record type found at the entry's start offset.
      i = readRecordType(stream, j);

      if (i == 0xF004) {
        scanShape(stream, j, -1, shape);
        convertShape(stream, shape, buf);
      } else if (i == 0xF003) {
        // A group gets the box rectangle as its outer bounds; if that rectangle is empty or
        // inverted, convertGroup replaces it with the converter's default location.
        convertGroup(stream, j, -1,
                        box.header.getLeft(0),
                        box.header.getTop(0),
                        box.header.getRight(0),
                        box.header.getBottom(0),
                        buf);
      } else {
        throw new SeekableDataException("convertDrawingBox() unexpected record type");
      }
    }
  }

  /**
   * Reads one record header at q, registers shape, blip and shape-id records in the scan tables
   * and descends into containers. Returns the offset just after the record, or -1 when its size
   * exceeds q_lim; a q_lim of 0 or less turns that size check off.
   */
  private int scanRecord(OleStream my_stream, int q, int q_lim) {
    int q_new = -1;
    int old_indent = DebugLog.indentLevels[5];
    DebugLog.setIndent(5, old_indent + 4);

    // Header word layout: low nibble version, bits 4 to 15 instance, top 16 bits type; the
    // following 32 bits are the body size. For the word 0xF004000F, ver is 0xF, instance 0 and
    // type 0xF004.
    int type = my_stream.readInt(q);
    q += 4;
    int size = my_stream.readInt(q);
    q += 4;
    // When the body would pass q_lim, nothing is recorded and -1 is returned, which stops both the
    // constructor loop and the child loop in scanGroupRecords.
    if (q_lim > 0 && q + size > q_lim) {
      DebugLog.logIntIntInt(0,
                            "!!! whoops %x/%x/%x\n",
                            q, q + size, q_lim);
    } else {
      int ver = type & 0x000F;
      int instance = (type >> 4) & 0x0FFF;
      type = (type >> 16) & 0xFFFF;
      DebugLog.logInt(0, "Scan record 0x%x\n", type);

      q_new = q + size;
      switch (type) {
        case 0xF004:
          {
            // A shape record gets an entry whose start is its header offset (q - 8 after both
            // header reads); its id is filled in later by its 0xF00A child.
            Span entry = new Span((byte) 0);
            entry.start = q - 8;
            entry.kind = -1;
            entries.add(entry);
            shape_i++;
          }
          break;
        case 0xF007:
          // Doubles the array when full, e.g. from 500 slots to 1000 when blip_i reaches 500.
          if (blip_i >= blip_offsets.length) {
            int grown[] = new int[blip_offsets.length * 2];
            System.arraycopy(blip_offsets, 0, grown, 0, blip_offsets.length);
            blip_offsets = grown;
          }
          // Stores the header offset, not the body offset, so convertBlip can be handed this value
          // directly.
          blip_offsets[blip_i++] = q - 8;
          DebugLog.logInt(0, "Blip i=%d\n", blip_i - 1);
          break;
        case 0xF00A:
          {
            // Assigns the id to the most recently added shape entry, so a 0xF00A record is
            // expected after its shape header has been seen; with no entry yet, shape_i - 1 is -1
            // and elementAt throws ArrayIndexOutOfBoundsException.
            int spid = my_stream.readInt(q);
            DebugLog.logIntIntInt(0, "Shape i=%d spid=%d type=%d\n", shape_i - 1, spid, instance);
            getShapeRecord(shape_i - 1).kind = spid;
            // end is reused to carry the sequential id rather than an offset.
            getShapeRecord(shape_i - 1).end = shape_id_counter++;
          }
          break;
        case 0xF00D:
          DebugLog.log(0, "Host-defined text\n");
          break;
        default:
          break;
      }

      // version nibble 0xF marks a container record
      if (ver == 0x0F) {
        // Children of a container are scanned from the body start q to the record end q_new.
        scanGroupRecords(my_stream, q, q_new);
      }

      DebugLog.setIndent(5, old_indent);
    }
    return q_new;
  }

  /**
   * Scans the children of a container body from q to e; the parent's type is read back from the
   * header 8 bytes before q.
   */
  private void scanGroupRecords(OleStream my_stream, int q, int e) {
    int old_indent = DebugLog.indentLevels[5];
    DebugLog.setIndent(5, old_indent + 4);

    // group_start is the body start, so group_start - 8 is the container's own header.
    int group_start = q;
    int parent_type = my_stream.readInt(q - 8);
    parent_type = (parent_type >> 16) & 0xFFFF;
    boolean first = true;

    while (q < e) {
      int type = my_stream.readInt(q);
      q += 4;
      int size = my_stream.readInt(q);
      q += 4;
      // A child that overruns the container ends the scan of this container after logging, without
      // throwing.
      if (q + size > e) {
        DebugLog.logIntIntInt(0, "!!! whoops %x/%x/%x\n", q, q + size, e);
        return;
      }
      int ver = type & 0x000F;
      type = (type >> 16) & 0xFFFF;
      DebugLog.logInt(0, "Scan Group record 0x%x\n", type);
      switch (type) {
        case 0xF004:
          Span entry = new Span((byte) 0);
          // Inside a group container the first shape is the group's own shape record, so its entry
          // points at the group header; getPageBox and convertDrawingBox then treat that entry as
          // the whole group. E.g. a group body at 0x100 gives the first shape entry start 0xF8.
          if (parent_type == 0xF003 && first) {
            entry.start = group_start - 8;
          } else {
            entry.start = q - 8;
          }
          entry.kind = -1;
          entries.add(entry);
          shape_i++;
          first = false;
          break;
        default:
          break;
      }
      // Nested groups recurse here with their own first-shape rule; other containers walk their
      // children through scanRecord until it returns -1 or reaches the end.
      if (ver == 0x0F) {
        if (type == 0xF003) {
          scanGroupRecords(my_stream, q, q + size);
        } else {
          int u = q;
          int u_lim = q + size;
          while (u >= 0 && u < u_lim) {
            u = scanRecord(my_stream, u, u_lim);
          }
        }
      }
      // Moves to the next sibling whether or not the child was a container.
      q += size;
    }

    DebugLog.setIndent(5, old_indent);
  }

  /**
   * Parses one shape record whose header is at q into shape, requiring the record to end exactly
   * at q_lim when q_lim > 0 (callers pass -1 to skip that). Returns the offset just past the
   * record; throws SeekableDataException on a wrong type, an overrunning child or an unknown child
   * type.
   */
  final int scanShape(OleStream stream, int q, int q_lim, ShapeRecord shape) {
    int old_indent = DebugLog.indentLevels[5];
    DebugLog.log(0, "DRAW scanShape\n");
    DebugLog.setIndent(5, old_indent + 4);

    int spid;
    spid = 0;

    int type = readRecordType(stream, q);
    int instance;
    int size = stream.readInt(q + 4);
    q += 8;
    int q_new = q + size;

    if (q_lim > 0 && q_new != q_lim) {
      throw new SeekableDataException("scanShape(): bad limit");
    }
    // The type is checked after the limit, so a record of the wrong type and wrong length reports
    // the limit error.
    if (type != 0xF004) {
      throw new SeekableDataException("scanShape() called on non-shape record");
    }

    // Each child is header plus body; q is advanced by size at the bottom, so every case reads
    // relative to the body start.
    while (q < q_new) {
      type = stream.readInt(q);
      q += 4;
      size = stream.readInt(q);
      q += 4;
      // A child passing the end of the shape throws rather than being skipped.
      if (q + size > q_new) {
        throw new SeekableDataException("scanShape(): parse limit exceeded");
      }
      instance = (type >> 4) & 0x0FFF;
      type = (type >> 16) & 0xFFFF;
      DebugLog.logIntInt(0, "DRAWRecord %x (size=%d): ", type, size);

      switch (type) {
        // Group rectangle: four ints stored in startIndex, endIndex, depth and order, which the
        // log prints as left, top, right, bottom; convertGroup later copies them into the group
        // origin.
        case 0xF009:
          {
            SectorLayout origin = new SectorLayout();
            SectorLayout rect   = new SectorLayout();
            origin.length = rect.length = stream.readInt(q);
            origin.sectorSize = rect.sectorSize = stream.readInt(q + 4);
            origin.shift = rect.shift = stream.readInt(q + 8);
            origin.sectorMask = rect.sectorMask = stream.readInt(q + 12);
            shape.startIndex = origin.length;
            shape.endIndex = origin.sectorSize;
            shape.depth = origin.shift;
            shape.order = origin.sectorMask;
            DebugLog.logIntIntIntInt(0, "Group shape LTRB=%d/%d/%d/%d\n",
                                     origin.length, origin.sectorSize, origin.shift, origin.sectorMask);
          }
          break;
        case 0xF00A:
          {
            spid = stream.readInt(q);
            // The instance field of this child's header is the shape type.
            shape.transform.shapeType = instance;
            shape.transform.flags = stream.readInt(q + 4);

            // Bits 0x40 and 0x80 of the flags set the horizontal and vertical flips; properties
            // 0x03E, 0x03F and 0x33F can also set them, and whichever is read last wins.
            if ((shape.transform.flags & 0x40) != 0) {
              shape.transform.flipH = true;
            }
            if ((shape.transform.flags & 0x80) != 0) {
              shape.transform.flipV = true;
            }
            // fsp is the low byte of the same flags word; when both bits 0x01 and 0x04 are set,
            // the group rectangle fields come from the converter's default location instead.
            int fsp = stream.byteAt(q + 4);
            DebugLog.logIntIntInt(0,
                                  "Shape type=%d spid=%x flags=%x\n",
                                  instance, spid, shape.transform.flags);

            if ((fsp & 0x05) == 0x05) {
              SectorLayout origin = new SectorLayout();
              origin = converter.createDefaultLocation();
              shape.startIndex = origin.length;
              shape.endIndex = origin.sectorSize;
              shape.depth = origin.shift;
              shape.order = origin.sectorMask;
            }
            boolean nofill;
            // For the listed shape types setFillEnabled receives false, for every other type true;
            // property 0x1BF read later can change this again.
            switch (shape.transform.shapeType) {
            case 19:
            case 75:
            case 85:
            case 86:
            case 87:
            case 88:
            case 185:
            case 186:
            case 201:
              nofill = false;
              break;
            default:
              nofill = true;
            }
            shape.transform.fillStyle.setFillEnabled(nofill);
            // Copies the sequential id recorded by the constructor scan for this spid; shapeId is
            // left unchanged if the spid was never scanned.
            if (shape_i > 0) {
              int j;
              for (j = 0; j < shape_i; j++) {
                Span ent = getShapeRecord(j);
                if (ent.kind == spid) {
                  break;
                }
              }
              if (j < shape_i) {
                Span entry = getShapeRecord(j);
                shape.transform.shapeId = entry.end;
              }
            }
          }
          break;
        case 0xF00B:
          DebugLog.logInt(0, "Properties ct=%d\n", instance);
          // applyStyle is true for this table: a 0x1BF value of exactly 65536 is then ignored for
          // XlsDataHandler converters, while the 0xF122 table below passes false and always
          // applies it.
          readProperties(stream, q, instance, q + size, shape, true);
          break;
        case 0xF00D:
          DebugLog.logInt(0, "Host-defined text sz=%d\n", size);
          // Host callbacks log through indent slot 0, pushed four deeper for the duration of the
          // call and reset afterwards.
          DebugLog.setIndent(0, old_indent + 4);
          converter.parseHostText(
                  stream,
                  q,
                  q + size,
                  shape);
          DebugLog.setIndent(0, old_indent);
          break;
        case 0xF00F:
          DebugLog.log(0, "Child Anchor\n");
          // The anchor rectangle replaces whatever bounds the caller seeded the shape with, and is
          // then handed to the converter as a stored location and as the current shape.
          shape.transform.setLeft(stream.readInt(q));
          shape.transform.setTop(stream.readInt(q + 4));
          shape.transform.setRight(stream.readInt(q + 8));
          shape.transform.setBottom(stream.readInt(q + 12));

          converter.storeLocation(shape);
          DebugLog.logIntIntIntInt(0, "  Rect TLBR %d/%d/%d/%d\n",
                                   shape.transform.getTop(0),
                                   shape.transform.getLeft(0),
                                   shape.transform.getBottom(0),
                                   shape.transform.getRight(0));
          converter.setCurrentShape(shape);
          break;
        case 0xF010:
          DebugLog.logInt(0, "Host-defined location sz=%d\n", size);
          DebugLog.setIndent(0, old_indent + 4 + 4);
          converter.parseHostLocation(
                  stream,
                  q,
                  q + size,
                  shape);
          DebugLog.setIndent(0, old_indent + 4);
          break;
        case 0xF011:
          {
            DebugLog.logInt(0, "Host-specific sz=%d\n", size);
            DebugLog.setIndent(0, old_indent + 4 + 4);
            converter.parseHostData(
                    stream,
                    q,
                    q + size);
            DebugLog.setIndent(0, old_indent + 4);
          }
          break;
        case 0xF122:
          readProperties(stream, q, instance, q + size, shape, false);
          break;
        // Any child type not listed aborts the whole parse with SeekableDataException.
        default:
          throw new SeekableDataException("Unexpected shape record type");
      }
      q = q + size;
    }

    // In text mode every scanned shape is handed to converter.storeShape under its spid with
    // hasMasterCopy true; when drawing is off and the converter is frozen it is stored with
    // hasMasterCopy false, so if both conditions hold the second store sets the flag back to
    // false.
    if (converter.isTextMode()) {
      shape.transform.hasMasterCopy = true;
      converter.storeShape(spid, shape.transform);
    }
    if (!converter.isDrawingEnabled() && converter.isFrozen()) {
      shape.transform.hasMasterCopy = false;
      converter.storeShape(spid, shape.transform);
    }


    DebugLog.logInt(0, "After scanning shape sp.blipNum=%d\n", shape.length);
    DebugLog.setIndent(5, old_indent);
    // q equals the record end here, because each child is checked to end within q_new and the loop
    // stops only when q reaches it.
    return q;
  }

  /**
   * Parses the document container (type 0xF000): image entries go to blip_store, property tables
   * into shape; other known children are only logged and unknown ones throw SeekableDataException.
   */
  final void scanDocumentContainer(OleStream stream, int q, int q_lim, ShapeRecord shape) {
    int old_indent = DebugLog.indentLevels[5];
    DebugLog.setIndent(5, old_indent + 4);

    int type = readRecordType(stream, q);
    int instance;
    int size = stream.readInt(q + 4);
    q += 8;
    int q_new = q + size;

    if (q_lim > 0 && q_new != q_lim) {
      throw new SeekableDataException("scanDocumentContainer(): bad limit");
    }
    if (type != 0xF000) {
      throw new SeekableDataException("scanDocumentContainer() called on non-document record");
    }

    while (q < q_new) {
      type = stream.readInt(q);
      q += 4;
      size = stream.readInt(q);
      q += 4;
      if (q + size > q_new) {
        throw new SeekableDataException("scanDocumentContainer(): parse limit exceeded");
      }
      instance = (type >> 4) & 0x0FFF;
      type = (type >> 16) & 0xFFFF;
      DebugLog.logInt(0, "DRAWRecord %x: ", type);

      switch (type) {
        case 0xF001:
          DebugLog.logInt(0, "All images ct=%d\n", instance);
          // Without a blip store the image records are skipped.
          if (blip_store != null) {
            blip_store.scanBlips(stream, q, q + size);
          }
          break;
        case 0xF006:
          DebugLog.log(0, "Drawing Group Record\n");
          break;
        case 0xF00B:
          DebugLog.log(0, "Properties\n");
          readProperties(stream, q, instance, q + size, shape, true);
          break;
        case 0xF11A:
          DebugLog.log(0, "Colors\n");
          break;
        case 0xF11E:
          DebugLog.log(0, "Colors\n");
          break;
        case 0xF122:
          DebugLog.log(0, "Properties 3\n");
          readProperties(stream, q, instance, q + size, shape, false);
          break;
        default:
          throw new SeekableDataException("Unexpected document record type");
      }
      q = q + size;
    }
  }

  /**
   * Walks a slide container (type 0xF002) without emitting drawing items: groups go through
   * scanGroup and direct shapes through scanShape into the shared shape, so converter side effects
   * happen in record order.
   */
  final void scanSlideContainer(
          OleStream stream,
          int q,
          int q_lim,
          ShapeRecord shape,
          CommandBuffer buf) {
    // Indent comes from slot 8, or from slot 2 when slot 8 is zero, and is written into slot 5 for
    // this walk.
    int old_indent = DebugLog.indentLevels[8];
    if (old_indent == 0) {
      old_indent = DebugLog.indentLevels[2];
    }
    DebugLog.setIndent(5, old_indent);
    DebugLog.logInt(0, "DRAW scanSlideContainer p=%d\n", q);
    DebugLog.setIndent(5, old_indent + 4);

    int type = readRecordType(stream, q);
    int instance;
    int size = stream.readInt(q + 4);
    q += 8;
    int q_new = q + size;

    if (q_lim > 0 && q_new != q_lim) {
      throw new SeekableDataException("scanSlideContainer(): bad limit");
    }
    if (type != 0xF002) {
      throw new SeekableDataException("scanSlideContainer() called on non-slide record");
    }

    while (q < q_new) {
      type = stream.readInt(q);
      q += 4;
      size = stream.readInt(q);
      q += 4;
      if (q + size > q_new) {
        throw new SeekableDataException("scanSlideContainer(): parse limit exceeded");
      }
      instance = (type >> 4) & 0x0FFF;
      type = (type >> 16) & 0xFFFF;
      DebugLog.logIntInt(0, "DRAWRecord %x (size=%d): ", type, size);

      switch (type) {
        case 0xF003:
          DebugLog.logInt(0, "Shape Group (size=%d)\n", size);
          // q - 8 is the child's header, which scanGroup and scanShape expect; zero bounds are
          // handed to every shape in the group as its starting rectangle.
          scanGroup(stream, q - 8, q + size,
                          0, 0, 0, 0,
                          buf);
          break;
        case 0xF004:
          DebugLog.logInt(0, "Shape (size=%d)\n", size);
          // The limit q + size is the child's exact end, so scanShape's q_new == q_lim check holds
          // for well-formed data.
          scanShape(stream, q - 8, q + size, shape);
          break;
        case 0xF005:
          DebugLog.logInt(0, "Solver (rule) container sz=%d\n", size);
          break;
        case 0xF008:
          // Logs the instance and two ints from the body; nothing is stored.
          DebugLog.logIntIntInt(0, "FDG ID=%d ct=%d lastID=%x\n",
                                instance,
                                stream.readInt(q),
                                stream.readInt(q + 4));
          break;
        case 0xF118:
          break;
        default:
          // Unknown child types throw, as in scanShape.
          throw new SeekableDataException("Unexpected slide list record type");
      }
      q = q + size;
    }
    DebugLog.setIndent(5, old_indent);
  }

  /**
   * Like scanSlideContainer but emits output: each direct shape is scanned into the shared shape
   * and converted at once, while a group is only remembered and converted after all siblings, so
   * it lands in buf after them.
   */
  final void convertSlideContainer(
          OleStream stream,
          int q,
          int q_lim,
          ShapeRecord shape,
          CommandBuffer buf) {
    DebugLog.logInt(0, "DRAW convertSlideContainer p=%d\n", q);
    // Indent is changed by a relative step and undone by the same step at the end.
    DebugLog.addIndent(5, 4);

    int type = readRecordType(stream, q);
    int instance;
    int size = stream.readInt(q + 4);
    q += 8;
    int q_new = q + size;

    if (q_lim > 0 && q_new != q_lim) {
      throw new SeekableDataException("convertSlideContainer(): bad limit");
    }
    if (type != 0xF002) {
      throw new SeekableDataException("convertSlideContainer() called on non-slide record");
    }

    // -1 means no group seen yet; a later group replaces an earlier one, so only the last group
    // record is converted.
    int g_q = -1;
    int g_end = -1;
    while (q < q_new) {
      type = stream.readInt(q);
      q += 4;
      size = stream.readInt(q);
      q += 4;
      if (q + size > q_new) {
        throw new SeekableDataException("convertSlideContainer(): parse limit exceeded");
      }
      instance = (type >> 4) & 0x0FFF;
      type = (type >> 16) & 0xFFFF;
      DebugLog.logInt(0, "DRAWRecord %x: ", type);

      switch (type) {
        case 0xF003:
          DebugLog.log(0, "Group\n");
          g_q = q - 8;
          g_end = q + size;
          break;
        case 0xF004:
          DebugLog.log(0, "Shape\n");
          // The same shape object collects every direct shape, so values one shape does not set
          // carry over from the previous one.
          scanShape(stream, q - 8, q + size, shape);
          convertShape(stream, shape, buf);
          break;
        case 0xF005:
          DebugLog.logInt(0, "Solver sz=%d\n", size);
          break;
        case 0xF008:
          DebugLog.logIntIntInt(0,
                                "FDG ID=%d ct=%d lastID=%x\n",
                                instance,
                                stream.readInt(q),
                                stream.readInt(q + 4));
          break;
        case 0xF118:
          break;
        default:
          throw new SeekableDataException(
                  "Unexpected slide list record type");
      }

      q = q + size;
    }

    if (g_q >= 0) {
      // The group's outer bounds come from shape as it stands after the loop, i.e. from what the
      // scanned direct shapes or the caller left there.
      convertGroup(stream, g_q, g_end,
                      shape.transform.getLeft(0),
                      shape.transform.getTop(0),
                      shape.transform.getRight(0),
                      shape.transform.getBottom(0),
                      buf);
    }
    DebugLog.addIndent(5, -4);
  }

  /**
   * Scanning counterpart of convertGroup: walks a group record and all nested shapes and groups
   * through scanShape so converter side effects happen, but emits nothing to buf and discards each
   * parsed ShapeRecord.
   */
  private void scanGroup(OleStream stream, int q, int q_lim, int left, int top, int right, int bottom, CommandBuffer buf) {
    DebugLog.log(0, "DRAW scanGroup\n");

    int old_indent = DebugLog.indentLevels[5];

    int type = readRecordType(stream, q);
    int size = stream.readInt(q + 4);
    q += 8;

    // An overrunning group is skipped after logging; its type is checked only after that.
    if (q_lim > 0 && q + size > q_lim) {
      DebugLog.logIntIntInt(0,
                            "!!! whoops %x/%x/%x\n",
                            q, q + size, q_lim);
      return;
    }
    if (type != 0xF003) {
      throw
              new SeekableDataException("convertGroup() called on non-group record");
    }
    int group_end = q + size;

    ShapeRecord group_shape = new ShapeRecord();
    group_shape.transform.setLeft(left);
    group_shape.transform.setTop(top);
    group_shape.transform.setRight(right);
    group_shape.transform.setBottom(bottom);

    DebugLog.setIndent(5, old_indent + 2);
    // The first child is the group's own shape record, with its header at q; it must come out with
    // shape type 0.
    scanShape(
            stream,
            q,
            -1,
            group_shape);

    if (group_shape.transform.shapeType != 0) {
      throw new SeekableDataException("Expected type 0 in group");
    }

    // Skips that first record: 8 header bytes plus its body size give the offset of the first real
    // child.
    int group_q = q + 8 + stream.readInt(q + 4);

    DebugLog.setIndent(5, old_indent + 4);

    int child_size;
    // For a body at 100 with size 200 (group_end 300) and a 40-byte first body, children start at
    // 148; children with bodies of 60 and 76 bytes end at 216 and 300, matching group_end.
    for (; group_q < group_end; group_q = group_q + 8 + child_size) {
      type = readRecordType(stream, group_q);
      child_size = stream.readInt(group_q + 4);

      // Each child is scanned into a fresh record seeded with the outer bounds and then dropped.
      ShapeRecord shape = new ShapeRecord();
      shape.transform.setLeft(left);
      shape.transform.setTop(top);
      shape.transform.setRight(right);
      shape.transform.setBottom(bottom);
      if (type == 0xF004) {
        scanShape(stream, group_q,
                -1,
                shape);
      } else if (type == 0xF003) {
        scanGroup(
                stream,
                group_q,
                group_q + size,
                left, top, right, bottom,
                buf);
      } else {
        throw new SeekableDataException(
                "scanGroup() unexpected record type");
      }
    }

    DebugLog.setIndent(5, old_indent);
    // Children must tile the body exactly; ending anywhere else throws.
    if (group_q != group_end) {
      throw new SeekableDataException(
              "scanGroup(): limit mismatch");
    }
  }

  /**
   * Emits one shape: first tries its picture through the converter, and only if that draws nothing
   * builds a drawing item with possible placeholder substitution, text box layout or word-art
   * text.
   */
  private void convertShape(
          OleStream stream,
          ShapeRecord shape,
          CommandBuffer buf) {
    // An invalid index drops the shape before any picture is loaded.
    if (converter.isIndexValid(shape) == false) {
      return;
    }
    DebugLog.log(0, "DRAW convertShape\n");

    boolean rendered = false;


    // shape.length holds the picture number from property 0x104 or fill property 0x186; 0 is
    // skipped with a log line and negative values mean no picture.
    if (shape.length >= 0) {
      if (shape.length == 0) {
        DebugLog.log(0, "Hmm, skipping blipNum==0\n");
      } else {
        shape.transform.callbacks = converter;
        rendered = converter.loadBlip(stream, shape);
      }
    }

    if (!rendered) {
      // In ModeFlag mode zero a shape drawn without a picture gets the forced background flag.
      if (ModeFlag.isModeZero()) {
        shape.transform.forceBg = true;
      }
      // r is built before the type-201 resolution below and is only used for word art.
      DrawingShape r = new DrawingShape(shape.transform);
      DebugLog.logIntInt(0,
                         ">Shape type=%d blipNum=%d ",
                         shape.transform.shapeType,
                         shape.length);
      DebugLog.logIntIntIntInt(0,
                               "TLBR=%d/%d/%d/%d\n",
                               shape.transform.getTop(0),
                               shape.transform.getLeft(0),
                               shape.transform.getBottom(0),
                               shape.transform.getRight(0));
      int old_indent = DebugLog.indentLevels[5];

      // Type 201 is resolved by the converter; if it still reports 201, the shape is dropped
      // below.
      if (shape.transform.shapeType == 201) {
        DebugLog.setIndent(5, old_indent + 4);
        int resolvedType = converter.chooseShapeType(shape);
        shape.transform.shapeType = resolvedType;
        DebugLog.setIndent(5, old_indent);
      }
      // Skips the shape when its type is unresolved, its index is not valid, or a last index is
      // set and the shape is neither a background (inGroupRedraw) nor accepted by
      // tryFillPlaceholder.
      if (shape.transform.shapeType == 201
          || !converter.isIndexValid(shape)
          || (converter.getLastIndex() != -1
              && !shape.transform.inGroupRedraw
              && !converter.tryFillPlaceholder(shape))) {
        return;
      }
      // A background is drawn once: the first one enables local style, later ones return early.
      if (shape.transform.inGroupRedraw == true) {
        if (converter.isLocalStyle()) {
          DebugLog.log(0, "Do not draw BG, it was already drawn.\n");
          return;
        } else {
          converter.enableLocalStyle();
        }
      }
      if (!shape.transform.isWordArt()) {
        // checkIndex maps sectorSize to a placeholder slot; for slots 0 to 19 with a stored
        // placeholder, a copy of it tagged with the slot is drawn instead of this shape.
        int ndx = converter.checkIndex(shape.sectorSize);
        ImageWriter imgProps = shape.transform.imageWriter;
        ShapeRecord mshape = shape;
        // Indices outside 0 to 19, including -1, keep the shape itself.
        if (ndx >= 0 && ndx < 20) {
          boolean stored = converter.getPlaceholder(ndx) != null;
          if (stored) {
            mshape = converter.getPlaceholder(ndx).copy();
            mshape.sectorSize = ndx;
          }
        }
        // The copy keeps this shape's imageWriter only when its own picture number is above 0, and
        // always takes this shape's fill.
        if (mshape.length > 0) {
          mshape.transform.imageWriter = imgProps;
        }
        mshape.fill = shape.fill;

        buf.appendDrawingItem(new DrawingShape(mshape.transform));
        // A non-negative sectorSize means the shape carries text, which the converter lays out
        // after the item has been opened.
        if (mshape.sectorSize >= 0) {
          DebugLog.setIndent(5, old_indent + 4);
          converter.convertTextBox(mshape);
          DebugLog.setIndent(5, old_indent);
        }
      } else {
        // Word art writes the item built earlier and then its text into the same item.
        buf.appendDrawingItem(r);
        shape.transform.writeWordArtText(buf);
      }
      // Every path that reaches here closes exactly the one item opened above.
      buf.appendEndDrawingItem();
    }
  }

  /**
   * Emits a group and everything in it: validates the group header, scans its own first shape
   * record, writes a DrawingGroup with the group origin, converts each child shape or nested
   * group, then closes the group.
   */
  private void convertGroup(
          OleStream stream,
          int q,
          int q_lim,
          int left,
          int top,
          int right,
          int bottom,
          CommandBuffer buf) {
    DebugLog.log(0, "DRAW convertGroup\n");

    int old_indent = DebugLog.indentLevels[5];

    int type = readRecordType(stream, q);
    int size = stream.readInt(q + 4);
    q += 8;

    if (q_lim > 0 && q + size > q_lim) {
      DebugLog.logIntIntInt(0,
                            "!!! whoops %x/%x/%x\n",
                            q, q + size, q_lim);
      return;
    }
    if (type != 0xF003) {
      throw
              new SeekableDataException("convertGroup() called on non-group record");
    }
    int group_end = q + size;
    ShapeRecord group_shape = new ShapeRecord();

    // Empty or inverted outer bounds, such as the all-zero rectangle from getPageBox, are replaced
    // by converter.createDefaultLocation(), whose length, sectorSize, shift and sectorMask are
    // read as left, top, right, bottom.
    if (left >= right || top >= bottom) {
      SectorLayout def = converter.createDefaultLocation();
      left = def.length;
      top = def.sectorSize;
      right = def.shift;
      bottom = def.sectorMask;
      DebugLog.logIntIntIntInt(0,
                               "Replacing invalid origin with TLBR=%d/%d/%d/%d\n",
                               top, left, bottom, right);
    }
    group_shape.transform.setLeft(left);
    group_shape.transform.setTop(top);
    group_shape.transform.setRight(right);
    group_shape.transform.setBottom(bottom);

    DebugLog.setIndent(5, old_indent + 2);
    scanShape(
             stream,
             q,
            -1,
             group_shape);

    // The group's own record must come out with shape type 0.
    if (group_shape.transform.shapeType != 0) {
      throw new SeekableDataException("Expected type 0 in group");
    }
    // Children start after the group's own shape record, as in scanGroup.
    int group_q = q + 8 + stream.readInt(q + 4);
    DrawingGroup my_group = new DrawingGroup(group_shape.transform);
    // The group origin comes from the 0xF009 rectangle that scanShape stored in startIndex,
    // endIndex, depth and order.
    my_group.groupLeft = group_shape.startIndex;
    my_group.groupTop = group_shape.endIndex;
    my_group.groupRight = group_shape.depth;
    my_group.groupBottom = group_shape.order;
    DebugLog.log(0, ">Group [convertGroup()]");
    DebugLog.logIntIntIntInt(0,
                             "TLBR=%d/%d/%d/%d\n",
                             group_shape.transform.getTop(0),
                             group_shape.transform.getLeft(0),
                             group_shape.transform.getBottom(0),
                             group_shape.transform.getRight(0));
    DebugLog.logIntIntIntInt(0,
                             "  Origin TLBR=%d/%d/%d/%d\n",
                             my_group.groupTop,
                             my_group.groupLeft,
                             my_group.groupBottom,
                             my_group.groupRight);
    // The same default replaces an empty or inverted origin, e.g. one whose left equals its right.
    if (my_group.groupLeft >= my_group.groupRight
        || my_group.groupTop >= my_group.groupBottom) {
      SectorLayout def = converter.createDefaultLocation();
      my_group.groupLeft = def.length;
      my_group.groupTop = def.sectorSize;
      my_group.groupRight = def.shift;
      my_group.groupBottom = def.sectorMask;
      DebugLog.logIntIntIntInt(0,
                               "Replacing invalid group origin with TLBR=%d/%d/%d/%d\n",
                               my_group.groupTop,
                               my_group.groupLeft,
                               my_group.groupBottom,
                               my_group.groupRight);
    }
    // The group is opened before its children so their items nest inside it in buf.
    buf.appendDrawingGroup(my_group);
    DebugLog.setIndent(5, old_indent + 4);

    int child_size;
    for (; group_q < group_end; group_q = group_q + 8 + child_size) {
      type = readRecordType(stream, group_q);
      child_size = stream.readInt(group_q + 4);

      ShapeRecord shape = new ShapeRecord();
      // Each child starts with converter.markHidden applied and the outer bounds as its rectangle,
      // before its own records are scanned.
      converter.markHidden(shape.transform);
      shape.transform.setLeft(left);
      shape.transform.setTop(top);
      shape.transform.setRight(right);
      shape.transform.setBottom(bottom);
      if (type == 0xF004) {
        scanShape(
                stream,
                group_q,
                -1,
                shape);
        convertShape(stream, shape, buf);
      } else if (type == 0xF003) {
        // Nested groups receive this group's outer bounds, including any default substituted
        // above.
        convertGroup(
                stream,
                group_q,
                group_q + size,
                left, top, right, bottom,
                buf);
      } else {
        throw new SeekableDataException(
                "convertGroupInBox() unexpected record type");
      }
    }
    // The group is closed before the limit check, so a mismatch throws with the group already
    // closed in buf.
    buf.appendEndDrawingGroup();

    DebugLog.setIndent(5, old_indent);
    if (group_q != group_end) {
      throw new SeekableDataException("convertGroupInBox(): limit mismatch");
    }
  }

  /**
   * Decodes the blip record at q (type 0xF007) into a BlipImage and draws it into shape, returning
   * whether anything was rendered. Its instance value is the blip type, logged by name and counted
   * in format_count when it is not type 2, 3, 5 or 6 and the converter is not frozen.
   */
  final boolean convertBlip(
          OleStream stream,
          int q,
          ShapeRecord shape,
          CommandBuffer buf,
          boolean mirrorH,
          boolean mirrorV) {
    boolean rendered = false;
    int x_rec = readRecordType(stream, q);
    if (x_rec != 0xF007) {
      throw new SeekableDataException("Expected f007");
    }
    // status takes bits 4 to 15 of the header word; for the word 0xF0070052 it is 5, which the
    // switch below labels JFIF/JPEG.
    int status = stream.readInt(q);
    status = (status >> 4) & 0xFFF;
    int size2 = stream.readInt(q + 4);
    q += 8;
    String rect_text;
    blip_type = status;
    switch (blip_type) {
      case 0:
        rect_text = "loading error";
        break;
      case 1:
        rect_text = "unknown";
        break;
      case 2:
        rect_text = "EMF";
        break;
      case 3:
        rect_text = "WMF";
        break;
      case 4:
        rect_text = format_text[1];
        break;
      case 5:
        rect_text = "JFIF/JPEG";
        break;
      case 6:
        rect_text = "PNG/GIF";
        break;
      case 7:
        rect_text = format_text[2];
        break;
      case 17:
        rect_text = format_text[3];
        break;
      case 18:
        rect_text = format_text[4];
        break;
      default:
        // Any type not listed lands here; values below 32 are labelled illegal and the rest
        // client-defined.
        if (blip_type < 32 && blip_type < 0xFF) {
          rect_text = "illegal";
        } else {
          rect_text = "client-defined";
        }
    }
    DebugLog.logString(0, "FSBE BLIP type=%s\n", rect_text);
    // Types 2, 3, 5 and 6 are never counted; neither is anything while the converter is frozen.
    if (!converter.isFrozen()
        && blip_type != 5
        && blip_type != 6
        && blip_type != 3
        && blip_type != 2) {
      switch (blip_type) {
        case 4:
          format_count[1]++;
          break;
        case 7:
          format_count[2]++;
          break;
        case 17:
          format_count[3]++;
          break;
        case 18:
          format_count[4]++;
          break;
        default:
          format_count[5]++;
          break;
      }
      DebugLog.logString(0, "!!! Unsupported file format: %s\n", rect_text);
    }
    // The int 28 bytes into the body is used below as a position in the picture stream.
    int size = stream.readInt(q + 28);
    BlipImage dib;
    // A body of exactly 0x24 (36) bytes has nothing after its fixed part, so the picture is read
    // from blip_store.pictureStream at that position; otherwise the picture data starts right
    // after those 36 bytes, at q + 36.
    if (size2 == 0x24) {
      dib = new BlipImage(blip_store.pictureStream, buf, size);
    } else {
      dib = new BlipImage(stream, buf, q + 36);
    }
    // A BlipImage with blipType 0 counts as not rendered.
    if (dib.blipType != 0) {
      rendered = dib.convertShape(shape, mirrorH, mirrorV);
    } else {
      rendered = false;
    }

    return rendered;
  }

  /**
   * Decodes a property table of ct entries from q to limit into shape. Each entry is a 16-bit id
   * and a 32-bit value; ids with bit 15 set use the value as the byte length of extra data stored
   * after the table, in table order. The method sizes the table, applies simple values, reads the
   * extra data, and may finally swap in a saved background.
   */
  final void readProperties(
          OleStream stream,
          int q,
          int ct,
          int limit,
          ShapeRecord shape,
          boolean applyStyle) {
    int old_indent = DebugLog.indentLevels[5];
    DebugLog.setIndent(5, old_indent + 2);

    int k = 0;
    int bin_count = 0;
    int bin_size = 0;
    int p = q;
    // First pass assumes 8-byte entries and sums the extra-data lengths; it stops early once p
    // passes limit.
    do {
      int pid = stream.readUnsignedShort(p);
      p += 4;
      int val = stream.readInt(p);
      if (((pid >> 15) & 1) != 0 && val != 0) {
        bin_count++;
        bin_size += val;
      }
      p += 4;
    } while (++k != ct && p <= limit);

    // entries may be 8 bytes (padded id) instead of the usual 6
    boolean wide = p <= limit && limit - q - bin_size == ct << 3;

    // Second pass assumes 6-byte entries. If this layout also fits the record exactly it wins, so
    // 8-byte entries are used only when only they fit. E.g. ct 3 with no extra data: an 18-byte
    // table is read as 6-byte entries, a 24-byte one as 8-byte entries.
    int bin_size6 = 0;
    int bin_count6 = 0;
    int p6 = q;
    for (int j = 0; j < ct; j++) {
      int pid = stream.readUnsignedShort(p6);
      p6 += 2;
      int val = stream.readInt(p6);
      if (((pid >> 15) & 1) != 0 && val != 0) {
        bin_count6++;
        bin_size6 += val;
      }
      p6 += 4;
    }
    if (wide && limit - q - bin_size6 == ct * 6) {
      wide = false;
    }
    // The array size follows whichever layout was chosen.
    if (!wide) {
      bin_count = bin_count6;
    }

    // Ids and lengths of entries that carry extra data, filled as the table is read; pl counts
    // them.
    int mspid[] = new int[bin_count];
    int ival[] = new int[bin_count];
    short pl = 0;
    boolean restart = false;
    p = q;
    // Starting at -1 with a pre-increment lets the 0x301 case restart at entry 0 by setting i back
    // to -1 and calling continue.
    for (int i = -1; ++i < ct;) {
      int pid = stream.readUnsignedShort(p);
      p += 2;
      if (wide) {
        p += 2;
      }
      // Low 14 bits are the property number; bit 14 is only logged, and bit 15 marks an entry with
      // extra data.
      int flag1 = pid & 0x3fff;
      int flag2 = (pid >> 14) & 1;
      int flag3 = (pid >> 15) & 1;
      int val = stream.readInt(p);
      p += 4;
      DebugLog.logIntIntIntInt(0, "Drawing property %d/0x%x(" + propertyName(flag1) + ")/%x/%x",
              flag1, flag1, flag2, flag3);
      DebugLog.logInt(0, " val=%x\n", val);
      // 0x180 to 0x1BF go to applyFillProperty and 0x1C0 to 0x1FF to applyLineProperty, each with
      // the offset from its block start.
      if (flag1 >= 0x180 && flag1 < 0x1C0) {
        switch (flag1) {
          case 0x1BF:
            // For a main table of an XlsDataHandler converter, a fill boolean value of exactly
            // 65536 is ignored; in every other case it is applied.
            if (!applyStyle || converter == null || !(converter instanceof XlsDataHandler) || val != 65536) {
              applyFillProperty(shape, flag1 - 0x180, val);
            }
            break;
          default:
            applyFillProperty(shape, flag1 - 0x180, val);
        }
      } else if (flag1 >= 0x1c0 && flag1 < 0x200) {
        applyLineProperty(shape, shape.transform.lineStyle, flag1 - 0x1C0, 0x1C0, val);
      } else if (flag1 >= 0x540 && flag1 < 0x680) {
        int flag11 = (flag1 - 0x540) / 0x40;
        int ge = (flag11 << 6) + 0x540;
        switch (flag11) {
          case 0:
            applyLineProperty(shape, shape.transform.getShadowStyle(), flag1 - ge, ge, val);
            break;
          case 1:
            applyLineProperty(shape, shape.transform.getGlowStyle(), flag1 - ge, ge, val);
            break;
          case 2:
            applyLineProperty(shape, shape.transform.getReflectionStyle(), flag1 - ge, ge, val);
            break;
          case 3:
            applyLineProperty(shape, shape.transform.getSoftEdgeStyle(), flag1 - ge, ge, val);
            break;
          case 4:
            applyLineProperty(shape, shape.transform.getScene3dStyle(), flag1 - ge, ge, val);
            break;
          default:
            break;
        }
      } else {
        switch (flag1) {
          case 0x004:
            // Rotation is stored as the raw value.
            shape.transform.setRotation(val);
            break;
          case 0x03E:
            // flipV and flipH follow any non-zero value; a later 0x33F entry can overwrite them.
            shape.transform.flipV = val != 0;
            break;
          case 0x03F:
            shape.transform.flipH = val != 0;
            break;
          // Known properties with nothing to apply in this pass; listing them keeps them out of
          // the unimplemented log. Several still carry extra data handled after the table.
          case 0x073:
          case 0x07F:
          case 0x08A:
          case 0x0BF:
          case 0x0C5:
          case 0x105:
          case 0x106:
          case 0x145:
          case 0x146:
          case 0x151:
          case 0x152:
          case 0x155:
          case 0x156:
          case 0x157:
          case 0x158:
          case 0x17F:
          case 0x197:
          case 0x304:
          case 0x37F:
          case 0x380:
          case 0x383:
          case 0x388:
          case 0x500:
            break;
          case 0x080:
            shape.textId = val;
            break;
          case 0x081:
            shape.transform.insetLeft = val;
            break;
          case 0x082:
            shape.transform.insetTop = val;
            break;
          case 0x083:
            shape.transform.insetRight = val;
            break;
          case 0x084:
            shape.transform.insetBottom = val;
            break;
          case 0x085:
            shape.transform.wrapText = val != 2;
            break;
          // Values 0 to 9 are copied as they are; any other value leaves textAlignment unchanged.
          case 0x087:
            switch (val) {
              case 0:
                shape.transform.textAlignment = 0;
                break;
              case 1:
                shape.transform.textAlignment = 1;
                break;
              case 2:
                shape.transform.textAlignment = 2;
                break;
              case 3:
                shape.transform.textAlignment = 3;
                break;
              case 4:
                shape.transform.textAlignment = 4;
                break;
              case 5:
                shape.transform.textAlignment = 5;
                break;
              case 6:
                shape.transform.textAlignment = 6;
                break;
              case 7:
                shape.transform.textAlignment = 7;
                break;
              case 8:
                shape.transform.textAlignment = 8;
                break;
              case 9:
                shape.transform.textAlignment = 9;
                break;
              default:
                break;
            }
            break;
          case 0x088:
            // Flow values 3 and 5 are stored as 1; all others as read.
            if (val == 3 || val == 5) {
              val = 1;
            }
            shape.transform.textAnchor = val;
            break;
          case 0x089:
            shape.transform.pathCount = val;
            break;
          case 0x0C0:
            // Creates the word-art object with empty text; its text arrives with the extra data
            // (case 0x0C0 below). Cases 0x0C2, 0x0C3 and 0x0FF write into this object and expect
            // it to be present when they are read.
            shape.transform.wordArt = new WordArtText("");
            break;
          case 0x0C2:
            shape.transform.wordArt.alignment = val;
            break;
          case 0x0C3:
            // Integer division, e.g. 2359296 (36 << 16) gives 72.
            shape.transform.wordArt.fontSize = (val / 32768);
            break;
          case 0x0FF:
            // Bits 0 to 15 each pair with bits 16 to 31 as a mask: a flag counts only when both
            // its value bit and its mask bit are set, e.g. val 0x00100010 sets italic (bit 4).
            // Only italic, bold, normalize, shrinkFit, stretch and vertical are stored; the others
            // are only logged.
            for (int azimut = 1, match = 65536, bitm = 0; bitm < 16; bitm++, azimut <<= 1, match <<= 1) {
              if ((val & azimut) != 0) {
                if ((val & match) != 0) {
                  String matp = "";
                  switch (bitm) {
                    case 0: matp = "gtextFStrikethrough"; break;
                    case 1: matp = "gtextFSmallcaps"; break;
                    case 2: matp = "gtextFShadow"; break;
                    case 3: matp = "gtextFUnderline"; break;
                    case 4: matp = "gtextFItalic";
                      shape.transform.wordArt.italic = true;
                      break;
                    case 5: matp = "gtextFBold";
                      shape.transform.wordArt.bold = true;
                      break;
                    case 6: matp = "gtextFDxMeasure"; break;
                    case 7: matp = "gtextFNormalize";
                      shape.transform.wordArt.normalize = true;
                      break;
                    case 8: matp = "gtextFBestFit"; break;
                    case 9: matp = "gtextFShrinkFit";
                      shape.transform.wordArt.shrinkFit = true;
                      break;
                    case 10: matp = "gtextFStretch";
                      shape.transform.wordArt.stretch = true;
                      break;
                    case 11: matp = "gtextFTight"; break;
                    case 12: matp = "gtextFKern"; break;
                    case 13: matp = "gtextFVertical";
                      shape.transform.wordArt.vertical = true;
                      break;
                    case 14: matp = "fGtext"; break;
                    case 15: matp = "gtextFReverseRows"; break;
                    default: break;
                  }
                  DebugLog.logInt(0, "Drawing boolean property %d " + matp + "\n", bitm + 240);
                }
              }
            }
            break;
          case 0x100:
            // High 16 bits go to first and low 16 bits to second, e.g. 0x00018000 gives first 1
            // and second 0x8000.
            shape.transform.cropTop.setSecond(0xFFFF & val);
            shape.transform.cropTop.setFirst((val >> 16) & 0xFFFF);
            break;
          case 0x101:
            shape.transform.cropBottom.setSecond(0xFFFF & val);
            shape.transform.cropBottom.setFirst((val >> 16) & 0xFFFF);
            break;
          case 0x102:
            shape.transform.cropLeft.setSecond(0xFFFF & val);
            shape.transform.cropLeft.setFirst((val >> 16) & 0xFFFF);
            break;
          case 0x103:
            shape.transform.cropRight.setSecond(0xFFFF & val);
            shape.transform.cropRight.setFirst((val >> 16) & 0xFFFF);
            break;
          case 0x104:
            // length holds the picture number that convertShape hands to converter.loadBlip.
            shape.length = val;
            DebugLog.logInt(0, "Setting blipnum to %d\n", val);
            break;
          case 0x107:
            shape.transform.colorizer.setColor(val);
            break;
          case 0x108:
            shape.transform.colorizer.setContrastLog(val);
            break;
          case 0x109:
            shape.transform.colorizer.setBrightnessScaled(val);
            break;
          // Only counted in format_count, and only while the converter is not frozen.
          case 0x10A:
            if (!converter.isFrozen()) {
              format_count[0]++;
            }
            break;
          case 0x13F:
            // Threshold and grayscale switch on only when both the value bit and its mask bit in
            // the high half are set.
            if ((val & 0x00020002) == 0x00020002) {
              shape.transform.colorizer.setThreshold();
            }
            if ((val & 0x00040004) == 0x00040004) {
              shape.transform.colorizer.setGrayscale();
            }
            break;
          case 0x140:
            // Geometry rectangle values also seed the shape bounds, but only sides still at zero,
            // so an anchor read earlier is kept.
            shape.transform.geometry.originX = val;
            if (shape.transform.getLeft(0) == 0) {
              shape.transform.setLeft(val);
            }
            break;
          case 0x141:
            shape.transform.geometry.originY = val;
            if (shape.transform.getTop(0) == 0) {
              shape.transform.setTop(val);
            }
            break;
          case 0x142:
            shape.transform.geometry.width = val;
            if (shape.transform.getRight(0) == 0) {
              shape.transform.setRight(val);
            }
            break;
          case 0x143:
            shape.transform.geometry.height = val;
            if (shape.transform.getBottom(0) == 0) {
              shape.transform.setBottom(val);
            }
            break;
          case 0x144:
            // The byte cast keeps only the low 8 bits.
            shape.transform.geometry.unitType = (byte) val;
            break;
          case 0x147:
            shape.transform.geometry.guideLeft = val;
            break;
          case 0x148:
            shape.transform.geometry.guideTop = val;
            break;
          case 0x149:
            shape.transform.geometry.guideRight = val;
            break;
          case 0x14A:
            shape.transform.geometry.guideBottom = val;
            break;
          case 0x14B:
            shape.transform.geometry.guideMidX = val;
            break;
          case 0x14C:
            shape.transform.geometry.guideMidY = val;
            break;
          case 0x14D:
            shape.transform.geometry.guideEdgeX = val;
            break;
          case 0x14E:
            shape.transform.geometry.guideEdgeY = val;
            break;
          case 0x14F:
            shape.transform.geometry.guideSpanX = val;
            break;
          case 0x150:
            shape.transform.geometry.guideSpanY = val;
            break;
          case 0x153:
            shape.transform.geometry.formatVersionX = val;
            break;
          case 0x154:
            shape.transform.geometry.formatVersionY = val;
            break;
          case 0x200:
            // Shadow and 3D values go to getEffect3d(); the color cases also attach the converter
            // as callbacks on the transform.
            shape.transform.getEffect3d().shapeType = val;
            break;
          case 0x201:
            shape.transform.getEffect3d().shadowColor = val;
            shape.transform.callbacks = converter;
            break;
          case 0x202:
            shape.transform.getEffect3d().lightColor = val;
            shape.transform.callbacks = converter;
            break;
          case 0x204:
            shape.transform.getEffect3d().shadowAlpha = val;
            break;
          case 0x205:
            shape.transform.getEffect3d().shadowOffsetX = val;
            shape.transform.getEffect3d().offsetByShape = true;
            break;
          case 0x206:
            shape.transform.getEffect3d().shadowOffsetY = val;
            shape.transform.getEffect3d().offsetByShape = true;
            break;
          case 0x207:
            shape.transform.getEffect3d().altOffsetX = val;
            break;
          case 0x208:
            shape.transform.getEffect3d().altOffsetY = val;
            break;
          case 0x209:
            // Fixed-point values with 16 fraction bits become doubles: 65536 gives 1.0 and 32768
            // gives 0.5.
            shape.transform.getEffect3d().matrixA = val / 65536.0;
            break;
          case 0x20A:
            shape.transform.getEffect3d().matrixB = val / 65536.0;
            break;
          case 0x20B:
            shape.transform.getEffect3d().matrixC = val / 65536.0;
            break;
          case 0x20C:
            shape.transform.getEffect3d().matrixD = val / 65536.0;
            break;
          case 0x20D:
            shape.transform.getEffect3d().matrixBEnabled = val / 65536.0;
            break;
          case 0x20E:
            shape.transform.getEffect3d().matrixCEnabled = val / 65536.0;
            break;
          case 0x210:
            shape.transform.getEffect3d().matrixTx = val / 65536.0;
            break;
          case 0x211:
            shape.transform.getEffect3d().matrixTy = val / 65536.0;
            break;
          case 0x23F:
            shape.transform.getEffect3d().shadowVisible = (val & 0x00020002) == 0x00020002;
            break;
          case 0x284:
            shape.transform.getEffect3d().extraOffset = val;
            break;
          case 0x285:
            shape.transform.getEffect3d().lightDistance = val;
            break;
          case 0x287:
            shape.transform.getEffect3d().skewColor = val;
            shape.transform.getEffect3d().useFillColor = true;
            break;
          case 0x2BF:
            // flipped is set only if the shape already shows fill or line when this entry is read,
            // so its place after 0x1BF and 0x1FF in the table matters.
            if ((shape.transform.fillStyle.isVisible() || !shape.transform.lineStyle.hidden)
                    && (val & 0x00080008) == 0x00080008) {
              shape.transform.getEffect3d().flipped = true;
            }
            if ((val & 0x00040004) == 0x00040004) {
              shape.transform.getEffect3d().useFillColor = false;
            }
            if ((val & 0x00020002) == 0x00020002) {
              shape.transform.getEffect3d().useStrokeColor = true;
            }
            break;
          case 0x2C0:
            shape.transform.getEffect3d().rotationY = val;
            break;
          case 0x2C1:
            shape.transform.getEffect3d().rotationX = val;
            break;
          case 0x2C9:
            shape.transform.getEffect3d().perspective = val;
            break;
          case 0x2CB:
            shape.transform.getEffect3d().lightOffsetX = val;
            break;
          case 0x2CC:
            shape.transform.getEffect3d().lightOffsetY = val;
            break;
          case 0x2CE:
            shape.transform.getEffect3d().lightScaleX = val / 65536.0;
            break;
          case 0x2CF:
            shape.transform.getEffect3d().lightScaleY = val / 65536.0;
            break;
          case 0x2D0:
            shape.transform.getEffect3d().skewAngle = val;
            break;
          case 0x2D1:
            shape.transform.getEffect3d().skewAmount = val;
            break;
          case 0x2D2:
            shape.transform.getEffect3d().depthStep = val;
            break;
          case 0x2D3:
            shape.transform.getEffect3d().lightDirX = val;
            break;
          case 0x2D4:
            shape.transform.getEffect3d().lightDirY = val;
            break;
          case 0x2D6:
            shape.transform.getEffect3d().maxOffsetX = val;
            break;
          case 0x2D7:
            shape.transform.getEffect3d().minOffsetY = val;
            break;
          case 0x2D8:
            shape.transform.getEffect3d().angleBias = val;
            break;
          case 0x2DA:
            shape.transform.getEffect3d().maxSkewAmount = val;
            break;
          case 0x2FF:
            // is3D is cleared only when mask bit 0x40000 is set and value bit 0x4 is clear.
            if ((val & 0x00040004) == 0x00040000) {
              shape.transform.getEffect3d().is3D = false;
            }
            break;
          case 0x301:
            // On the first visit, looks up master shape val through the converter. If found, the
            // transform becomes a copy of the master (or just takes its alignment and fill flag),
            // keeps this shape's type and flags, and the whole table is parsed again from entry 0
            // on top of it, with pl reset so extra data is recorded once. restart prevents a
            // second lookup.
            if (restart == false) {
              shape.clipPath = converter.getShape(val);
              if (shape.clipPath != null) {
                int macro = shape.transform.shapeType;
                int group = shape.transform.flags;
                if (shape.clipPath.hasMasterCopy) {
                  shape.transform = shape.clipPath.copy();
                  DebugLog.logInt(2, "Restart parsing actual properties into master props id=%x.\n", val);
                } else {
                  shape.transform.textAlignment = shape.clipPath.textAlignment;
                  shape.transform.fillStyle.fillEnabled = shape.clipPath.fillStyle.fillEnabled;
                  DebugLog.logInt(2, "Restart parsing actual properties after taking some master props id=%x.\n", val);
                }
                shape.transform.shapeType = macro;
                shape.transform.flags = group;
                // parse all properties again on top of the master's
                i = -1;
                // Extra-data slots are refilled from zero during the second pass.
                pl = 0;
                restart = true;
                p = q;
                continue;
              } else {
                DebugLog.logInt(2, "No master shape id=0x%X\n", val);
              }
            }
            break;
          case 0x303:
            shape.transform.connectorStyle = val;
            break;
          case 0x33F:
            // Bit 0 with mask bit 16 marks a background shape; flip bits 6 and 7 apply only when
            // their mask bits 22 and 23 are set.
            shape.transform.inGroupRedraw = (val & 0x00010001) == 0x00010001;
            if ((val & 0x00400040) == 0x00400040) {
              shape.transform.flipV = ((val >> 6) & 1) == 1;
            }
            if ((val & 0x00800080) == 0x00800080) {
              shape.transform.flipH = ((val >> 7) & 1) == 1;
            }
            break;
          case 0x384:
            // Integer division by 635, e.g. 6350 gives 10 and 634 gives 0.
            shape.transform.wrapDistLeft = val / 635;
            break;
          case 0x385:
            shape.transform.wrapDistTop = val / 635;
            break;
          case 0x386:
            shape.transform.wrapDistRight = val / 635;
            break;
          case 0x387:
            shape.transform.wrapDistBottom = val / 635;
            break;
          case 0x38F:
            // Position values are stored as read.
            shape.transform.posH = val;
            break;
          case 0x390:
            shape.transform.posrelH = val;
            break;
          case 0x391:
            shape.transform.posV = val;
            break;
          case 0x392:
            shape.transform.posrelV = val;
            break;
          case 0x3AA:
            shape.transform.dhgtZorder = val;
            break;
          case 0x3BF:
            // Group booleans accumulate by OR across tables, so a bit once set stays set.
            shape.transform.groupFlags = shape.transform.groupFlags | val;
            break;
          case 0x53F:
            shape.transform.groupFlags2 = shape.transform.groupFlags2 | val;
            break;
          default:
            // Any other property is only logged with its name, flags and value.
            DebugLog.logIntIntIntInt(0, "!!! Unimplemented drawing property %d(" + propertyName(flag1) + ") %x/%x val=%x\n",
              flag1, flag2, flag3, val);
            break;
        }
      }
      // Entries with bit 15 set and a non-zero length have extra data; zero-length ones have none
      // and are not recorded.
      if (flag3 != 0 && val != 0) {
        mspid[pl] = flag1;
        ival[pl] = val;
        pl++;
      }
    }
    // complex property data follows the property table in the same order
    for (int i = 0; i < pl; i++) {
      // p already points past the table at the first extra data; running past limit ends the
      // method early, leaving later extra data unread and the background step below skipped.
      if (p >= limit) {
        DebugLog.log(0, "Woops, over the record limit!\n");
        DebugLog.setIndent(5, old_indent);
        return;
      }
      // Cases that parse a structured array advance p themselves and use continue to skip the p +=
      // ival[i] at the bottom; the other cases rely on that step.
      switch (mspid[i]) {
        case 0x0C0:
          // Text length is the byte count from the table entry.
          shape.transform.wordArt.text = stream.readUtf16Bounded(p, ival[i]);
          DebugLog.logString(0, "Reading wordart text '%s'\n", shape.transform.wordArt.text);
          break;
        case 0x0C5:
          shape.transform.wordArt.fontName = stream.readUtf16Bounded(p, ival[i]);
          break;
        case 0x145: {
          // Array layout: 16-bit count at offset 0, element size at offset 4, data from offset 6.
          // Sizes 0xFFF0 and 4 mean 16-bit coordinates, 8 means 32-bit coordinates, and any other
          // size is skipped by count times size.
          int count = stream.readUnsignedShort(p);
          p += 4;
          int esize = stream.readUnsignedShort(p);
          if (esize != 0xFFF0 && esize != 0x04) {
            if (esize == 0x08) {
              p += 2;
              int xyCount = count << 1;
              DebugLog.logInt(0, "Reading %d path X,Y data int with guides\n", xyCount);
              // valueRefs holds count * 2 entries, x and y interleaved.
              shape.transform.geometry.valueCount = xyCount;
              shape.transform.geometry.valueRefs = new int[xyCount];
              for (int i2 = 0; i2 < xyCount; i2++) {
                int xy = stream.readInt(p);
                // Values 0x80000000 to 0x8000007F are guide references: the low 7 bits are kept
                // and 0x8000000 is added, e.g. 0x80000003 becomes 0x8000003; other values are
                // stored as read.
                boolean synthetic = xy >= 0x80000000 && xy < 0x80000080;

                if (synthetic) {
                  shape.transform.geometry.valueRefs[i2] = xy & 0x7F;
                } else {
                  shape.transform.geometry.valueRefs[i2] = xy;
                }
                DebugLog.logIntInt(0, " %c%d", synthetic ? '@' : ' ',
                        shape.transform.geometry.valueRefs[i2]);
                if (synthetic) {
                  shape.transform.geometry.valueRefs[i2] += 0x8000000;
                }
                p += 4;
              }
              DebugLog.log(0, "\n");
              continue;
            }
            DebugLog.logInt(0, "Unrecognized PathParams size=%d\n", esize);
            shape.transform.geometry.valueCount = 0;
            // Skips the 2-byte size field plus count elements and leaves valueCount 0.
            p = p + (2 + count * esize);
            continue;
          }
          p += 2;
          int xyCount = count << 1;
          DebugLog.logInt(0, "Reading %d path X,Y data short\n", xyCount);
          shape.transform.geometry.valueCount = xyCount;
          shape.transform.geometry.valueRefs = new int[xyCount];
          // 16-bit form: count points give count * 2 unsigned values, e.g. 3 points read 6 values
          // over 12 bytes.
          for (int i2 = 0; i2 < xyCount; i2++) {
            shape.transform.geometry.valueRefs[i2] = stream.readUnsignedShort(p);
            DebugLog.logInt(0, " %d", shape.transform.geometry.valueRefs[i2]);
            p += 2;
          }
          DebugLog.log(0, "\n");
          continue;
        }

        // Segments: each 16-bit value has a 3-bit type on top and a 13-bit parameter. Type 5 is
        // expanded: bits 8 to 12 of the parameter plus 0x14 give the command and its low 6 bits
        // the count, divided by 4 for commands 0x17 to 0x1A. E.g. 0xA308: type 5, parameter 0x308,
        // command 0x17 (logged AT), count 8 stored as 2.
        case 0x146: {
          GuideTable geometryValue = shape.transform.geometry;
          int count = stream.readUnsignedShort(p);
          geometryValue.pairCount = count;
          int pq = p + 4;
          int esize = stream.readUnsignedShort(pq);
          if (esize != 0x02) {
            DebugLog.logInt(0, "Unrecognized PathCommands size=%d\n", esize);
            shape.transform.geometry.pairCount = 0;
            // An unknown element size skips the data and leaves pairCount 0.
            p = esize * count + 2 + pq;
            continue;
          }
          DebugLog.logInt(0, "Reading %d path commands/steps\n", count);
          p = pq + 2;
          shape.transform.geometry.pairFirst = new short[count];
          shape.transform.geometry.pairSecond = new short[count];
          for (int i2 = -1; ++i2 < count;) {
            int value = stream.readUnsignedShort(p);
            short type = (short) ((value >> 13) & 0x07);
            short par = (short) (value & 0x1FFF);
            p += 2;

            if (type == 0x05) {
              short cmd = (short) (((par >> 8) & 0x1F) + 0x14);
              shape.transform.geometry.pairFirst[i2] = cmd;
              shape.transform.geometry.pairSecond[i2] = (short) (par & 0x3F);
              if (cmd == 0x17
                      || cmd == 0x18
                      || cmd == 0x19
                      || cmd == 0x1A) {
                shape.transform.geometry.pairSecond[i2] /= 4;
              }
            } else {
              shape.transform.geometry.pairFirst[i2] = type;
              shape.transform.geometry.pairSecond[i2] = par;
            }
            DebugLog.logString(0, "%s", pathCommandName(shape.transform.geometry.pairFirst[i2]));
            DebugLog.logInt(0, "%d ", shape.transform.geometry.pairSecond[i2]);
          }
          DebugLog.log(0, "\n");
          continue;
        }

        // Connection sites and adjust handles are not stored; the 2-byte size field plus count
        // times element size is skipped.
        case 0x151:
        case 0x152:
        case 0x155: {
          int count = stream.readUnsignedShort(p);
          p += 4;
          p += count * stream.readUnsignedShort(p) + 2;
          continue;
        }

        // Guides: 8 bytes each, four 16-bit fields (flags, operand, arg1, arg2). The low 10 bits
        // of flags are the formula code; bits 13, 14 and 15 mark operand, arg1 and arg2 as
        // possible references and are kept as 0x10000000, 0x20000000 and 0x40000000. A marked
        // field with bit 0x400 set keeps only its low 10 bits, e.g. flags 0x2001 and operand
        // 0x0405 store 0x10000001 and 5.
        case 0x156: {
          GuideTable geometryValue = shape.transform.geometry;
          int count = stream.readUnsignedShort(p);
          geometryValue.formulaCount = count;
          int pq = p + 4;
          int esize = stream.readUnsignedShort(pq);
          if (esize != 0x08) {
            DebugLog.logInt(0, "Unrecognized Guides size=%d\n", esize);
            shape.transform.geometry.formulaCount = 0;
            p = esize * count + 2 + pq;
            continue;
          }

          DebugLog.logInt(0, "Reading %d guides\n", count);
          p = pq + 2;
          shape.transform.geometry.formulaFlags = new int[count];
          shape.transform.geometry.formulaOperands = new int[count];
          shape.transform.geometry.formulaArg1 = new int[count];
          shape.transform.geometry.formulaArg2 = new int[count];
          shape.transform.geometry.formulaResults = new double[count];
          for (int i2 = 0; i2 < count; i2++) {
            int flags = stream.readUnsignedShort(p);
            int fo = 0, f1 = 0, f2 = 0;
            int ao = 0x20, a1 = 0x20, a2 = 0x20;
            shape.transform.geometry.formulaFlags[i2] = flags & 0x03FF;
            if ((flags & 0x2000) != 0) {
              ao = '#';
              fo = 1;
              shape.transform.geometry.formulaFlags[i2] += 0x10000000;
            }
            if ((flags & 0x4000) != 0) {
              a1 = '#';
              f1 = 1;
              shape.transform.geometry.formulaFlags[i2] += 0x20000000;
            }
            if ((flags & 0x8000) != 0) {
              a2 = '#';
              f2 = 1;
              shape.transform.geometry.formulaFlags[i2] += 0x40000000;
            }

            p += 2;
            int operand = stream.readUnsignedShort(p);
            shape.transform.geometry.formulaOperands[i2] = operand;
            if (fo != 0 && (operand & 0x0400) != 0) {
              ao = '@';
              shape.transform.geometry.formulaOperands[i2] = operand & 0x03FF;
            }
            p += 2;
            int arg1 = stream.readUnsignedShort(p);
            shape.transform.geometry.formulaArg1[i2] = arg1;
            if (f1 != 0 && (arg1 & 0x0400) != 0) {
              a1 = '@';
              shape.transform.geometry.formulaArg1[i2] = arg1 & 0x03FF;
            }
            p += 2;
            int arg2 = stream.readUnsignedShort(p);
            shape.transform.geometry.formulaArg2[i2] = arg2;
            if (f2 != 0 && (arg2 & 0x0400) != 0) {
              a2 = '@';
              shape.transform.geometry.formulaArg2[i2] = arg2 & 0x03FF;
            }
            p += 2;
            DebugLog.logInt(0, "guide%d: ", i2);
            // The log shows the name of the low 9 bits; '#' marks a field flagged as a possible
            // reference and '@' one that was masked.
            DebugLog.logString(0, "%s ", guideFormulaName(flags & 0x1FF));
            DebugLog.logIntInt(0, "%c%d ", ao, shape.transform.geometry.formulaOperands[i2]);
            DebugLog.logIntIntIntInt(0, "%c%d %c%d\n", a1, shape.transform.geometry.formulaArg1[i2], a2, shape.transform.geometry.formulaArg2[i2]);
          }
          continue;
        }

        // Text rectangles: 16 bytes each, read as two points of two ints, so count rectangles fill
        // 2 * count entries; guide references are encoded as in the vertices case.
        case 0x157: {
          int count = stream.readUnsignedShort(p);
          p += 4;
          int esize = stream.readUnsignedShort(p);
          if (esize != 0x10) {
            DebugLog.logInt(0, "Unrecognized Inscribe size=%d\n", esize);
            shape.transform.geometry.pointCount = 0;
            p = p + (2 + count * esize);
            continue;
          }
          p += 2;
          DebugLog.logInt(0, "Reading %d text boxes\n", count);
          int boundCount = (count << 1);
          shape.transform.geometry.pointCount = boundCount;
          shape.transform.geometry.pointXs = new int[boundCount];
          shape.transform.geometry.pointYs = new int[boundCount];
          for (int i2 = -1; ++i2 < boundCount;) {
            int rect = stream.readInt(p);
            // Same guide-reference range as the vertices case: Integer.MIN_VALUE up to
            // Integer.MIN_VALUE + 0x7F.
            boolean synthetic = rect >= Integer.MIN_VALUE && rect < Integer.MIN_VALUE + 0x80;
            if (synthetic) {
              shape.transform.geometry.pointXs[i2] = rect & 0x7F;
            } else {
              shape.transform.geometry.pointXs[i2] = rect;
            }
            DebugLog.logIntInt(0, " (%c%d,", synthetic ? '@' : ' ', shape.transform.geometry.pointXs[i2]);
            if (synthetic) {
              shape.transform.geometry.pointXs[i2] += 0x8000000;
            }
            p += 4;
            rect = stream.readInt(p);
            synthetic = rect >= Integer.MIN_VALUE && rect < Integer.MIN_VALUE + 0x80;
            if (synthetic) {
              shape.transform.geometry.pointYs[i2] = rect & 0x7F;
            } else {
              shape.transform.geometry.pointYs[i2] = rect;
            }
            DebugLog.logIntInt(0, " %c%d)\n", synthetic ? '@' : ' ', shape.transform.geometry.pointYs[i2]);
            if (synthetic) {
              shape.transform.geometry.pointYs[i2] += 0x8000000;
            }
            p += 4;
          }
          continue;
        }

        case 0x186:
          DebugLog.logInt(0, "fill data size=%d \n", ival[i]);
          // Copies the raw bytes only when the length fits in what remains of the record;
          // otherwise the method returns.
          if (ival[i] < 0 || ival[i] > limit - p) {
            DebugLog.log(0, "Woops, over the record limit!\n");
            DebugLog.setIndent(5, old_indent);
            return;
          }
          shape.data = new byte[ival[i]];
          for (int i2 = 0; i2 < ival[i]; i2++) {
            shape.data[i2] = (byte) stream.byteAt(p);
            p++;
          }
          continue;
        case 0x187:
          DebugLog.logString(0, "fillBlipName_complex=\"%s\"\n", stream.readUtf16Bounded(p, ival[i]));
          break;
        // Gradient stops: 8 bytes each, a color int followed by a position int.
        case 0x197: {
          FillStyle fill = shape.transform.fillStyle;
          int count = stream.readUnsignedShort(p);
          fill.stopCount = count;
          int pq = p + 4;
          int esize = stream.readUnsignedShort(pq);
          if (esize != 8) {
            DebugLog.logInt(0, "Unrecognized fillColor size=%d\n", esize);
            shape.transform.fillStyle.stopCount = 0;
            p = esize * count + 2 + pq;
            continue;
          }
          DebugLog.logInt(0, "Reading %d fill colors and positions\n", count);
          p = pq + 2;
          shape.transform.fillStyle.stopColors = new int[count];
          shape.transform.fillStyle.stopPositions = new int[count];
          for (int i2 = 0; i2 < count; i2++) {
            shape.transform.fillStyle.stopColors[i2] = stream.readInt(p);
            shape.transform.fillStyle.stopPositions[i2] = stream.readInt(p + 4);
            p += 8;
          }
          continue;
        }
        // The name is read with the table entry's byte length.
        case 0x380:
          shape.transform.geometry.name = stream.readUtf16Bounded(p, ival[i]);
          DebugLog.logString(0, "Reading shape name '%s'\n", shape.transform.geometry.name);
          break;
        // Wrap polygon: 8 bytes per point, x then y.
        case 0x383: {
          OfficeShape geo = shape.transform;
          int count = stream.readUnsignedShort(p);
          geo.wrapPointCount = count;
          int pq = p + 4;
          int esiz = stream.readUnsignedShort(pq);
          if (esiz != 8) {
            DebugLog.logInt(0, "Unrecognized wrap size=%d\n", esiz);
            shape.transform.wrapPointCount = 0;
            p = esiz * count + 2 + pq;
            continue;
          }
          DebugLog.logInt(0, "Reading %d wrap point X/Y\n", count);
          p = pq + 2;
          shape.transform.wrapXs = new int[count];
          shape.transform.wrapYs = new int[count];
          for (int i2 = -1; ++i2 < count; p += 8) {
            DebugLog.logIntInt(0, "(%d,%d) ",
                    shape.transform.wrapXs[i2] = stream.readInt(p),
                    shape.transform.wrapYs[i2] = stream.readInt(p + 4));
          }
          DebugLog.log(0, "\n");
          continue;
        }

        default:
          break;
      }
      // Advances past this entry's extra data by its table length.
      p += ival[i];
    }
    // Backgrounds in ModeFlag mode one: one seen in master mode while frozen, or on a slide whose
    // index is not valid outside text mode, is saved with its picture number in zOrder. A
    // background whose index is valid, in text mode or with drawing disabled, takes the saved one
    // instead and gets its picture number back from zOrder.
    if (ModeFlag.isModeOne()
          && shape.transform.inGroupRedraw) {
      if (converter.isMasterMode()) {
        if (converter.isFrozen()) {
          DebugLog.log(2, "Saving master BG.\n");
          shape.transform.zOrder = shape.length;
          converter.saveAnchor(shape.transform);
        }
      } else {
        if (!converter.isIndexValid(shape)
              && !converter.isTextMode()) {
          DebugLog.log(2, "Saving slide BG.\n");
          shape.transform.zOrder = shape.length;
          converter.saveAnchor(shape.transform);
        }
      }
      if (converter.isIndexValid(shape)
            && (converter.isTextMode()
            || !converter.isDrawingEnabled())) {
        // This shape's fill booleans are merged over the saved ones through applyFlags; a saved
        // state of -1 is first treated as 0, and a shape with no own state (-1) keeps the saved
        // bits.
        int fillState = shape.transform.fillStyle.activeStop;

        shape.transform = converter.getSavedAnchor();
        shape.length = shape.transform.zOrder;
        if (shape.transform.fillStyle.activeStop == -1) {
          shape.transform.fillStyle.activeStop = 0;
        }
        if (fillState != -1) {
          shape.transform.fillStyle.activeStop = applyFlags(shape.transform.fillStyle.activeStop, fillState);
        }
        if (converter.isMasterMode()) {
          DebugLog.log(2, "Restoring master BG.\n");
        } else {
          DebugLog.log(2, "Restoring slide BG.\n");
        }
      }
    }
    DebugLog.setIndent(5, old_indent);
    // A mismatch is only logged; scanShape still moves on by the record size.
    if (p != limit) {
      DebugLog.logIntInt(0, "Hmmm p=%d but lim=%d\n", p, limit);
    }
  }

  /**
   * Applies one fill property, given as an offset from 0x180, to the fill style; color entries
   * also record color keys and attach the converter.
   */
  private void applyFillProperty(ShapeRecord shape, int fill_property, int val) {
    OfficeShape geo = shape.transform;
    FillStyle fill = geo.fillStyle;
    switch (0x180 + fill_property) {
      case 0x180:
        fill.fillType = val;
        break;
      case 0x181:
        geo.colorKeyB = val;
        fill.color = val;
        geo.callbacks = converter;
        break;
      case 0x182:
        fill.strokeWidth = val;
        break;
      case 0x183:
        geo.colorKeyC = val;
        fill.color2 = val;
        geo.callbacks = converter;
        break;
      case 0x184:
        fill.pictureScale = val;
        break;
      case 0x186:
        // A fill picture is taken only for fill types 1, 2 and 3. A value whose upper 16 bits are
        // all set keeps its low half, e.g. 0xFFFF0005 becomes 5.
        if (fill.fillType != 3
           && fill.fillType != 2
           && fill.fillType != 1) {
          break;
        }
        if ((val & ~0xFFFF) == 0xFFFF0000) {
          val = val & 0x0000FFFF;
        }
        shape.length = val;
        DebugLog.logInt(0, "Setting fill blipnum to %d\n", val);
        break;
      case 0x187:
      case 0x188:
      case 0x189:
      case 0x18A:
      case 0x191:
      case 0x192:
      case 0x193:
      case 0x194:
      case 0x198:
      case 0x199:
      case 0x19A:
      case 0x19B:
        break;
      case 0x18B:
        fill.angle = val;
        break;
      case 0x18C:
        fill.focus = val;
        break;
      case 0x18D:
        fill.originX = val;
        break;
      case 0x18E:
        fill.shadeOffsetX = val;
        break;
      case 0x18F:
        fill.shadeScaleY = val;
        break;
      case 0x190:
        fill.shadeOffsetY = val;
        break;
      case 0x195:
        fill.dzType = val;
        break;
      case 0x196:
        fill.originY = val;
        // Counts preset fills; a later 0x197 entry with originY non-zero takes the count back.
        format_count[6]++;
        break;
      case 0x197:
        if (fill.originY != 0) {
          format_count[6]--;
        }
        break;
      case 0x19C:
        fill.flags = val;
        break;
      case 0x1BF:
        // The first fill boolean seen starts from the master shape's state when a master is set,
        // else from 0, before the new bits are merged.
        if (fill.activeStop == -1) {
          if (shape.clipPath != null) {
            fill.activeStop = shape.clipPath.fillStyle.activeStop;
          } else {
            fill.activeStop = 0;
          }
        }
        fill.activeStop = applyFlags(fill.activeStop, val);
        fill.shadingDirty = false;
        // With bit 22 set, the enabled state is left as it was. Otherwise fill is enabled by bit 4
        // with its mask (which also marks shading dirty), by bit 5 with its mask plus a preset or
        // a shade type that came with this value alone, or by a picture number with bit 20 clear
        // and bit 0 not both given and set.
        if ((val & 0x00400000) != 0x00400000) {
          boolean enabled;
          if ((fill.activeStop & 0x100010) == 0x100010) {
            DebugLog.log(0, "Fill Style Boolean Properties fill case 13\n");
            fill.shadingDirty = true;
            enabled = true;
          } else if ((fill.activeStop & 0x200020) == 0x200020
              && (fill.originY != 0
              || fill.flags != 0 && fill.activeStop == val)) {
            DebugLog.log(0, "Fill with preset gradient\n");
            enabled = true;
          } else if ((val & 0x00100000) == 0
              && shape.length != -1
              && (val & 0x00010001) != 0x00010001) {
            DebugLog.log(0, "Fill Style Boolean Properties fill case 15\n");
            enabled = true;
          } else {
            enabled = false;
          }
          // A shape with a picture number and fill type 0 is switched to type 3 and enabled,
          // except shape type 75.
          if (shape.length != -1 && geo.shapeType != 75 && fill.fillType == 0) {
            DebugLog.log(0, "Fill Style Boolean Properties fill case 7\n");
            fill.fillType = 3;
            enabled = true;
          }
          fill.setFillEnabled(enabled);
          // Stroke is on only for a visible fill on a non-background shape whose value has bit 16
          // set.
          fill.strokeEnabled = fill.isVisible()
                          && !geo.inGroupRedraw
                          && (val & 0x00010000) == 0x00010000;
        }
        break;
      default:
        DebugLog.logIntInt(0, "!!! Unimplemented fill property %d(" + propertyName(0x180 + fill_property) + ") val=%x\n",
                0x180 + fill_property, val);
        break;
    }
  }

  // each set bit in the high half of propertyFlags marks the matching low bit as given
  private static int applyFlags(int active, int propertyFlags) {
    // Walks bits 0 to 7 only. E.g. active 0 with flags 0x00100010 gives 0x00100010; flags
    // 0x00100000 then gives 0x00100000, clearing bit 4 while keeping its mask bit.
    for (int azimut = 1, match = 65536, bitm = 0; bitm < 8; bitm++) {
      if ((propertyFlags & match) != 0) {
        int merged = active | match;
        if ((propertyFlags & azimut) != 0) {
          active = merged | azimut;
        } else {
          active = merged & ~azimut;
        }
      }
      match <<= 1;
      azimut <<= 1;
    }
    DebugLog.logInt(0, "applyFlags returning 0x%x\n", active);
    return active;
  }

  /**
   * Applies one line-format property to line; line_style_property is the offset from the block
   * start and phase the block start (0x1C0 for the main line, 0x540 onward for effect styles),
   * used for logging and to limit colorKeyA to the main line.
   */
  private void applyLineProperty(
          ShapeRecord shape,
          LineFormat line,
          int line_style_property,
          int phase,
          int val) {
    OfficeShape geo = shape.transform;
    switch (0x1C0 + line_style_property) {
      case 0x1C0:
        line.color = val;
        // Only the main line sets colorKeyA; the effect blocks store their color without touching
        // it.
        if (phase == 0x1C0) {
          geo.colorKeyA = val;
        }
        geo.callbacks = converter;
        break;
      case 0x1C4: line.noDash = (byte) val; break;
      case 0x1CB: line.width = val; break;
      case 0x1CC: line.extent = val; break;
      case 0x1CD: line.cornerStyle = (byte) val; break;
      case 0x1CE: line.dashStyle = (byte) val; break;
      case 0x1D0: line.startArrowType = (byte) val; break;
      case 0x1D1: line.endArrowType = (byte) val; break;
      case 0x1D2: line.startArrowWidth = (byte) val; break;
      case 0x1D3: line.startArrowLength = (byte) val; break;
      case 0x1D4: line.endArrowWidth = (byte) val; break;
      case 0x1D5: line.endArrowLength = (byte) val; break;
      case 0x1D6: line.joinStyle = (byte) val; break;
      case 0x1D7: line.capStyle = (byte) val; break;
      // The master's bits are OR'd in first. A value with bit 22 set but bit 6 clear is ignored.
      // Otherwise bits accumulate in spare, and the line is hidden when neither bit 3 nor bit 4 is
      // both given and set, when bit 3 is given but clear, or when bit 0 is given but clear. E.g.
      // spare 0x00080008 is drawn, 0x00080000 is hidden.
      case 0x1FF: {
        if (shape.clipPath != null) {
          val |= shape.clipPath.lineStyle.spare;
        }
        if ((val & 0x00400000) != 0 && (val & 0x00400040) != 0x00400040) {
          break;
        }
        int merged = line.spare | val;
        line.spare = merged;
        line.hidden = (merged & 0x00080008) != 0x00080008 && (merged & 0x00100010) != 0x00100010
            || (merged & 0x00080008) == 0x00080000
            || (merged & 0x00010001) == 0x00010000;
        DebugLog.logInt(0, "Stroke=%d\n", line.hidden ? 0 : 1);
        break;
      }
      default:
        // Offsets with no case are logged with the absolute property number phase + offset.
        DebugLog.logIntInt(0, "!!! Unimplemented line property %d(" + propertyName(phase + line_style_property) + ") val=%x\n",
                phase + line_style_property, val);
        break;
    }
  }

  /**
   * Debug names for property numbers, used only in log lines; unknown numbers give UNKNOWN.
   */
  private static String propertyName(int low_propId) {
    String name = "UNKNOWN";
    switch (low_propId) {
      case 0x004: name = "rotation"; break;
      case 0x03E: name = "flipV"; break;
      case 0x03F: name = "flipH"; break;
      case 0x07F: name = "UI-lockAgainstGrouping"; break;
      case 0x080: name = "UI-iTxid"; break;
      case 0x081: name = "textLeft"; break;
      case 0x082: name = "textTop"; break;
      case 0x083: name = "textRight"; break;
      case 0x084: name = "textBottom"; break;
      case 0x085: name = "WrapText"; break;
      case 0x087: name = "anchorText"; break;
      case 0x088: name = "txflTextFlow"; break;
      case 0x089: name = "textDir (*90)"; break;
      case 0x08A: name = "UI-hspNext"; break;
      case 0x08C: name = "unused140"; break;
      case 0x08D: name = "unused141"; break;
      case 0x0BF: name = "Text Booleans"; break;
      case 0x0C0: name = "gTextUnicode"; break;
      case 0x0C2: name = "gTextAlign"; break;
      case 0x0C3: name = "gTextSize"; break;
      case 0x0C5: name = "gTextFont"; break;
      case 0x0FF: name = "boolean group 255"; break;
      case 0x104: name = "blipNum"; break;
      case 0x105: name = "pibName"; break;
      case 0x106: name = "pibFlags"; break;
      case 0x108: name = "pictureContrast"; break;
      case 0x109: name = "pictureBrightness"; break;
      case 0x10C: name = "pictureDblCrMod"; break;
      case 0x10D: name = "pictureDblCrMod"; break;
      case 0x10E: name = "pictureLineCrMod"; break;
      case 0x13F: name = "Blip Booleans"; break;
      case 0x140: name = "geoLeft"; break;
      case 0x141: name = "geoTop"; break;
      case 0x142: name = "geoRight"; break;
      case 0x143: name = "geoBottom"; break;
      case 0x144: name = "shapePath"; break;
      case 0x145: name = "pVertices"; break;
      case 0x146: name = "pSegmentInfo"; break;
      case 0x147: name = "shapeAdjust1"; break;
      case 0x148: name = "shapeAdjust2"; break;
      case 0x149: name = "shapeAdjust3"; break;
      case 0x14A: name = "shapeAdjust4"; break;
      case 0x14B: name = "shapeAdjust5"; break;
      case 0x14C: name = "shapeAdjust6"; break;
      case 0x14D: name = "shapeAdjust7"; break;
      case 0x14E: name = "shapeAdjust8"; break;
      case 0x14F: name = "shapeAdjust9"; break;
      case 0x150: name = "shapeAdjust10"; break;
      case 0x151: name = "pConnectionSites"; break;
      case 0x152: name = "pConnectionSitesDir"; break;
      case 0x153: name = "xLimo"; break;
      case 0x154: name = "yLimo"; break;
      case 0x155: name = "pAdjustHandles"; break;
      case 0x156: name = "pGuides"; break;
      case 0x157: name = "pInscribe"; break;
      case 0x158: name = "connectionSitesType"; break;
      case 0x17F: name = "Geometry Booleans"; break;
      case 0x180: name = "fillType"; break;
      case 0x181: name = "fillFGcolor"; break;
      case 0x182: name = "fillFGopacity"; break;
      case 0x183: name = "fillBGcolor"; break;
      case 0x184: name = "fillBGopacity"; break;
      case 0x186: name = "fillBlip"; break;
      case 0x187: name = "fillBlipName"; break;
      case 0x188: name = "fillBlipFlags"; break;
      case 0x18B: name = "fillAngle"; break;
      case 0x18C: name = "fillFocus"; break;
      case 0x18D: name = "fillToLeft"; break;
      case 0x18E: name = "fillToTop"; break;
      case 0x18F: name = "fillToRight"; break;
      case 0x190: name = "fillToBottom"; break;
      case 0x191: name = "fillRectLeft"; break;
      case 0x192: name = "fillRectTop"; break;
      case 0x193: name = "fillRectRight"; break;
      case 0x194: name = "fillRectBottom"; break;
      case 0x195: name = "fillDzType"; break;
      case 0x196: name = "UI-fillShadePreset"; break;
      case 0x197: name = "fillShadeColors"; break;
      case 0x19C: name = "fillShadeType"; break;
      case 0x19E: name = "UI-colorExt"; break;
      case 0x19F: name = "UI-colorExtCMY"; break;
      case 0x1A0: name = "UI-colorExtMod"; break;
      case 0x1A1: name = "UI-colorExtWzName"; break;
      case 0x1A2: name = "UI-colorExt"; break;
      case 0x1A3: name = "UI-colorExtCMY"; break;
      case 0x1A4: name = "UI-colorExtMod"; break;
      case 0x1A5: name = "UI-colorExtWzName"; break;
      case 0x1A6: name = "UI-colorExtK"; break;
      case 0x1A7: name = "UI-colorExtK"; break;
      case 0x1BF: name = "Fill Booleans"; break;
      case 0x1C0: name = "lineColor"; break;
      case 0x1C1: name = "lineOpacity"; break;
      case 0x1C2: name = "lineBackColor"; break;
      case 0x1C3: name = "lineCrMod"; break;
      case 0x1C4: name = "lineType"; break;
      case 0x1C5: name = "lineFillBlip"; break;
      case 0x1C6: name = "lineFillBlipName"; break;
      case 0x1C7: name = "lineFillBlipFlags"; break;
      case 0x1C8: name = "lineFillWidth"; break;
      case 0x1C9: name = "lineFillHeight"; break;
      case 0x1CA: name = "ineFillDztype"; break;
      case 0x1CB: name = "lineWidth"; break;
      case 0x1CC: name = "miterLimit"; break;
      case 0x1CD: name = "lineStyle"; break;
      case 0x1CE: name = "lineDashing"; break;
      case 0x1CF: name = "lineDashStyle"; break;
      case 0x1D0: name = "lineStartArrowHead"; break;
      case 0x1D1: name = "lineEndArrowHead"; break;
      case 0x1D2: name = "lineStartArrowWidth"; break;
      case 0x1D3: name = "lineStartArrowLength"; break;
      case 0x1D4: name = "lineEndArrowWidth"; break;
      case 0x1D5: name = "lineEndArrowLength"; break;
      case 0x1D6: name = "lineJoinStyle"; break;
      case 0x1D7: name = "lineEndCapStyle"; break;
      case 0x1D9: name = "lineColorExt"; break;
      case 0x1DA: name = "reserved474"; break;
      case 0x1E0: name = "reserved480"; break;
      case 0x1E1: name = "reserved481"; break;
      case 0x1E2: name = "reserved482"; break;
      case 0x1FF: name = "Line Booleans"; break;
      case 0x200: name = "shadowType"; break;
      case 0x201: name = "shadowColor"; break;
      case 0x202: name = "shadowHighlight"; break;
      case 0x203: name = "shadowCrMod"; break;
      case 0x204: name = "shadowOpacity"; break;
      case 0x205: name = "shadowOffsetX"; break;
      case 0x206: name = "shadowOffsetY"; break;
      case 0x207: name = "shadowSecondOffsetX"; break;
      case 0x208: name = "shadowSecondOffsetY"; break;
      case 0x209: name = "shadowScaleXtoX"; break;
      case 0x20A: name = "shadowScaleYtoX"; break;
      case 0x20B: name = "shadowScaleXtoY"; break;
      case 0x20C: name = "shadowScaleYtoY"; break;
      case 0x20D: name = "shadowPerspectiveX"; break;
      case 0x20E: name = "shadowPerspectiveY"; break;
      case 0x20F: name = "doc???"; break;
      case 0x210: name = "shadowOriginX"; break;
      case 0x211: name = "shadowOriginY"; break;
      case 0x212: name = "shadowColorExt"; break;
      case 0x213: name = "reserved531"; break;
      case 0x214: name = "shadowColorExtMod"; break;
      case 0x215: name = "reserved533"; break;
      case 0x216: name = "shadowHighlightExt"; break;
      case 0x217: name = "reserved535"; break;
      case 0x218: name = "shadowHighlightExtMod"; break;
      case 0x219: name = "reserved537"; break;
      case 0x21A: name = "reserved538"; break;
      case 0x21B: name = "reserved539"; break;
      case 0x23F: name = "Shadow Booleans"; break;
      case 0x27F: name = "UI-fPerspective"; break;
      case 0x280: name = "3DSpecularAmt"; break;
      case 0x281: name = "3DDiffuseAmt"; break;
      case 0x282: name = "3DShininess"; break;
      case 0x283: name = "3DEdgeThickness"; break;
      case 0x284: name = "3DextrudeForward"; break;
      case 0x285: name = "3DextrudeBackward"; break;
      case 0x286: name = "reserved646"; break;
      case 0x287: name = "3DextrusionColor"; break;
      case 0x288: name = "3DCrMod"; break;
      case 0x2BF: name = "3DObject Booleans"; break;
      case 0x2C0: name = "3DrotationAngleY"; break;
      case 0x2C1: name = "3DrotationAngleX"; break;
      case 0x2C2: name = "3DRotationAxisX"; break;
      case 0x2C3: name = "3DRotationAxisY"; break;
      case 0x2C4: name = "3DRotationAxisZ"; break;
      case 0x2C5: name = "3DRotationAngle"; break;
      case 0x2C6: name = "3DRotationCenterX"; break;
      case 0x2C7: name = "3DRotationCenterY"; break;
      case 0x2C8: name = "3DRotationCenterZ"; break;
      case 0x2C9: name = "3DrenderMode"; break;
      case 0x2CA: name = "3DTolerance"; break;
      case 0x2CB: name = "3DviewpointX"; break;
      case 0x2CC: name = "3DviewpointY"; break;
      case 0x2CD: name = "3DViewpointZ"; break;
      case 0x2CE: name = "3DoriginX"; break;
      case 0x2CF: name = "3DoriginY"; break;
      case 0x2D0: name = "3DskewAngle"; break;
      case 0x2D1: name = "3DskewAmount"; break;
      case 0x2D2: name = "UI-3DlightAmbIntensity"; break;
      case 0x2D3: name = "3DlightPrimX"; break;
      case 0x2D4: name = "3DlightPrimY"; break;
      case 0x2D6: name = "3DlightPrimIntensity"; break;
      case 0x2D7: name = "UI-3DlightSecX"; break;
      case 0x2D8: name = "UI-3DlightSecY"; break;
      case 0x2DA: name = "UI-3DlightSecIntensity"; break;
      case 0x2FF: name = "3DStyle Booleans"; break;
      case 0x301: name = "hspMaster"; break;
      case 0x303: name = "connectorStyle"; break;
      case 0x304: name = "bwMode"; break;
      case 0x33F: name = "Shape Booleans"; break;
      case 0x380: name = "wzName"; break;
      case 0x383: name = "pWrapPolygonVertices"; break;
      case 0x384: name = "wrapDistLeft"; break;
      case 0x385: name = "wrapDistTop"; break;
      case 0x386: name = "wrapDistRight"; break;
      case 0x387: name = "wrapDistBottom"; break;
      case 0x388: name = "UI-lidRegroup"; break;
      case 0x38F: name = "posH"; break;
      case 0x390: name = "posrelH"; break;
      case 0x391: name = "posV"; break;
      case 0x392: name = "posrelV"; break;
      case 0x3AA: name = "UI-dhgtZorder"; break;
      case 0x3BF: name = "GroupShape Booleans"; break;
      case 0x500: name = "Diagram Type"; break;
      default:
        break;
    }
    return name;
  }

  /**
   * Log name for guide formula codes 0 to 17; any other code gives an empty string.
   */
  private static String guideFormulaName(int formulaCode) {
  String name ="";
  switch(formulaCode) {
  case 0:
  name = "sum";
  break;
  case 1:
  name = "prod";
  break;
  case 2:
  name = "mid";
  break;
  case 3:
  name = "abs";
  break;
  case 4:
  name = "min";
  break;
  case 5:
  name = "max";
  break;
  case 6:
  name = "if";
  break;
  case 7:
  name = "mod";
  break;
  case 8:
  name = "atan2";
  break;
  case 9:
  name = "sin";
  break;
  case 10:
  name = "cos";
  break;
  case 11:
  name = "sinatan2";
  break;
  case 12:
  name = "cosatan2";
  break;
  case 13:
  name = "sqrt";
  break;
  case 14:
  name = "sumangle";
  break;
  case 15:
  name = "ellipse";
  break;
  case 16:
  name = "tan";
  break;
  case 17:
  name = "val";
  break;
  default:
  break;
    }
    return name;
  }

  /**
   * Log letters for the command values produced by the segment decoder; unknown values print as
   * ?(n).
   */
  private static String pathCommandName(int pathvalue) {
  String out;
  switch(pathvalue) {
  case 0:
  out = "L";
  break;
  case 1:
  out = "C";
  break;
  case 2:
  out = "M";
  break;
  case 3:
  out = "X";
  break;
  case 4:
  out = "E";
  break;
  case 10:
  out = "R";
  break;
  case 11:
  out = "V";
  break;
  case 12:
  out = "T";
  break;
  case 21:
  out = "AE";
  break;
  case 22:
  out = "AL";
  break;
  case 23:
  out = "AT";
  break;
  case 24:
  out = "AR";
  break;
  case 25:
  out = "WA";
  break;
  case 26:
  out = "WR";
  break;
  case 27:
  out = "QX";
  break;
  case 28:
  out = "QY";
  break;
  case 29:
  out = "QB";
  break;
  case 30:
  out = "NF";
  break;
  case 31:
  out = "NS";
  break;
  default:
  out = "?(" + new Integer(pathvalue).toString() + ")";
  break;
     }
     return out;
    }

  /**
   * Entry at ndx in scan order; Vector.elementAt throws ArrayIndexOutOfBoundsException outside 0
   * to shape_i - 1.
   */
  private Span getShapeRecord(int ndx) {
    return (Span)entries.elementAt(ndx);
  }

  /**
   * The type is the top 16 bits of the header word; the mask removes sign extension, so
   * 0xF004000F, a negative int, gives 0xF004 and not 0xFFFFF004.
   */
  static int readRecordType(OleStream stream, int pointer) {
    int type = stream.readInt(pointer);
    type = (type >> 16) & 0xFFFF;
    return type;
  }

}
