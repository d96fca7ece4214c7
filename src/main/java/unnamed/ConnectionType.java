/*
 * Connection kinds a printer reports through Printer2.getConnectionType.
 */
package unnamed;

public enum ConnectionType {
    NETWORK,
    USB,
    BLUETOOTH,
    FILE,
    PRINT_BY_PC,
    WIN_RPC,
    WIFIDIRECT
}
