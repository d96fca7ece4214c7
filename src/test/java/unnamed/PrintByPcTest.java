package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Print by PC: a saved print-by-PC printer comes back from its record, the job is queued with
 * BasePrintApp.createJob, and, since the host takes PDF and JPEG documents as they are (capability
 * codes 1 and 2; 19, PCL XL, gives the job its driver), the photo itself reaches the host stand-in
 * PrintByPcHost over its upload URL, named for the host and checksum checked.
 */
@RunWith(FontTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PrintByPcTest {

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    @Test
    public void jobReachesThePcHost() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (PrintByPcHost host = new PrintByPcHost("PCHOST", "Office Printer",
                "MFG:Hewlett-Packard;CMD:PJL,PCLXL;MDL:LaserJet Test 400;CLS:PRINTER;", 1, 2, 19)) {
            PrinterSession session = new PrinterSession(PrinterFactory.createDriver(restore(host), "en"));
            File jpeg = TestFiles.jpeg("photo.jpg");
            Intent intent = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                    .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(jpeg));
            PrintSource source = SourceFactory.createSource(context, intent);
            assertNotNull("a source for the photo", source);
            // The preview hands on the pages to print (all of them here) once it has rendered them.
            JobSettings settings = session.createJobSettings(false);
            settings.setSettingValue(PageRangeSet.createDefault());
            assertNotNull("the job was queued", BasePrintApp.createJob(source, session.getConnection(), settings));
            byte[] data = host.awaitJob(20000);
            assertNotNull("the host received the job", data);
            assertArrayEquals("the photo's bytes", Files.readAllBytes(jpeg.toPath()), data);
            assertTrue(host.startArgs, host.startArgs.contains("<DocumentName>photo.jpg</DocumentName>"));
        }
    }

    /** The printer as the printer store keeps it (record version 3), last seen at 127.0.0.1. */
    private static PrintByProxyJob restore(PrintByPcHost host) throws IOException {
        PrintByProxyJob saved = new PrintByProxyJob();
        saved.address = "Office Printer";
        saved.friendlyName = "Office Printer";
        saved.defaultName = "Office Printer";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataWriter out = new DataWriter(bytes);
        PersistenceHelper.writeTagVersion(1346523209, 3, out);
        saved.writeState(out);
        new PrinterInfo().writeTo(out);
        out.writeString("127.0.0.1");
        out.writeString("PCHOST");
        out.writeInt(host.getPort());
        out.writeString("/description.xml");
        out.writeByteArray(host.description().getBytes(StandardCharsets.UTF_8));
        out.writeBoolean(false);
        out.writeString("Office Printer");
        out.writeString("Office Printer");
        out.flush();
        PrintByProxyJob printer = new PrintByProxyJob();
        printer.visitText(new DataReader(new ByteArrayInputStream(bytes.toByteArray())));
        // kept and given back by the app's store (PersistenceHelper with the app's persister), as after a restart
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        PersistenceHelper.writePersistable(printer, new DataWriter(stored));
        Object back = PersistenceHelper.readPersistable(new DataReader(new ByteArrayInputStream(stored.toByteArray())));
        assertNotNull("the store restores the printer", back);
        return (PrintByProxyJob) back;
    }
}
