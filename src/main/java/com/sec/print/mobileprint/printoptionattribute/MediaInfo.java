/*
 * Print option that stores the paper settings as plain ints. The constructor reduces the two enum
 * arguments to their numbers, so the getters return numbers and not enums. Width, height and
 * margins are stored as given.
 */
package com.sec.print.mobileprint.printoptionattribute;

/**
 * Paper of the job: size, page width and height in 300-dpi pixels, media type and the four
 * margins (left, top, right, bottom).
 */
public class MediaInfo implements IPrintOptionAttribute {
    private int mediaSize;
    private int width;
    private int height;
    private int mediaType;
    private int leftMargin;
    private int topMargin;
    private int rightMargin;
    private int bottomMargin;

    /**
     * A null size or type throws NullPointerException from getValue.
     */
    public MediaInfo(EnumMediaSize mediaSize, int width, int height, EnumMediaType mediaType,
            int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // Only the number is kept, so getMediaSize returns 4 for MEDIA_SIZE_A4.
        this.mediaSize = mediaSize.getValue();
        this.width = width;
        this.height = height;
        this.mediaType = mediaType.getValue();
        // Margins are stored unchanged, with no check against width, height or sign.
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.rightMargin = rightMargin;
        this.bottomMargin = bottomMargin;
    }

    public int getMediaSize() {
        return mediaSize;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    /**
     * Each constant carries the number that MediaInfo stores. The numbers run 0 to 7 in
     * declaration order, but the constructor reads getValue, not ordinal().
     */
    public static enum EnumMediaSize {
        MEDIA_SIZE_LETTER(0),
        MEDIA_SIZE_LEGAL(1),
        MEDIA_SIZE_EXEC(2),
        MEDIA_SIZE_FOLIO(3),
        MEDIA_SIZE_A4(4),
        MEDIA_SIZE_A5(5),
        MEDIA_SIZE_A6(6),
        MEDIA_SIZE_JISB5(7);

        private int mValue;

        EnumMediaSize(int value) {
          this.mValue = value;
        }

        final public int getValue() { return mValue; }
    }

    /**
     * A plain type stores 0 and a photo type stores 1.
     */
    public static enum EnumMediaType {
        MEDIA_TYPE_PLAIN(0),
        MEDIA_TYPE_PHOTO(1);

        private int mValue;

        EnumMediaType(int value) {
          this.mValue = value;
        }

        final public int getValue() { return mValue; }
    }
}
