/*
 * Names three planes; fromName needs the exact constant name and otherwise throws
 * IllegalArgumentException.
 */
package unnamed;

public
enum PlaneType
{
    XY, ZX, YZ
    ;

    public static
    PlaneType fromName(final java.lang.String v)
    {
        return Enum.valueOf(PlaneType.class,v);
    }// - fromName

}// - PlaneType
