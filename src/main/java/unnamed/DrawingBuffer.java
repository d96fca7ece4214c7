/*
 * Reassembles a drawing record that arrives in fragments and hands the finished bytes to a
 * DrawingParser. appendFragment sizes the record from the first fragment's length field, appends
 * each fragment and, once the record is complete, dispatches it by operation code and record type.
 * processBuffered and flushPartial consume a finished buffer in other ways. Each consumer that
 * parses the buffer resets totalBytes to -1, which isBuffering reads as idle.
 */
package unnamed;

public final class DrawingBuffer {
	private DrawingParser parser;
	/**
	 * -1 means idle; otherwise this is the full record size including its 8-byte header.
	 */
	private int totalBytes=-1;
	private ShapeRecord record;
	private int opCode;
	private int bytesSoFar=-1;
	private byte[] buffer;
	private int position=0;
	private CommandBuffer drawingContext;
	public DrawingBuffer() {
		parser=null;
		drawingContext=null;
	}
	public DrawingBuffer(DrawingParser parser, CommandBuffer context) {
		this.parser=parser;
		this.drawingContext=context;
	}
	public final void appendFragment(OleStream ds, int pos, int sz, int op, ShapeRecord base) {
		boolean processed=false;
		DebugLog.logIntIntIntInt(0,"Processing fragment sz=%d op=%d current buffer bytesSoFar=%d totalBytes=%d\n",sz,op,bytesSoFar,totalBytes);
		// On the first fragment the size is the length at pos+4 plus 8 header bytes, e.g. a length
		// field of 100 means 108 bytes.
		if(totalBytes<0) {
			totalBytes=ds.readInt(pos+4)+8;
			bytesSoFar=0;
			opCode=op;
			record=base;
			if(totalBytes<8)
				throw new SeekableDataException("Bad buffered drawing length");
			// Storage grows with the fragments actually received, up to totalBytes.
			buffer=new byte[Math.max(0, Math.min(totalBytes, sz))];
		}
		else if(op!=1 && op!=opCode) {
			// Later fragments must carry op 1 or repeat the starting op.
			throw new SeekableDataException("Operation mismatch in buffered drawing");		}
		// A fragment that runs past the declared size stretches both the array and totalBytes to
		// fit it exactly.
		if(bytesSoFar+sz>totalBytes) {
			byte[] tmp=new byte[bytesSoFar+sz];
			// Resize buffer if too small for this fragment.
			System.arraycopy(buffer, 0, tmp, 0, buffer.length);
			buffer=tmp;
			totalBytes=bytesSoFar+sz;
		}
		else if(bytesSoFar+sz>buffer.length) {
			// Grow by doubling but never past totalBytes, e.g. with 108 total, 50 stored and a
			// 58-byte fragment, min(108, max(108, 100)) gives 108.
			int capacity=(int)Math.min((long)totalBytes, Math.max((long)bytesSoFar+sz, (long)buffer.length*2));
			byte[] tmp=new byte[capacity];
			System.arraycopy(buffer, 0, tmp, 0, bytesSoFar);
			buffer=tmp;
		}
		for(int a=0;a<sz;a++)
			buffer[bytesSoFar++]=(byte)ds.byteAt(pos++);
		if(bytesSoFar==totalBytes) {
			// With no command buffer, as after the default constructor, a complete record is kept
			// but not dispatched.
			if(drawingContext!=null) {
				MemoryStream mem=new MemoryStream(buffer);
				int fbt=DrawingParser.readRecordType(mem,0);
				record=new ShapeRecord();
				DebugLog.logIntIntInt(0,"Sending buffered drawing size=%d fbt=0x%x op=%d\n",totalBytes, fbt, opCode);
				switch(opCode) {
				// Ops 2 and 5 accept the record but leave the buffer filled and totalBytes set, so
				// isBuffering stays true.
				case 2:
					processed=true;
					break;
				case 3:	{
					if(fbt==0xF000) {
					parser.scanDocumentContainer(mem, 0, totalBytes, record);
					totalBytes=-1;
					buffer=null;
					processed=true;
					}
				}
					break;
				case 4:
					if(fbt==0xF002) {
					parser.scanSlideContainer(mem, 0, totalBytes, record, drawingContext);
					totalBytes=-1;
					buffer=null;
					processed=true;
					}
					break;
				case 5:
					if(fbt==0xF002)
						processed=true;
					break;
				}
				// Any other op, or a record type that does not match op 3 or 4, is rejected.
				if(processed==false) {
					throw new SeekableDataException("Invalid operation in buffered drawing");
				}
			}
		}
	}
	public final void setParser(DrawingParser drawingParser) {
		this.parser=drawingParser;
	}
	public final boolean hasRecord() {
		return (record!=null)?true:false;
	}
	public final ShapeRecord getRecord() {
		return record;
	}
	/**
	 * Parses the properties of a record of type 0xF00B from offset 8. Other types are dropped, and
	 * the state resets only when a parser is set.
	 */
	public final void processBuffered() {
		OleStream ms=new MemoryStream(buffer);
		if(this.parser!=null) {
			record=new ShapeRecord();
			
			// Record header: instance in bits 4-15, type in the high word
			int h=ms.readInt(0);
			int inst=(h>>4)&0xFFF;
			int fbt=(h>>16)&0xFFFF;
			DebugLog.logInt(0,"DRAWRecord %x: ",fbt);
			if(fbt==0xF00B) {
				DebugLog.log(0,"Properties\n");
				this.parser.readProperties(ms,8,inst,totalBytes-8,record,true);
			}
			
			totalBytes=-1;
			buffer=null;
		}
	}
	public final boolean isBuffering() {
		return (totalBytes>=0)?true:false;
	}
	public final boolean flushPartial(int right, int bottom) {
		boolean ret=false;
		// Returns false when idle; a pending buffer must be complete and of type 0xF002, or this
		// throws.
		if(totalBytes>0) {
			if(bytesSoFar==totalBytes) {
				MemoryStream ms=new MemoryStream(buffer);

				int fbt=DrawingParser.readRecordType(ms,0);
				if(fbt==0xF002)
				{
					Box box=new Box();
					box.bounds.x=box.readLeft(0);
					box.bounds.y=box.readTop(0);
					box.setRight(right);
					box.setBottom(bottom);
					box.relX=1;
					box.relY=1;
					DebugLog.logIntIntIntInt(2,">Box [BufferedDrawing] LTRB=%d/%d/%d/%d ",box.getLeft(0),box.getTop(0),box.getRight(0),box.getBottom(0));
					DebugLog.logIntInt(2,"rel=%d/%d\n",box.relX,box.relY);
					DebugLog.addIndent(2,4);
					drawingContext.appendBox(box);
					this.parser.convertSlideContainer(ms, 0, totalBytes, record, drawingContext);
					drawingContext.appendEndBox();
					DebugLog.addIndent(2,-4);

					totalBytes=-1;
					buffer=null;
					ret=true;
				}
				else
					throw new SeekableDataException("Non-f002 drawing buffer can't be flushed");
			}
			else
				throw new SeekableDataException("Partial drawing buffer can't be flushed");
		}
		return ret;
	}
}
