/*
 * Serves a print host over HTTP on a free loopback port: the device description names the control
 * path, the control handler answers each SOAP action from fields fixed at construction, and job
 * bytes are gathered between CreateJob and EndJob. CreateJob starts a fresh upload buffer, the
 * upload path appends to it, and EndJob takes its bytes, answers their CRC32 and queues them for
 * awaitJob, so a job's calls must come in that order. The buffer is shared across handlers under
 * the host's own lock.
 */
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

/**
 * Stand-in for a print-by-PC host (the PC program that shares its printers with the app): an HTTP
 * server on 127.0.0.1 that serves a device description at /description.xml, answers the print
 * service's SOAP actions at /control (see RemotePrinter and RemotePrintJob) for one printer, and
 * records the bytes each job uploads to /upload/1; awaitJob hands them over once the job ended.
 */
final class PrintByPcHost implements Closeable {
    /**
     * Used both as the described service type and as the namespace of every SOAP response element.
     */
    static final String SERVICE_TYPE = "urn:print-by-pc:service:Print:1";

    private final HttpServer server;
    private final String hostName;
    private final String printerName;
    private final String deviceId;
    /**
     * Returned by GetCapabilityCodes one Code element each, in the order given to the constructor.
     */
    private final int[] capabilityCodes;
    /**
     * Holds up to four ended jobs; offer does not block, so a job ending while four wait untaken
     * is not queued.
     */
    private final BlockingQueue<byte[]> jobs = new ArrayBlockingQueue<>(4);
    private ByteArrayOutputStream upload = new ByteArrayOutputStream();
    /**
     * Written on the server's handler thread and read by the test's thread, hence volatile; holds
     * the raw body of the last StartJob request.
     */
    volatile String startArgs;

    PrintByPcHost(String hostName, String printerName, String deviceId, int... capabilityCodes) throws IOException {
        this.hostName = hostName;
        this.printerName = printerName;
        this.deviceId = deviceId;
        this.capabilityCodes = capabilityCodes;
        // Port 0 lets the system pick a free port, which getPort then reads back from the bound
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/description.xml", exchange -> reply(exchange, description()));
        server.createContext("/control", this::control);
        server.createContext("/upload/", exchange -> {
            byte[] data = readAll(exchange.getRequestBody());
            // Same lock as CreateJob's swap and EndJob's read, so bytes go into the buffer of the
            // job they belong to.
            synchronized (this) {
                upload.write(data);
            }
            reply(exchange, "");
        });
        server.start();
    }

    int getPort() {
        return server.getAddress().getPort();
    }

    String description() {
        return "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device>"
                + "<friendlyName>" + hostName + "</friendlyName><serviceList><service>"
                + "<serviceType>" + SERVICE_TYPE + "</serviceType><controlURL>/control</controlURL>"
                + "</service></serviceList></device></root>";
    }

    /** The bytes of the next job that ended, or null after timeoutMs. */
    byte[] awaitJob(long timeoutMs) throws InterruptedException {
        return jobs.poll(timeoutMs, TimeUnit.MILLISECONDS);
    }

    private void control(HttpExchange exchange) throws IOException {
        String request = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        // Quotes are stripped and only the text after '#' is kept:
        // "urn:print-by-pc:service:Print:1#StartJob" gives StartJob; without '#', indexOf gives -1
        // and the whole value stays.
        String action = exchange.getRequestHeaders().getFirst("SOAPAction").replace("\"", "");
        action = action.substring(action.indexOf('#') + 1);
        StringBuilder out = new StringBuilder();
        switch (action) {
            case "GetPrinterName":
                out.append(element("Name", hostName)).append(element("Printer", printerName));
                break;
            case "GetPrinterStatus":
                // Found is 1 only when the request's PrinterName text equals printerName exactly.
                boolean found = printerName.equals(arg(request, "PrinterName"));
                out.append(element("Found", found ? "1" : "0")).append(element("Authorized", "1"))
                        .append(element("JobActive", "0")).append(element("Error", "0"))
                        .append(element("Status", "0")).append(element("DeviceId", deviceId));
                break;
            case "GetCapabilityCodes":
                for (int code : capabilityCodes) {
                    out.append(element("Code", Integer.toString(code)));
                }
                break;
            case "CreateJob":
                synchronized (this) {
                    // A new buffer per job, so bytes of an earlier job never reach the next one.
                    upload = new ByteArrayOutputStream();
                }
                out.append(element("JobId", "1")).append(element("UploadURL", "/upload/1"));
                break;
            case "StartJob":
                startArgs = request;
                out.append(element("Started", "1"));
                break;
            case "GetCapabilities":
                out.append(element("Color", "1")).append(element("Duplex", "1"));
                break;
            case "GetPaperSizes":
                out.append(element("PaperSize", "1")).append(element("PaperSize", "9"));
                break;
            case "EndJob":
                byte[] data;
                synchronized (this) {
                    data = upload.toByteArray();
                }
                CRC32 crc = new CRC32();
                crc.update(data);
                // The checksum covers every byte uploaded since CreateJob; with no upload the data
                // is empty and the CRC32 is 0.
                out.append(element("Checksum", Long.toString(crc.getValue())));
                jobs.offer(data);
                break;
            default:
                // An unknown action gets status 500 with no body and no envelope.
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
        }
        reply(exchange, "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<s:Body><u:" + action + "Response xmlns:u=\"" + SERVICE_TYPE + "\">" + out + "</u:" + action
                + "Response></s:Body></s:Envelope>");
    }

    private static String element(String name, String value) {
        return "<" + name + ">" + value + "</" + name + ">";
    }

    private static String arg(String request, String name) {
        // Finds the first element of that name whose text has no '<': "<PrinterName>Office
        // Printer</PrinterName>" gives "Office Printer"; absent, null.
        Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(request);
        return m.find() ? m.group(1) : null;
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=\"utf-8\"");
        // For HttpServer, -1 means no body while 0 would mean chunked, so an empty body is sent as
        // -1 and nothing is written.
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads until end of stream in 8 KB chunks, so the whole request body is consumed before
        // answering.
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Override
    public void close() {
        // A delay of 0 stops the server without waiting for exchanges still in progress.
        server.stop(0);
    }
}
