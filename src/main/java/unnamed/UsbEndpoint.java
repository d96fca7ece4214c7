/*
 * An endpoint's transfer type and direction, tested when picking bulk endpoints.
 */
package unnamed;

public interface UsbEndpoint
{

   int getType();

   int getDirection();
}
