package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileConverter {
    /**
     * Runs one conversion job on the given file and releases all job state afterwards.
     *
     * @param filename      input file path
     * @param inputStream   caller's stream; it is never read or closed here
     * @param outputStream  conversion target, also notified of recoverable failures
     * @param outputDir     stream receiving the converted output
     * @param mode          1 or 2 selects the processor variant; any other value is rejected
     *
     * The job state is static (the layout's draw target, command buffer, styles), so conversions run one at a time: a
     * print started while the preview, which shares the process, still converts waits for it.
     */
    public static synchronized void convert(String filename, InputStream inputStream,
                               GraphicsOutput outputStream, OutputStream outputDir, int mode) {
        InputStream fileInputStream = inputStream;
        // ownResources is set only after this method opens the file itself, so every cleanup path
        // closes only that stream and never the caller's inputStream.
        boolean ownResources = false;

        try {
            try {
                fileInputStream = new FileInputStream(filename);
                ownResources = true;
            } catch (IOException e) {
                // Shared job state is reset before the open failure is rethrown, so the next job
                // does not inherit it.
                abortJob();
                throw new SeekableDataException(e.toString(), e);
            }

            if (mode == 1) {
                new OfficeFileProcessor(filename, fileInputStream, outputStream, outputDir);
            } else if (mode == 2) {
                new OfficeFileProcessor(filename, outputStream, outputDir);
            } else {
                // Unsupported mode: release the file, then report it as unrecognized
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    // ignore
                }
                // Nulling the reference keeps the later cleanup checks from closing this stream a
                // second time.
                fileInputStream = null;

                System.out.printf("!!! Sniffer type unknown or not found!\n");
                ConversionState.diagnostics = String.format("magic0=0x%x magic1=0x%x\n",
                        new Integer(DimensionConstants.widthLimit),
                        new Integer(DimensionConstants.heightLimit));
                throw new FatalException("Unrecognized file (not FAT or ZIP)");
            }
        } catch (OutOfMemoryError oom) {
            // endJob is tried first, and its failure is only printed, so abortJob (which runs
            // endJob again) and the close still happen before the error is rethrown.
            try {
                endJob();
            } catch (Throwable t) {
                System.out.printf("!!! can't cleanup after memory error\n");
            }
            abortJob();
            if (fileInputStream != null && ownResources) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            throw oom;
        } catch (FatalException fatal) {
            // With continueOnError set, the fatal failure is recorded and reported to outputStream
            // instead of thrown, and execution falls through to the normal cleanup below.
            if (ConversionConfig.continueOnError) {
                ConversionState.failureReason = fatal.getMessage();
                ConversionState.reportFailure(outputStream);
            } else {
                if (fileInputStream != null && ownResources) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        // ignore
                    }
                }
                abortJob();
                throw fatal;
            }
        } catch (Exception e) {
            try {
                endJob();
            } catch (Throwable t) {
                System.out.printf("!!! can't cleanup after unknown error\n");
            }
            if (fileInputStream != null && ownResources) {
                try {
                    fileInputStream.close();
                } catch (IOException ioe) {
                    // ignore
                }
            }
            // On this path only endJob runs, not abortJob's extra resets, before the cause is
            // wrapped and rethrown.
            throw new SeekableDataException(e.toString(), e);
        }

        // Reached on success and after a reported fatal failure; abortJob ends with endJob.
        abortJob();

        if (fileInputStream != null && ownResources) {
            try {
                fileInputStream.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    /**
     * Resets every shared static component so the next job starts clean. The first failing reset
     * skips the rest and is only printed.
     */
    public static void endJob() {
        try {
            TextCursor.reset();
            CommandBuffer.release();
            RunStyle.reset();
            TextRunWriter.release();
            RowImageDecoder.printTimings();
            BlipImage.clearCache();
            FlowLayout.endJob();
            DocxDocument.resetState();
            KeyedCounter.reset();
            ParagraphConverter.reset();
            QrCleaner.clean();
            MetricsStream.closeAll();
            ConversionConfig.clearSharedInstance();
            ModeFlag.resetMode();
            EndNoteTable.resetCounter();
            ConversionState.clear();
        } catch (Throwable t) {
            System.out.printf("!!! Convert.jobEnd(): error cleaning up\n");
        }

        // The memory readings are discarded; only the garbage collection request has an effect.
        Runtime runtime = Runtime.getRuntime();
        System.gc();
        runtime.freeMemory();
        runtime.totalMemory();
    }

    private static void abortJob() {
        ArrayUtils.reset();
        RunStyle.finish();
        MissingGlyphReport.reportMissingGlyphs();
        endJob();
    }
}
