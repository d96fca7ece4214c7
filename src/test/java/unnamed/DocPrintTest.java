package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * A binary Word (.doc) page holds its paragraphs in place: FileConverter.convert as OfficePrintThread calls it
 * (mode 1), each text drawn on the GraphicsOutput recorded with its page and the point it starts at (twips).
 */
@RunWith(FontTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DocPrintTest {

    /** What the last pass printed: "page:(x,y)points:text" per text drawn. */
    private final List<String> drawn = new ArrayList<>();
    private final StringBuilder comments = new StringBuilder();
    private int pages;

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        RuntimeEnvironment.getApplication();
    }

    private void convert(File file) {
        // Font look-ups, widths and the suppress flag go to the app's printer output; drawing calls are only recorded.
        PrintJobOutput metrics = new PrintJobOutput(null, null);
        int[] point = new int[3];
        GraphicsOutput recorder = (GraphicsOutput) Proxy.newProxyInstance(GraphicsOutput.class.getClassLoader(),
                new Class[] {GraphicsOutput.class}, (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("docStart")) {
                        // The layout counts the pages in a first pass; only the last pass is printed.
                        pages = 0;
                        drawn.clear();
                    } else if (name.equals("suppress")) {
                        point[2] = (Boolean) args[0] ? 1 : 0;
                    } else if (name.equals("pageStart") && point[2] == 0) {
                        pages++;
                    } else if (name.equals("moveTo")) {
                        point[0] = (Integer) args[0];
                        point[1] = (Integer) args[1];
                    } else if (name.equals("textOut")) {
                        drawn.add(pages + ":(" + point[0] + "," + point[1] + ")" + ((FontStyle2) args[1]).getFontSize()
                                + (((FontStyle2) args[1]).isStrikethrough() ? " struck" : "") + ":" + args[0]);
                    } else if (name.equals("comment")) {
                        comments.append(args[0]).append('\n');
                    }
                    if (method.getReturnType() == void.class && !name.equals("suppress")) {
                        return null;
                    }
                    try {
                        return method.invoke(metrics, args);
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
        FileConverter.convert(file.getPath(), null, recorder, null, 1);
    }

    /** The baseline of the text, which must be drawn on page 1 starting at x. */
    private int lineOf(String text, int x) {
        for (String d : drawn) {
            if (d.endsWith(":" + text)) {
                assertTrue(drawn.toString(), d.startsWith("1:(" + x + ","));
                return Integer.parseInt(d.substring(d.indexOf(',') + 1, d.indexOf(')')));
            }
        }
        throw new AssertionError("\"" + text + "\" is not drawn: " + drawn + comments);
    }

    @Test
    public void paragraphsStandOnePerLineFromTheMargin() throws Exception {
        convert(wordDocument("letter.doc", false, "Dear reader,", "the binary Word text is here."));
        assertEquals(drawn.toString() + comments, 1, pages);
        assertEquals(drawn.toString(), 2, drawn.size());
        // No section properties: Letter paper, margins 1800 left and 1440 top; each paragraph on its own line, below
        // the last; the first one in the default 10 pt, the second one indented by its 720 left indent, in its 12 pt.
        int first = lineOf("Dear reader,", 1800);
        int second = lineOf("the binary Word text is here.", 1800 + 720);
        assertTrue(drawn.toString(), first > 1440 && first < 1440 + 600 && second > first && second < first + 600);
        assertTrue(drawn.toString(), drawn.contains("1:(1800," + first + ")10.0:Dear reader,"));
        assertTrue(drawn.toString(), drawn.contains("1:(2520," + second + ")12.0:the binary Word text is here."));
    }

    @Test
    public void tableCellsStandSideBySide() throws Exception {
        convert(wordDocument("prices.doc", false, "Prices", "A1\u0007", "B1\u0007", "C1\u0007", "\u0007", "A2\u0007", "B2\u0007", "C2\u0007",
                "\u0007", "A3\u0007", "B3\u0007", "C3\u0007", "\u0007", "After"));
        // The paragraphs after the first share one character format, so a character run goes on across them, as
        // LibreOffice writes it. Each row's cells on one line in columns of 2880 twips from the margin (1800); each row
        // below the last.
        java.util.Map<String, int[]> at = new java.util.HashMap<>();
        for (String d : drawn) {
            at.put(d.substring(d.lastIndexOf(':') + 1), new int[] {Integer.parseInt(d.substring(3, d.indexOf(','))),
                Integer.parseInt(d.substring(d.indexOf(',') + 1, d.indexOf(')')))});
        }
        for (int r = 1; r <= 3; r++) {
            int[] a = at.get("A" + r);
            int[] b = at.get("B" + r);
            int[] c = at.get("C" + r);
            assertTrue(drawn.toString(), a != null && b != null && c != null && a[1] == b[1] && b[1] == c[1]
                    && a[0] < 1800 + 2880 && b[0] >= 1800 + 2880 && b[0] < 1800 + 5760 && c[0] >= 1800 + 5760 && c[0] < 1800 + 8640);
            assertTrue(drawn.toString(), a[1] > (r == 1 ? at.get("Prices") : at.get("A" + (r - 1)))[1]);
        }
    }

    @Test
    public void negativeBottomMarginIsItsSize() throws Exception {
        // sprmSDyaBottom -1440: a 1440 bottom margin that the footer does not move.
        convert(wordDocument("fixed.doc", false, new byte[] {4, 0, 0x24, (byte) 0x90, 0x60, (byte) 0xFA}, "Dear reader,", "the binary Word text is here."));
        assertEquals(drawn.toString() + comments, 1, pages);
        assertTrue(drawn.toString(), lineOf("the binary Word text is here.", 1800 + 720) > lineOf("Dear reader,", 1800));
    }

    @Test
    public void struckTextIsStruckThroughInItsOwnCase() throws Exception {
        // The runs' CHPX adds sprmCFStrike on: the text is struck through, not set in capitals.
        convert(wordDocument("struck.doc", false, null, new byte[] {7, 0x43, 0x4A, 24, 0, 0x37, 0x08, 1}, "Dear reader,", "struck text"));
        int line = lineOf("struck text", 1800 + 720);
        assertTrue(drawn.toString(), drawn.contains("1:(2520," + line + ")12.0 struck:struck text"));
    }

    @Test
    public void doubleStruckTextIsStruckThrough() throws Exception {
        // The runs' CHPX adds sprmCFDStrike on.
        convert(wordDocument("double.doc", false, null, new byte[] {7, 0x43, 0x4A, 24, 0, 0x53, 0x2A, 1}, "Dear reader,", "struck twice"));
        int line = lineOf("struck twice", 1800 + 720);
        assertTrue(drawn.toString(), drawn.contains("1:(2520," + line + ")12.0 struck:struck twice"));
    }

    @Test
    public void encryptedDocumentIsRefused() throws Exception {
        convert(wordDocument("secret.doc", true, "Hidden"));
        assertTrue(comments.toString(), comments.toString().contains("Conversion failed: File is RC4 encrypted"));
        assertTrue("nothing printed: " + drawn, pages == 0 && drawn.isEmpty());
    }

    /**
     * A Word 97 .doc holding what the app's reader reads (POI cannot write a new .doc): in WordDocument the FIB, the
     * text (8-bit), a CHPX page and a PAPX page with a run and a paragraph per paragraph (after the first: 12 pt, a
     * 720 left indent); in 1Table an empty style sheet, the two bin tables, one font, one section (no SEPX) and the
     * piece table. Encrypted: fEncrypted set and the EncryptedSummary stream Word then writes. A paragraph ending in
     * a cell mark (7) is a table cell (sprmPFInTable); a lone cell mark ends a row (sprmPFInTable, sprmPFTtp and
     * sprmTDefTable: three cells of 2880 twips).
     */
    private static File wordDocument(String name, boolean encrypted, String... paragraphs) throws Exception {
        return wordDocument(name, encrypted, null, paragraphs);
    }

    /** As above, with the section's SEPX (its size, then its sprms) when given. */
    private static File wordDocument(String name, boolean encrypted, byte[] sepx, String... paragraphs) throws Exception {
        return wordDocument(name, encrypted, sepx, null, paragraphs);
    }

    /** As above, with the runs' CHPX (its size, then its sprms) in place of sprmCHps 24 when given. */
    private static File wordDocument(String name, boolean encrypted, byte[] sepx, byte[] chpx, String... paragraphs) throws Exception {
        StringBuilder marked = new StringBuilder();
        for (String paragraph : paragraphs) {
            marked.append(paragraph).append(paragraph.endsWith("\u0007") ? "" : "\r");
        }
        String text = marked.toString();
        ByteBuffer main = ByteBuffer.allocate(0xA00).order(ByteOrder.LITTLE_ENDIAN);
        main.putShort(0, (short) 0xA5EC).putShort(2, (short) 0xC1).putShort(0x0A, (short) (encrypted ? 0x0300 : 0x0200));
        main.putInt(0x4C, text.length()).putShort(0x98, (short) 0x5D);
        main.position(0x400);
        main.put(text.getBytes(StandardCharsets.ISO_8859_1));
        int n = paragraphs.length;
        for (int i = 0, fc = 0x400; i <= n; i++) {
            main.putInt(0x600 + 4 * i, fc).putInt(0x800 + 4 * i, fc);
            if (i > 0 && i < n) {
                int papx = paragraphs[i].equals("\u0007") ? 0xC0 : paragraphs[i].endsWith("\u0007") ? 0xF0 : 0xF8;
                main.put(0x600 + (n + 1) * 4 + i, (byte) 0xF8).put(0x800 + (n + 1) * 4 + i * 13, (byte) papx);
            }
            fc += i < n ? paragraphs[i].length() + (paragraphs[i].endsWith("\u0007") ? 0 : 1) : 0;
        }
        main.position(0x7F0);
        main.put(chpx != null ? chpx : new byte[] {4, 0x43, 0x4A, 24, 0}).put(0x7FF, (byte) n); // sprmCHps 24
        main.position(0x9F0);
        main.put(new byte[] {0, 3, 0, 0, 0x0F, (byte) 0x84, (byte) 0xD0, 2}).put(0x9FF, (byte) n); // istd 0, sprmPDxaLeft80 720
        main.position(0x9E0);
        main.put(new byte[] {3, 0, 0, 0x16, 0x24, 1}); // sprmPFInTable
        main.position(0x980);
        main.put(new byte[] {41, 0, 0, 0x16, 0x24, 1, 0x17, 0x24, 1, 0x08, (byte) 0xD6, 70, 0, 3}); // sprmPFTtp, sprmTDefTable
        for (int x = 0; x <= 3 * 2880; x += 2880) {
            main.putShort((short) x);
        }
        // 1Table, each part's offset and length in the FIB: STSH, PlcfBteChpx, PlcfBtePapx, SttbfFfn, PlcfSed, Clx.
        ByteBuffer table = ByteBuffer.allocate(0x200).order(ByteOrder.LITTLE_ENDIAN);
        main.putInt(0xA2, 0).putInt(0xA6, 20).putInt(0xFA, 20).putInt(0xFE, 12).putInt(0x102, 32).putInt(0x106, 12);
        table.putShort((short) 18).position(20);
        table.putInt(0x400).putInt(0x400 + text.length()).putInt(3).putInt(0x400).putInt(0x400 + text.length()).putInt(4);
        main.putInt(0x112, 44).putInt(0x116, 56);
        table.putInt(1).put((byte) 51).position(88);
        table.put("Arial".getBytes(StandardCharsets.UTF_16LE)).position(100);
        main.putInt(0xCA, 100).putInt(0xCE, 20);
        table.putInt(0).putInt(text.length()).putShort((short) 0).putInt(sepx == null ? -1 : 0x5C0).putShort((short) 0).putInt(0);
        if (sepx != null) {
            main.position(0x5C0);
            main.put(sepx);
        }
        main.putInt(0x1A2, 120).putInt(0x1A6, 21);
        table.put((byte) 2).putInt(16).putInt(0).putInt(text.length()).putShort((short) 0).putInt(0x40000800).putShort((short) 0);
        File doc = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (POIFSFileSystem fs = new POIFSFileSystem(); FileOutputStream out = new FileOutputStream(doc)) {
            fs.createDocument(new ByteArrayInputStream(main.array()), "WordDocument");
            fs.createDocument(new ByteArrayInputStream(table.array()), "1Table");
            if (encrypted) {
                fs.createDocument(new ByteArrayInputStream(new byte[16]), "EncryptedSummary");
            }
            fs.writeFilesystem(out);
        }
        return doc;
    }
}
