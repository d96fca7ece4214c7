package unnamed;

public final class TransformData {
    private AffineMatrix transform;

    public TransformData() {
        this.transform = null;
    }

    public TransformData(final AffineMatrix transform) {
        this.transform = transform;
    }

    /**
     * Writes six values narrowed to float, 24 bytes in all. A null matrix is replaced by a new
     * AffineMatrix on the first write and kept.
     */
    public final void writeTo(final LittleEndianWriter dataWriter) {
        if (this.transform == null) {
            this.transform = new AffineMatrix();
        }
        dataWriter.writeFloat((float)this.transform.a);
        dataWriter.writeFloat((float)this.transform.b);
        dataWriter.writeFloat((float)this.transform.c);
        dataWriter.writeFloat((float)this.transform.d);
        dataWriter.writeFloat((float)this.transform.tx);
        dataWriter.writeFloat((float)this.transform.ty);
    }
}
