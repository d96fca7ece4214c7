package unnamed;

/**
 * How an image's samples are stored: type 0 raw samples (the stream's own filters already undone),
 * 1 DCT (JPEG), 2 JPX, 3 CCITT fax, 4 JBIG2, 8 an already decoded bitmap. image is the image
 * dictionary (colour space, bits per component, Decode), params its /DecodeParms.
 */
final class ImageFilter {
    final int type;
    final Object image;
    final FilterParams params;

    ImageFilter(int type, Object image, FilterParams params) {
        this.type = type;
        this.image = image;
        this.params = params;
    }

    /** The filter of an image stream (what FilteredStream left undone). */
    static ImageFilter of(PdfStream stream) {
        String undone = stream instanceof FilteredStream ? ((FilteredStream) stream).getImageFilter() : null;
        int type = 0;
        if ("/DCTDecode".equals(undone) || "/DCT".equals(undone)) {
            type = 1;
        } else if ("/JPXDecode".equals(undone)) {
            type = 2;
        } else if ("/CCITTFaxDecode".equals(undone) || "/CCF".equals(undone)) {
            type = 3;
        } else if ("/JBIG2Decode".equals(undone)) {
            type = 4;
        }
        FilterParams params = new FilterParams();
        PdfDictionary parms = stream instanceof FilteredStream ? ((FilteredStream) stream).getImageParams() : null;
        params.k = FilteredStream.intParam(parms, "/K", 0);
        params.columns = FilteredStream.intParam(parms, "/Columns", 1728);
        params.rows = FilteredStream.intParam(parms, "/Rows", 0);
        params.blackIs1 = parms != null && Boolean.TRUE.equals(parms.lookup("/BlackIs1"));
        params.colorTransform = FilteredStream.intParam(parms, "/ColorTransform", -1);
        return new ImageFilter(type, stream.getDictionary(), params);
    }
}
