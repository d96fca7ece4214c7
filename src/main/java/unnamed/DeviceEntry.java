/*
 * Holds one device row's type text and description, filled column by column as bindings arrive.
 */
package unnamed;

final class DeviceEntry
{
    String deviceDescription;
    String type;

    DeviceEntry()
    {
    }

}
