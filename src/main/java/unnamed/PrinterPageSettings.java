/*
 * Page width and height, both 720.0 by default, plus media size and type, stored behind a tag and
 * version header. write always emits version 2; read accepts versions 1 and 2, which differ only
 * in string encoding, and logs then throws IOException for a wrong tag or any other version.
 */
package unnamed;

import java.io.IOException;

public final class PrinterPageSettings
{

    private double pageWidth = 720.0D;


    private double pageHeight = 720.0D;


    private String mediaSize;


    private String mediaType;


    public final void write(DataWriter w)
            throws IOException
    {
        // Must equal the tag that read checks, and the field order here must match readVersion2.
        int tag = 1280262985;
        int version = 2;
        PersistenceHelper.writeTagVersion(tag, version, w);
        w.writeDouble(pageWidth);
        w.writeDouble(pageHeight);
        w.writeStringV2(mediaSize);
        w.writeStringV2(mediaType);
    }


    public final void read(DataReader r)
            throws IOException
    {
        int tag = 1280262985;
        TagVersion tagVersion = PersistenceHelper.readTagVersion(r);
        if (tagVersion.tag != tag) {
            ApplicationLog.warn("Version tag missmatch");
            throw new IOException();
        }
        switch (tagVersion.version) {
        case 1:
            readVersion1(r);
            return;
        case 2:
            readVersion2(r);
            return;
        default:
            break;
        }
        ApplicationLog.warn("Cannot restore version: "
            + (Integer.toString(tag) + "_" + Integer.toString(tagVersion.version)));
        throw new IOException();
    }


    private void readVersion1(DataReader r)
            throws IOException
    {
        pageWidth = r.readDouble();
        pageHeight = r.readDouble();
        mediaSize = r.readStringV1();
        mediaType = r.readStringV1();
    }


    private void readVersion2(DataReader r)
            throws IOException
    {
        pageWidth = r.readDouble();
        pageHeight = r.readDouble();
        mediaSize = r.readStringV2();
        mediaType = r.readStringV2();
    }


    /**
     * Reads no tag header, and a path string sits between the dimensions and the media fields; the
     * media strings use the version 1 encoding.
     */
    protected final String readHeader(DataReader r)
            throws IOException
    {
        pageWidth = r.readDouble();
        pageHeight = r.readDouble();
        String path = r.readString();
        mediaSize = r.readStringV1();
        mediaType = r.readStringV1();
        return path;
    }

}
