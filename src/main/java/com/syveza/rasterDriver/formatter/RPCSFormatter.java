/*
 * Converts page images to printer data through a native converter addressed by a long handle.
 * startJob copies the support data files to the temporary directory and creates and opens the
 * handle. The first startPage sets the job options and starts the job, and every page then sets
 * its paper code. sendPage passes each rendered page file to the converter, and the converter
 * returns bytes through write. endJob tears the handle down in reverse order.
 */
package com.syveza.rasterDriver.formatter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.HashMap;

import unnamed.AbstractFontPrinter;
import unnamed.BrandingLoader;
import unnamed.ImagePrinter;
import unnamed.JobSettings;
import unnamed.LibraryId;
import unnamed.ApplicationLog;
import unnamed.PageGeometry;
import unnamed.DriverPrintJob;
import unnamed.TempFiles;

public class RPCSFormatter extends ImagePrinter {
    /**
     * Static, so it is shared by every instance: the resource copy is attempted once per class
     * load, whatever copyResource returns.
     */
    private static boolean ditherFilesCopied;
    private static final HashMap paperSizes;
    private final int printMode;
    private long converterHandle;
    private boolean jobStarted;

    static {
        // A load failure here is not caught, so class initialisation fails.
        System.loadLibrary(BrandingLoader.getLibraryName(LibraryId.LIBPDLCONVJNI));
        paperSizes=new HashMap();
        addPaper(9,0);
        addPaper(11,1);
        addPaper(8,2);
        addPaper(12,3);
        addPaper(13,4);
        addPaper(6,5);
        addPaper(1,6);
        addPaper(4,7);
        addPaper(5,8);
    }

    public RPCSFormatter(int mode) {
        printMode=mode;
    }

    private static void addPaper(int mediaType,int paperCode) {
        paperSizes.put(new Integer(mediaType), new Integer(paperCode));
    }

    protected final Collection getPaperIdCollection() {
        return paperSizes.keySet();
    }

    @Override
    public void startJob(DriverPrintJob job) {
        super.startJob(job); 
        final String directory = TempFiles.getTempDirectory();
        if (!ditherFilesCopied) {
            // fileNames and sourceNames are matched by index: each bundled resource is written
            // under its subdirectory of the temporary directory.
            String[] fileNames = new String[]{"crdither.dat","crcolorprofile.dat"};
            String[] sourceNames = new String[]{"dither/crdither.dat","colorprofile/crcolorprofile.dat"};
            for (int i=0; i!=fileNames.length; i++) {
                String fileName = fileNames[i];
                String sourceName = sourceNames[i];
                copyResource(fileName,directory+"/"+sourceName);
            }
            ditherFilesCopied = true;
        }
        // The handle has to be created before the destination is opened and the inner handle is
        // created; endJob undoes these steps in reverse order.
        converterHandle =  CreatePDLConverterHandle(printMode,directory,AbstractFontPrinter.fontPath, BrandingLoader.getLibraryName(LibraryId.LIBPDLCONV));
        OpenDestination(converterHandle);
        CreateHandle(converterHandle);
        jobStarted =false;
    }

