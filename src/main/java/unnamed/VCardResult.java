/*
 * Contact data from a vCard that also tracks temporary files created while reading, deleting them
 * on reset or when collected.
 */
package unnamed;

final class VCardResult extends ContactData {
    /**
     * Holds temporary file ids, which reset deletes in insertion order.
     */
    final IntList tempFiles = new IntList(0);

    private VCardResult() {
    }

    VCardResult(byte b) {
        this();
    }

    @Override
    public final void reset() {
        super.reset();
        // Files are deleted before the list is cleared, so a second reset finds nothing to delete.
        for (int i = 0; i < this.tempFiles.getSize(); i++) {
            int tempFile = this.tempFiles.get(i);
            TempFiles.delete(tempFile);
        }
        this.tempFiles.clear();
    }

    @Override
    protected final void finalize() throws Throwable {
        try {
            // Reset still runs if the object is collected without an explicit reset.
            reset();
        } finally {
            super.finalize();
        }
    }

    /**
     * Returns the first org entry, first creating and adding one of type 1 when the list is empty,
     * so repeated calls share one entry.
     */
    final OrgEntry getOrCreatePhone() {
        OrgEntry org;
        if (this.orgs.size() == 0) {
            org = new OrgEntry();
            org.type = 1;
            this.orgs.add(org);
        } else {
            org = (OrgEntry) this.orgs.get(0);
        }
        return org;
    }
}
