/*
 * Reads a spooled raster file and prints it band by band on the job's printer. The file has a
 * document header (a marker, the page count and the resolution), then for each page a header
 * (margins, total height, band width and band count) followed by length-prefixed image bands.
 * printFile reads the document header, starts the locked printer job and walks the pages. Bands of
 * pages the setting value rejects are still read and discarded, so the stream stays aligned to the
 * next page header. Page and band state lives in fields that each header read overwrites, so reads
 * must follow the file layout.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class RasterBandPrinter extends PrintThread {

	private int totalBands, remainingHeight, resolution, bandWidth;
	private int marginX, marginY;
	private int totalPages; //pages
	private ImageData currentBand;
	/**
	 * Reused across bands and pages, and grown only when a longer band arrives.
	 */
	private byte[] buf;

	public RasterBandPrinter(){
		super("RasterBandPrintThread");
	}


	@Override
	protected final void print(){
		try {
			// Only the printer route is supported, so a stream target ends with "No printer".
			if((printer!=null)) {
                    printFile(printJob.getFilePath(),printer, pageFormat);
			} else {
				throw new Exception("No printer");
			}
		} catch (final Throwable e) {
			throw rethrowUnchecked(e);
		}
	}
	
	@Override
	protected final void afterPrint(){
		
	}

	/** passes on a checked exception without declaring it */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable e) throws T {
		throw (T) e;
	}

	private boolean printFile(final String docfile, final PrintDevice printer, final JobSettings pageFormat) throws IOException {

		buf=null;

		InputStream is=null;
		try{
			is=new BufferedInputStream(new FileInputStream(docfile));

			 // Must come first, because it sets totalPages and resolution, which the size
			 // calculation and page loop use.
			 readDocumentHeader(is);

			 final DriverPrintJob lockedPrinter=printer.getLockable();
			 lockedPrinter.setSettings(pageFormat);

			 lockedPrinter.start();

			 final boolean isPortrait = (pageFormat.getOrientation() == 0);
			 final int dpi = pageFormat.getResolution();

			 final MediaDimensions mediaSize=MediaRegistry.lookup(pageFormat.getPaperCode());

			 final double paperWidth = mediaSize.widthAt(0);
			 final double paperHeight = mediaSize.heightAt(0);
			 
			 //convert to right pixels
			 final int width=(int)(((paperWidth*resolution)+0.5));
			 // Pixel size uses the file's resolution, not the job dpi. For example, a paper width
			 // of 8.5 at resolution 300 gives (int)(2550 + 0.5) = 2550.
			 final int height=(int)(((paperHeight*resolution)+0.5));

			 //render each page of document
			printPages(lockedPrinter,pageFormat,is,width,height,isPortrait,dpi);

			/**
			 * flush buffer and tidy up
			 */
			lockedPrinter.end();

		}catch(final Exception e){
			ApplicationLog.error(e);
			// Logged and rethrown so that PrintThread.run sees the failure. The stream is still
			// closed below.
			throw e;

		} finally{
			if(is!=null)
				try {
					is.close();
				} catch (final IOException e) {
					e.printStackTrace();
				}

			//release the band buffer
			buf=null;
		}

		return true;
	}

	private final void printPages(final DriverPrintJob lockedPrinter, final JobSettings pageFormat, final InputStream is, final int width, final int height, final boolean isPortrait, final int dpi) throws IOException {
		/**process*/
		for(int page=1;page<=totalPages;page++){
			readPageHeader(is);

			/**
			 * print only the pages that the setting value accepts, skip the bands of the others
			 */
			final TreeNode valueList=(TreeNode) pageFormat.getSettingValue();

			// A null setting value prints every page.
			if(valueList==null || valueList.supportsFeature(page)) {

				printPage(lockedPrinter,pageFormat,is,width,height,isPortrait,dpi);
			}else{
				// Consumes this page's bands so the next readPageHeader starts at the right
				// offset.
				skipBands(is);
			}
		}
	}

	private final void printPage(final DriverPrintJob lockedPrinter, final JobSettings pageFormat, final InputStream is, final int width, final int height, final boolean isPortrait, final int dpi) throws IOException {
		final FloatDimension size=new FloatDimension(width,height);

		// For example, a width of 2550 with marginX 50 gives a content width of 2450.
		final FloatDimension contentSize=new FloatDimension(width-(marginX*2),height-(marginY*2));

		final FloatDimension contentMargin=new FloatDimension(marginX,marginY);
		
		// The scale comes from the file's resolution, while dpi is the job's resolution.
		final FloatDimension scale=new FloatDimension(resolution,resolution);

		final PrintPage writer=lockedPrinter.createScaledPage(pageFormat.getPaperCode(),isPortrait,dpi,scale,size,contentSize,contentMargin, 0);

		writer.start();

		/**
		 * main loop, printing the bands
		 */
		printBands(is,writer);

		writer.end();

	}

	private final void printBands(final InputStream is, final PrintPage writer) throws IOException {

		// Bands stack down the page from the top margin, and each drawn band moves y down by its
		// height.
		int y=marginY;
		for(int band=0;band<totalBands;band++){

			// Fills buf with the band's bytes. A zero length is rejected below.
			int length=readBandData(is);

			if(length!=0){

				decodeBand(length);

				if(currentBand!=null){
					y=y+drawBand(printer,writer,y);
				}
			}else{
				throw new IOException("Invalid band size");
			}

		}
	}

	private final void skipBands(final InputStream is) throws IOException {

		for(int band=0;band<totalBands;band++){

			final int length=readBandData(is);

			if(length==0) {
				throw new IOException("Invalid band size");
			}
		}
	}

	private final int drawBand(final PrintDevice factory,final PrintPage writer,final int y) {

		final IntDimension bandSize=currentBand.getSize();

		// Each band is placed at the left margin and the current y.
		final IntRect bandRect=new IntRect(marginX,y,bandSize.width,bandSize.height);

        final GraphicsPath path=factory.createPathFromShape(bandRect);
        final PathNode newImage=PrintDevice.newImageLayer(currentBand,bandRect);

        // If either is null the band is not drawn, but its height still advances y.
        if(newImage!=null && path!=null){
			path.addNode(newImage);

			writer.setPath(path);
		}

		return bandSize.height;
	}

	private final boolean readDocumentHeader(final InputStream is) throws IOException{

		// The file must open with this marker, read as a big-endian int.
		if(readInt(is)!=48561){
			throw new IOException("Invalid raster format (document header)");
		}

		totalPages=readInt(is);
		if(totalPages<0){
			throw new IOException("Invalid raster format (total pages)");
		}

		resolution=readInt(is);
		if(resolution<0){
			throw new IOException("Invalid raster format (resoltuion)");
		}

		return true;
	}

	private final boolean readPageHeader(final InputStream is) throws IOException {

		marginX=readInt(is);
		if(marginX<0){
			throw new IOException("Invalid raster format (margin x)");
		}

		marginY=readInt(is);
		if(marginY<0){
			throw new IOException("Invalid raster format (margin y)");
		}

		// decodeBand lowers this by each band's height, so bands taller in total than this value
		// are rejected.
		remainingHeight=readInt(is);
		if(remainingHeight<0){
			throw new IOException("Invalid raster format (total Height)");
		}

		bandWidth=readInt(is);
		if(bandWidth<0){
			throw new IOException("Invalid raster format (band Width)");
		}

		totalBands=readInt(is);
		if(totalBands<0){
			throw new IOException("Invalid raster format (total bands)");
		}

		return true;
	}

	private int readBandData(final InputStream is) throws IOException {

		/**read length and check contents*/
		final int length=readInt(is);

		if(length<0){
			throw new IOException("Invalid raster format (band data length)");
		}

		// buf is kept when it is large enough, so it can be longer than this band. A single read
		// must then return the whole length, and a short read counts as a format error.
		if(buf==null || length>buf.length){
			/**
			 * grow the buffer only as far as the data actually read
			 */
			buf=readBytes(is,length);
		}else if(is.read(buf,0,length)!=length){
			/**
			 * set data to be loaded
			 */
			throw new IOException("Invalid raster format (band data length)");
		}

		return length;
	}

	private static byte[] readBytes(final InputStream is, final int length) throws IOException {
		// Reads in chunks of up to 8192 bytes until length bytes arrive, and throws if the stream
		// ends first. The initial capacity is capped, so a large declared length is not allocated
		// up front.
		final ByteArrayOutputStream out=new ByteArrayOutputStream(Math.min(length,8192));
		final byte[] chunk=new byte[8192];
		int remaining=length;
		while(remaining>0){
			final int count=is.read(chunk,0,Math.min(chunk.length,remaining));
			if(count<0){
				throw new IOException("Invalid raster format (band data length)");
			}
			out.write(chunk,0,count);
			remaining-=count;
		}
		return out.toByteArray();
	}

	private final boolean decodeBand(final int length) throws IOException {

		// length is passed because a reused buf may hold more bytes than this band.
		currentBand=ImageData.decode(new ByteArraySource(buf,length));

		// Only bitmap types 1 and 2 are accepted.
		if(currentBand==null || (currentBand.getBitmapType()!= 2 && currentBand.getBitmapType()!= 1)){
			throw new IOException("Invalid raster format (unrecognized band bitmap type)");

		}else{

			//confirm is same width as band
			final IntDimension bandSize=currentBand.getSize();

			if(bandSize.width!=bandWidth){
				throw new IOException("Invalid raster format (band width missmatch)");
			}

			remainingHeight=remainingHeight-bandSize.height;
			if(remainingHeight<0){
				throw new IOException("Invalid raster format (bitmap height)");
			}
		}

		return true;
	}

	private final static int readInt(final InputStream is) throws IOException {
	    // Big-endian: bytes 00 00 01 2C give 300. At end of stream each read gives -1, which masks
	    // to 255, so four such reads give -1, and the negative checks reject that.
	    final int val1=(is.read() & 255) << 24;
	    final int val2=(is.read() & 255) << 16;
	    final int val3=(is.read() & 255) << 8;
	    final int val4=is.read() & 255;
	    return val1 | val2 | val3 | val4;
	}

}
