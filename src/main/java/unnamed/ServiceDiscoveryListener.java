package unnamed;

/**
 * Hears of print-by-PC hosts that ServiceDiscovery finds on the network, by computer name.
 */
interface ServiceDiscoveryListener
{
  void onServiceFound(String name, RemotePrinter printer);

  void onServiceLost(String name);
}
