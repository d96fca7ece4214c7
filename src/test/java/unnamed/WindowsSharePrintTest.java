package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Print to a Windows shared queue: a saved shared-queue printer (host by NetBIOS name, last seen
 * at 127.0.0.1) comes back from its record, the host's name is confirmed by a NetBIOS node status
 * answer on 127.0.0.1:137, and the job the PCL XL driver makes (the printer language the spooler
 * reports) goes through the Windows spooler protocol over SMB to the Samba stand-in, whose
 * printer share prints it. A user name and password given to the printer (as PrinterAdder gives
 * them) are kept encrypted in its record and log on to the host; a wrong password fails the job
 * with the credentials status (-6). smbd needs real root: run it without a user namespace
 * (unshare -n, not unshare -rn).
 */
@RunWith(FontTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WindowsSharePrintTest {

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    @Test
    public void jobReachesTheSharedQueue() throws Exception {
        try (SambaSpooler spooler = new SambaSpooler("officeprinter", "PCLXL");
                Closeable netbios = LoopbackPrinter.answer(137, WindowsSharePrintTest::nodeStatus)) {
            print(restore(null));
            byte[] data = spooler.awaitJob(20000);
            assertNotNull("the shared queue printed the job", data);
            String text = new String(data, StandardCharsets.ISO_8859_1);
            assertTrue(text.substring(0, Math.min(200, text.length())), text.contains(") HP-PCL XL;"));
        }
    }

    /**
     * As the preview of a job for the share starts: its document loader waits for the printer's
     * caps while the preview asks for the printer's status and caps; the job then prints.
     */
    @Test
    public void jobAfterThePreviewsRefreshReachesTheShare() throws Exception {
        try (SambaSpooler spooler = new SambaSpooler("officeprinter", "PCLXL");
                Closeable netbios = LoopbackPrinter.answer(137, WindowsSharePrintTest::nodeStatus)) {
            PrinterSession share = new PrinterSession(PrinterFactory.createDriver(restore(null), "en"));
            Thread loader = new Thread(share::waitForRefresh);
            loader.start();
            share.updateStatusAndCaps();
            loader.join();
            for (long end = System.currentTimeMillis() + 20000; share.isBusy() && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
            }
            assertNotNull("the job was queued", BasePrintApp.createJob(SourceFactory.createSource(RuntimeEnvironment.getApplication(),
                    new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(TestFiles.jpeg("photo.jpg")))),
                    share.getConnection(), share.createJobSettings(false)));
            byte[] data = spooler.awaitJob(20000);
            assertNotNull("the shared queue printed the job", data);
            assertTrue(new String(data, StandardCharsets.ISO_8859_1).contains(") HP-PCL XL;"));
        }
    }

    @Test
    public void wrongPasswordFailsTheJobWithTheCredentialsStatus() throws Exception {
        try (SambaSpooler spooler = new SambaSpooler("officeprinter", "PCLXL", "root", "Pr1nt-Secret");
                Closeable netbios = LoopbackPrinter.answer(137, WindowsSharePrintTest::nodeStatus)) {
            QueuedJob job = print(restore("wrong"));
            for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end
                    && job.getStatus() != PrintJobStatus.FAILED && job.getStatus() != PrintJobStatus.COMPLETE; ) {
                Thread.sleep(50);
            }
            assertEquals(PrintJobStatus.FAILED, job.getStatus());
            assertEquals("the credentials status", -6, job.getSpec().getCapabilities().getCode());
        }
    }

    /** Queues a photo for the printer, as a share to the app does. */
    private static QueuedJob print(SharedPort printer) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        PrinterSession session = new PrinterSession(PrinterFactory.createDriver(printer, "en"));
        File jpeg = TestFiles.jpeg("photo.jpg");
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(jpeg));
        PrintSource source = SourceFactory.createSource(context, intent);
        assertNotNull("a source for the photo", source);
        QueuedJob job = BasePrintApp.createJob(source, session.getConnection(), session.createJobSettings(false));
        assertNotNull("the job was queued", job);
        return job;
    }

    /**
     * The printer \\PCHOST\officeprinter as the printer store keeps it (record version 4), given
     * root's password (if not null) as PrinterAdder gives credentials: user, domain, password.
     */
    private static SharedPort restore(String password) throws IOException {
        RuntimeEnvironment.getApplication();   // the app starts: its store and its cipher keys are set
        SharedPort saved = new SharedPort();
        saved.address = "\\\\PCHOST\\officeprinter";
        saved.friendlyName = "officeprinter";
        saved.defaultName = "officeprinter";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataWriter out = new DataWriter(bytes);
        PersistenceHelper.writeTagVersion(1380991817, 4, out);
        saved.writeState(out);
        new RemoteEndpoint(raw("PCHOST", 0x20), "127.0.0.1").writeTo(out);
        out.writeBoolean(false);
        out.writeBoolean(false);
        out.flush();
        SharedPort printer = new SharedPort();
        printer.visitText(new DataReader(new ByteArrayInputStream(bytes.toByteArray())));
        if (password != null) {
            EncryptedValueHolder credentials = new EncryptedValueHolder();
            credentials.setAll("root", "PCHOST", password, credentials.getContext());
            credentials.hasTertiary = true;
            printer.setOptions(credentials);
        }
        // kept and given back by the app's store (PersistenceHelper with the app's persister), as after a restart
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        PersistenceHelper.writePersistable(printer, new DataWriter(stored));
        if (password != null) {
            assertFalse("the record holds no plain password",
                    new String(stored.toByteArray(), StandardCharsets.ISO_8859_1).contains(password));
        }
        Object back = PersistenceHelper.readPersistable(new DataReader(new ByteArrayInputStream(stored.toByteArray())));
        assertNotNull("the store restores the printer", back);
        return (SharedPort) back;
    }

    private static byte[] raw(String name, int type) {
        byte[] raw = Arrays.copyOf((name + "               ").getBytes(StandardCharsets.US_ASCII), 16);
        raw[15] = (byte) type;
        return raw;
    }

    /** A node status answer naming this machine PCHOST<20>. */
    private static byte[] nodeStatus(byte[] request) {
        ByteBuffer out = ByteBuffer.allocate(512);
        out.put(request, 0, 2);
        out.putShort((short) 0x8400);
        out.putShort((short) 0).putShort((short) 1).putShort((short) 0).putShort((short) 0);
        out.put(request, 12, 34);
        out.putShort((short) 0x21).putShort((short) 1).putInt(0);
        out.putShort((short) (1 + 18 + 6 + 40));
        out.put((byte) 1).put(raw("PCHOST", 0x20), 0, 16).putShort((short) 0x0400);
        out.put(new byte[] {2, 0, 0, 0, 0, 1}).put(new byte[40]);
        return Arrays.copyOf(out.array(), out.position());
    }
}
