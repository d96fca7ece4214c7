/*
 * Resamples a region of a Bitmap through a Matrix into pixel storage, then builds the result
 * Bitmap from that storage. The storage is a direct ByteBuffer or, when that allocation returns
 * null, a temporary file that the finally block deletes. The remaining static helpers turn
 * ARGB_8888 pixel arrays into gray, RGB or CMYK samples. These are written either 8 bits per
 * sample, chunky or planar, or packed below a byte through setSample. Fully transparent pixels
 * take a bias value instead of their color.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import java.io.File;
import java.nio.ByteBuffer;

import unnamed.BufferBitmapLoader;
import unnamed.BitmapRowCopier;

public class BitmapUtil extends GraphicsUtil {

    private static final String TAG = "PrintUtil.BitmapUtil";

    /**
     * Returns {@code src} unchanged when no pixel storage can be obtained,
     * and null when the pixels cannot be drawn.
     */
    public static Bitmap createBitmap(Bitmap src, int x, int y, int width, int height,
            Matrix m, boolean filter, Recycler rc, Context context) {
        Bitmap        dst;
        File          file = null;

        try {
            Config	config = src.getConfig();
            Rect  	srcR   = new Rect(x, y, x+width, y+height);
            RectF	srcR_  = new RectF(0, 0, srcR.width(), srcR.height());
            RectF	dstR_  = new RectF();
    
            // mapRect stores the bounding box of the transformed region, so rotation and scaling
            // set the output size; a 100x50 region under a 90-degree rotation maps to a 50x100
            // box.
            m.mapRect(dstR_, srcR_);
    
            int dstW = Math.round(dstR_.width());
            int dstH = Math.round(dstR_.height());
            // The byte count is bytes per pixel times output area, using the source config; a
            // config that getBytesPerPixel does not list gives 0 bytes.
            ByteBuffer bb = Util.allocateDirect(getBytesPerPixel(config)*dstW*dstH);
            Object   obj;
            if (bb == null) {
                file = FileManager.createTempFile("BitmapUtil.createBitmap", null, null, context);
                if (file == null) {
                    Log.e(TAG,"FileManager.createTempFile() failed.");
                }
                obj  = file;
            } else {
                obj  = bb;
            }
    
            // obj is null only when the direct buffer and the temp file both failed; the source
            // bitmap is then returned unchanged.
            if (obj == null) {
                dst = src;
            } else if (createPixels(obj, src,dstW,dstH, srcR,srcR_,dstR_, m, filter)) {
                // The source is recycled only after its pixels were copied into obj; whatever the
                // recycler returns replaces src and becomes the result if building the new Bitmap
                // throws.
                if (rc != null) {
                    src = rc.recycle(src);
                }
                try {
                    dst = createBitmap(obj, dstW, dstH, config);
                } catch (Throwable e) {
                    Log.e(TAG,"BitmapUtil.createBitmap(file) failed. "+e);
                    dst = src;
                }
            } else {
                Log.e(TAG,"BitmapUtil.createPixels() failed.");
                dst = null;
            }
        } finally {
            if (file != null) {
                file.delete();
            }
        }
        return dst;
    }

    private static boolean createPixels(Object obj, Bitmap src,int dstW,int dstH,Rect srcR,RectF srcR_,RectF dstR_,Matrix m, boolean filter) {
        if (HBPL_Formatter.HBPL_LOCAL_LOG) {
            Log.i(TAG,"createPixels: enter.");
        }

        boolean	ok;
        // bpp comes from the same config the caller used to size the storage, so the mapped length
        // matches the allocated one.
        int bpp  = getBytesPerPixel(src.getConfig());
        Paint   p = new Paint();
        p.setFilterBitmap(filter);
        p.setARGB(0xff, 0, 0xff, 0);
        p.setTextSize(300);
        // The same copier object serves both storage kinds; only how its buffer is obtained
        // differs.
        Util.ProcWithMappedByteBuffer mbb = new BitmapRowCopier(dstW,src,dstR_,dstH,m,srcR,srcR_,p);
        if (obj instanceof File) {
            File file = (File)obj;
            int    length = bpp*dstW*dstH;
            ok = Util.doProcWithMappedByteBuffer(file, length, mbb);
        } else
        if (obj instanceof ByteBuffer) {
            ByteBuffer bb = (ByteBuffer)obj;
            ok = mbb.doProc(bb);
        } else {
            ok = false;
        }

        if (HBPL_Formatter.HBPL_LOCAL_LOG) {
            Log.i(TAG,"createPixels: exit.");
        }

        return ok;
    }

    /**
     * Reads width*height pixels of the given config back from the storage filled by createPixels;
     * returns null when loading fails or obj is neither a File nor a ByteBuffer.
     */
    private static Bitmap createBitmap(Object obj, int width,int height, Config config) {
        Bitmap bmp  = null;
        boolean ok;
        int bpp = getBytesPerPixel(config);
        BufferBitmapLoader mbb = new BufferBitmapLoader(width,height,config);
        if (obj instanceof File) {
            File file = (File)obj;
            int    length = bpp*width*height;
            ok = Util.doProcWithMappedByteBuffer(file, length, mbb);
        } else
        if (obj instanceof ByteBuffer) {
            ByteBuffer bb = (ByteBuffer)obj;
            ok = mbb.doProc(bb);
        } else {
            ok = false;
        }
        if (ok) {
            bmp = mbb.bitmap;
        }
        return bmp;
    }

    /**
     * Only the four listed configs have a size; any other gives 0, and a null config throws
     * NullPointerException from the enum switch.
     */
    public static int getBytesPerPixel(Config config) {
        int	r;
        switch (config) {
        case ARGB_8888:
            r = 4;
            break;
        case RGB_565:
            r = 2;
            break;
        case ARGB_4444:
            r = 2;
            break;
        case ALPHA_8:
            r = 1;
            break;
        default:
            r = 0;
        }
        return r;
    }

	/**
	 * Converts to packed gray samples of {@code bpp} bits;
	 * transparent pixels are set from {@code bias}.
	 */
	public static void ARGB8888toGray1(byte buf[],int pixels[],int width,int height,int bpp,int bias) {
		// bpl is bytes per row rounded up, so every row starts on a byte boundary; width 10 at bpp
		// 1 gives (10+7)>>3 = 2 bytes.
		int	bpl= (width*bpp+7)>>3;
		// bit mask
		int msl= 0xff & ~((1 << (8-bpp)) - 1);
		// msl holds the top bpp bits of a byte, e.g. 0xC0 for bpp 2, and step is samples per byte;
		// mask shifts right by bpp per pixel and reloads from msl on reaching 0, which keeps it
		// aligned with bidx when bpp is 1, 2, 4 or 8.
		int step = 8/bpp;
		for (int y=0; y<height; y++) {
			int pidx_  =  y*width;
			int bidx_  =  y*bpl;
			// Reset per row so each row's first sample lands in the high bits of its first byte.
			int mask   = 0;
			for (int x=0; x<width; x++) {
				if (mask == 0) {
					mask  = msl;
				}
				int pidx = x+pidx_;
				int bidx = (x/step)+bidx_;

				int pixel = pixels[pidx];
				boolean bit = false;
				int alpha   = 0xff & (pixel>>24);
				boolean trans = (alpha == 0);
				if (!trans) {
					int red     = 0xff & (pixel>>16);
					int green   = 0xff & (pixel>> 8);
					int blue    = 0xff & (pixel>> 0);
					int gray8   = getGray(red,green,blue);
					// Dark pixels set the bit: gray below 128 gives true; a transparent pixel sets
					// it only when bias is nonzero.
					bit = (gray8 < 128);
				} else {
					bit = (bias != 0);
				}

				// setSample both sets and clears bits, so buf need not be zeroed beforehand.
				setSample(buf,bidx,mask,bit);
				mask >>= bpp;
			}
		}
	}

	/**
	 * Converts to 8 bit gray; transparent pixels take {@code bias}.
	 */
	public static void ARGB8888toGray8(byte buf[],int pixels[],int n,int bias) {
		// buf needs at least n bytes; bias is stored as its low 8 bits.
		for (int pidx=0,bidx=0; pidx<n; pidx++) {
			int pixel = pixels[pidx];
			boolean trans = ((0xff & (pixel>>24)) == 0);
			int gray = bias;
			if (!trans) {
				int red     = 0xff & (pixel>>16);
				int green   = 0xff & (pixel>> 8);
				int blue    = 0xff & (pixel>> 0);
				int gray8   = getGray(red,green,blue);
				gray = gray8;
			}
			buf[bidx++] = (byte)gray;
		}
	}

	/**
	 * The sample is the low byte of each int, copied one to one for n values.
	 */
	public static void Alpha8toGray8(byte buf[],int pixels[],int n) {
		for (int pidx=0,bidx=0; pidx<n; pidx++,bidx++) {
			int pixel = pixels[pidx];
			int alpha = 0xff & (pixel>> 0);
			buf[bidx] = (byte)alpha;
		}
	}

	/**
	 * @param buf the byte[] length will be: n*3
	 */
	public static void ARGB8888toRGB_Chunky8(byte buf[],int pixels[],int n,int bias) {
		for (int pidx=0,bidx=0; pidx<n; pidx++) {
			int pixel = pixels[pidx];
			boolean trans = ((0xff & (pixel>>24)) == 0);
			int  red;
			int  green;
			int  blue;

			if (!trans) {
				red     = 0xff & (pixel>>16);
				green   = 0xff & (pixel>> 8);
				blue    = 0xff & (pixel>> 0);
			} else {
				red     = bias;
				green   = bias;
				blue    = bias;
			}

			buf[bidx++]  = (byte)red;
			buf[bidx++]  = (byte)green;
			buf[bidx++]  = (byte)blue;
		}
	}

	public static void ARGB8888toRGB_Planar8(byte buf[][],int pixels[],int n,int bias) {
		for (int pidx=0,ridx=0,gidx=0,bidx=0; pidx<n; pidx++) {
			int pixel = pixels[pidx];
			boolean trans = ((0xff & (pixel>>24)) == 0);
			int  red;
			int  green;
			int  blue;

			if (!trans) {
				red     = 0xff & (pixel>>16);
				green   = 0xff & (pixel>> 8);
				blue    = 0xff & (pixel>> 0);
			} else {
				red     = bias;
				green   = bias;
				blue    = bias;
			}

			// All three plane indices advance once per pixel and so stay equal to pidx; plane 0
			// gets red, 1 green and 2 blue.
			buf[0][bidx++]  = (byte)red;
			buf[1][gidx++]  = (byte)green;
			buf[2][ridx++]  = (byte)blue;
		}
	}

	/**
	 * Writes four bytes per pixel in getCMYK's order, so buf needs 4*n bytes; one cmyk array is
	 * reused for every pixel.
	 */
	public static void ARGB8888toCMYK_Chunky8(byte buf[],int pixels[],int n,int bias) {
		int cmyk[]  = new int[4];
		for (int pidx=0,bidx=0; pidx<n; pidx++) {
			int pixel = pixels[pidx];
			boolean trans = ((0xff & (pixel>>24)) == 0);
			if (!trans) {
				int red     = 0xff & (pixel>>16);
				int green   = 0xff & (pixel>> 8);
				int blue    = 0xff & (pixel>> 0);
				getCMYK(cmyk,red,green,blue);
			} else {
				cmyk[0] = bias;
				cmyk[1] = bias;
				cmyk[2] = bias;
				cmyk[3] = bias;
			}

			buf[bidx++]  = (byte)cmyk[0];
			buf[bidx++]  = (byte)cmyk[1];
			buf[bidx++]  = (byte)cmyk[2];
			buf[bidx++]  = (byte)cmyk[3];
		}
	}

	/**
	 * @param buf each plane's length should be: ((width*bpp+7)/8)*height
	 */
	public static void ARGB8888toCMYK_Planar1(byte buf[][],int pixels[],int width,int height,int bpp,int bias) {
		// Uses the same row and mask layout as ARGB8888toGray1, shared by all four planes.
		int	bpl= (width*bpp+7)>>3;
		// bit mask
		int msl= 0xff & ~((1 << (8-bpp)) - 1);
		int step = 8/bpp;
		int cmyk[]  = new int[4];
		for (int y=0; y<height; y++) {
			int pidx_  =  y*width;
			int bidx_  =  y*bpl;
			int mask   = 0;
			for (int x=0; x<width; x++) {
				if (mask == 0) {
					mask  = msl;
				}
				int pidx = x+pidx_;
				int bidx = (x/step)+bidx_;

				int pixel = pixels[pidx];
				boolean b0,b1,b2,b3;
				int alpha   = 0xff & (pixel>>24);
				boolean trans = (alpha == 0);
				if (!trans) {
					int red     = 0xff & (pixel>>16);
					int green   = 0xff & (pixel>> 8);
					int blue    = 0xff & (pixel>> 0);
					getCMYK(cmyk,red,green,blue);
					// Unlike the gray variant, a component at or above 128 sets its bit.
					b0 = (cmyk[0] >= 128);
					b1 = (cmyk[1] >= 128);
					b2 = (cmyk[2] >= 128);
					b3 = (cmyk[3] >= 128);
				} else {
					b0 = (bias != 0);
					b1 = (bias != 0);
					b2 = (bias != 0);
					b3 = (bias != 0);
				}

				setSample(buf[0],bidx,mask,b0);
				setSample(buf[1],bidx,mask,b1);
				setSample(buf[2],bidx,mask,b2);
				setSample(buf[3],bidx,mask,b3);
				mask >>= bpp;
			}
		}
	}

	/**
	 * Each plane receives n bytes, one per pixel, at matching indices.
	 */
	public static void ARGB8888toCMYK_Planar8(byte buf[][],int pixels[],int n,int bias) {
		int cmyk[]  = new int[4];
		for (int pidx=0,cidx=0,midx=0,yidx=0,kidx=0; pidx<n; pidx++) {
			int pixel = pixels[pidx];
			boolean trans = ((0xff & (pixel>>24)) == 0);
			if (!trans) {
				int red     = 0xff & (pixel>>16);
				int green   = 0xff & (pixel>> 8);
				int blue    = 0xff & (pixel>> 0);
				getCMYK(cmyk,red,green,blue);
			} else {
				cmyk[0] = bias;
				cmyk[1] = bias;
				cmyk[2] = bias;
				cmyk[3] = bias;
			}

			buf[0][cidx++]  = (byte)cmyk[0];
			buf[1][midx++]  = (byte)cmyk[1];
			buf[2][yidx++]  = (byte)cmyk[2];
			buf[3][kidx++]  = (byte)cmyk[3];
		}
	}

	/**
	 * Touches only the bits in mask, so neighbouring samples in the same byte survive; with bpp
	 * above 1 all bits of the sample are set or cleared together.
	 */
	private static void setSample(byte buf[],int bidx,int mask,boolean on) {
		if (on) {
			buf[bidx] |= mask;
		} else {
			buf[bidx] &= ~mask;
		}
	}

    /**
     * Gives the caller a chance to release the source once its pixels are copied; the returned
     * Bitmap becomes createBitmap's fallback result.
     */
    public interface Recycler {

        public Bitmap recycle(Bitmap bmp);
    }
}
