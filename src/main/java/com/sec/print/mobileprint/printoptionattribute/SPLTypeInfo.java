/*
 * Settings object whose values are fixed at construction and only read back. Strings may be null
 * and the version is not checked, so a reader must handle both.
 */
package com.sec.print.mobileprint.printoptionattribute;

/**
 * SPL output settings: colour profile file, SPL version, compression and platform names.
 */
public class SPLTypeInfo implements IPDLTypeInfo {
    private String colorProfilePath;
    /**
     * A plain int with no range enforced here.
     */
    private int version;
    private String compression;
    private String platform;

    public SPLTypeInfo(String colorProfilePath, int version, String compression, String platform) {
        this.colorProfilePath = colorProfilePath;
        this.version = version;
        this.compression = compression;
        this.platform = platform;
    }

    public String getColorProfilePath() {
        return colorProfilePath;
    }

    public int getVersion() {
        return version;
    }

    public String getCompression() {
        return compression;
    }

    public String getPlatform() {
        return platform;
    }
}
