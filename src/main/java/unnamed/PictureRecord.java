/*
 * Handling a BlipImage installs this record as both its fill brush and its state's path state.
 */
package unnamed;

/** Hold a picture reference. */
/* package */ final class PictureRecord extends RecordHandler {
	PictureRecord() {}
	PictureRecord(int tx, int ty) {
		rowIndex =ty;
		columnIndex=tx;
	}
	public byte pixelData[];
	int opCode;
	int flags;
	int rowIndex, columnIndex;
	
	@Override
	public final void handle(BlipImage b) {
		b.fillBrush=this;
		(b.getState()).pathState=this;
	}
}
