/*
 * Plain mutable holder for parsed date-time parts; -1 in any field means the field was not set.
 */
package unnamed;

public final class TimeFields {
    public long epochMillis = -1L;
    public int hour = -1;
    public int minute = -1;
    public int second = -1;
    public int weekDay = -1;
    public int month = -1;
    public int monthDay = -1;
    public int year = -1;
    public int yearDay = -1;
}
