/*
 * Result of parsing one discovery message: its RelatesTo id, Hello flag and print type.
 */
package unnamed;

public final class ProbeMatchInfo {

    public String relatesTo;
    public byte printType = 0;
    public boolean hello;

}