    /**
     * Returns true only when the resource exists and all of it was written. A missing resource
     * returns false without logging, and I/O errors are logged and also give false.
     */
    private boolean copyResource(String targetFileName, String destFilePath) {
        boolean b=false;
        InputStream fis=null;
        OutputStream fos=null;
        try {
            fis = getClass().getResourceAsStream("/com/syveza/rasterDriver/formatter/"+targetFileName);
            if (fis!=null) {
                File temp=new File(destFilePath);
                File tempParent=temp.getParentFile();
                // Missing parent directories are created so the FileOutputStream can open the
                // nested destination path.
                if (!tempParent.exists()) {
                    tempParent.mkdirs();
                }
                fos=new FileOutputStream(destFilePath);
                byte[] buffer=new byte[1024];
                int bytesRead=fis.read(buffer);
                // read returns -1 at the end of the stream, which ends the loop.
                while(bytesRead>0) {
                    fos.write(buffer,0,bytesRead);
                    bytesRead=fis.read(buffer);
                }
                fos.flush();
                b=true;
            }
        } catch (FileNotFoundException e) {
            ApplicationLog.logThrowable(e);
        } catch (IOException e) {
            ApplicationLog.logThrowable(e);
        } finally {
            if (fis!=null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    ApplicationLog.logThrowable(e);
                }
            }
            if (fos!=null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    ApplicationLog.logThrowable(e);
                }
            }
        }
        return b;
    }


    @Override
    public void endJob() {
        // EndJob is called only if the first startPage began a job, but the handles are always
        // released.
        if (jobStarted) {
            EndJob(converterHandle);
            jobStarted=false;
        }
        DeleteHandle(converterHandle);
        CloseDestination(converterHandle);
        DeletePDLConverterHandle(converterHandle);
        super.endJob();
    }

    /**
     * Every margin and device offset is zero and borderless output is off, so the image is placed
     * with no adjustment.
     */
    @Override
    protected final int getLeftMargin() {
        return 0;
    }

    @Override
    protected final int getRightMargin() {
        return 0;
    }

    @Override
    protected final int getTopMargin() {
        return 0;
    }

    @Override
    protected final int getBottomMargin() {
        return 0;
    }

    @Override
    protected final int getDeviceOffsetY() {
        return 0;
    }

    @Override
    protected final int getDeviceOffsetX() {
        return 0;
    }

    @Override
    protected final boolean isBorderless() {
        return false;
    }

    @Override
    public final boolean sendPage(int pageCount) {
        // Errors are logged and reported by returning false.
        try {
            GetDeviceCaps(converterHandle);
            final String bandFile= TempFiles.getPath(pageCount);
            // A missing page file is logged and reported as false without calling the converter.
            if (!new File(bandFile).exists()) {
                ApplicationLog.logWarning("RPCS page image missing");
                return false;
            }
            PrintPageImage(converterHandle, bandFile);
        } catch (Throwable e) {
            ApplicationLog.logThrowable(e);
            return false;
        }
        return true;
    }


    @Override
    public final void startPage(PageGeometry pageLayout2) throws IOException {
        super.startPage(pageLayout2);
        if (!jobStarted) {
            // The job's duplex setting, not a page count.
            final int duplexSetting = currentJob.getSettings().getDuplexMode();
            // Example: a print width of 500 and a height of 700 make this true, so duplex setting
            // 1 gives duplexMode 1 and setting 2 gives 2.
            final boolean landscape=pageLayout2.getPrintWidth()<pageLayout2.getPrintHeight();
            int duplexMode=0;
            // Duplex settings 1 and 2 pick duplexMode by orientation, with the choice swapped between
            // them; any other setting leaves 0.
            switch (duplexSetting) {
                case 1:
                    duplexMode= landscape?1:2;
                    break;
                case 2:
                    duplexMode =landscape?2:1;
                    break;
            }
            // 4 only in mode 0 with job media type 2; every other case gives 1.
            final int copies = printMode==0&&currentJob.getSettings().getMediaType()==2?4:1;
            // Collated jobs pass a count of 1, for example 3 uncollated copies pass 3.
            // supportsMedia refuses collated jobs.
            final int copyCount = currentJob.getSettings().isCollated()?1:currentJob.getSettings().getCopyCount();
            // This is 0 only when the duplex setting is 0.
            int sidesOption = duplexSetting ==0?0:1;
            // The values go in this order: 0, copies, copyCount, sidesOption, duplexMode.
            setJobInfo(converterHandle,0,copies,copyCount,sidesOption,duplexMode);
            StartJob(converterHandle);
            // Set after StartJob so that later pages skip the job setup and only set their paper
            // code.
            jobStarted = true;
        }
        // Each page looks up its own media type, so the paper code can change between pages of one
        // job.
        Integer paperSizeInt = (Integer) paperSizes.get(new Integer(pageLayout2.getMediaType()));
        int paperSize =paperSizeInt!=null?paperSizeInt.intValue():((Integer) paperSizes.get(new Integer(0))).intValue();
        SetPageInformation(converterHandle, 1, paperSize, 0, 1);
    }


    private native int setJobInfo(long converterHandle,int copies, int colorMode, int copyCount, int flip1, int flip2);

    private native long CreatePDLConverterHandle(int version, String driverPath, String rpPath, String libraryName);

    private native int OpenDestination(long converterHandle);

    private native int DeletePDLConverterHandle(long converterHandle);

    private native int CloseDestination(long converterHandle);

    private native int StartJob(long converterHandle);

    private native int EndJob(long converterHandle);

    private native int DeleteHandle(long converterHandle);

    private native int CreateHandle(long converterHandle);

    private native int SetPageInformation(long converterHandle, int pageSet, int pageNo, int pageSetDir, int bindingEdge);

    private native int PrintPageImage(long converterHandle, String fileName);

    private native int GetDeviceCaps(long converterHandle);

    @Override
    public final boolean isDirectPrint() {
        return false;
    }

    // Called from the native converter to send printer data.
    private int write(byte[] buffer, int length) {
        try {
            printStream.writeBytes(buffer, length);
        } catch (IOException e) {
            ApplicationLog.logThrowable(e);
            ApplicationLog.logWarning("RPCS write failure");
            return 0;
        }
        return 1;
    }

    @Override
    public final boolean supportsMedia(JobSettings settings) {
        // Only uncollated jobs are accepted.
        return !settings.isCollated();        
    }


    @Override
    public final boolean isInterruptible() {
        return true;
    }
}
