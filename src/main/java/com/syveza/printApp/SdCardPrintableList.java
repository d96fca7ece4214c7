/*
 * Configures a PrintableList for dropdown navigation, with its labels taken from the
 * file_types_array resource. Each dropdown position maps to one group of MIME type strings
 * obtained from MimeUtils.getMimeType ids. The group order must match the order of the labels in
 * that array.
 */
package com.syveza.printApp;

import unnamed.MimeUtils;

public class SdCardPrintableList extends PrintableList {
    /**
     * Six groups. The first combines every id used in the later groups and adds more, and each
     * later row holds one to two ids.
     */
    static final String[][] fileExtensionGroups = {
            {MimeUtils.getMimeType(0),
                    MimeUtils.getMimeType(4),
                    MimeUtils.getMimeType(15),
                    MimeUtils.getMimeType(9),
                    MimeUtils.getMimeType(7),
                    MimeUtils.getMimeType(29),
                    MimeUtils.getMimeType(2),
                    MimeUtils.getMimeType(1),
                    MimeUtils.getMimeType(3),
                    MimeUtils.getMimeType(12),
                    MimeUtils.getMimeType(13),
                    MimeUtils.getMimeType(8),
                    MimeUtils.getMimeType(16),
                    MimeUtils.getMimeType(5),
                    MimeUtils.getMimeType(28),
                    MimeUtils.getMimeType(10),
                    MimeUtils.getMimeType(11)
            },
            {MimeUtils.getMimeType(10),
                    MimeUtils.getMimeType(11)
            }, {MimeUtils.getMimeType(12),
                    MimeUtils.getMimeType(13)
            }, {MimeUtils.getMimeType(0),
                    MimeUtils.getMimeType(4)
            }, {MimeUtils.getMimeType(1)
            }, {MimeUtils.getMimeType(5)
            }
    };

    @Override
    protected final boolean usesDropdownNav() {
        return true;
    }

    @Override
    protected final int getNavArrayResId() {
        return R.array.file_types_array;
    }

    @Override
    public final String[] getItemMimeTypes(int position) {
        // The position indexes the groups directly, so a value outside 0 to 5 throws
        // ArrayIndexOutOfBoundsException. The returned array is the shared static row.
        return fileExtensionGroups[position];
    }

}
