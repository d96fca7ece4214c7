/*
 * An IntRecord of type 40 whose value is the handle of the object to free.
 */
package unnamed;

public final class DeleteObjectRecord extends IntRecord
{
    public DeleteObjectRecord(final int n) {
        super(n, 40);
    }
}
