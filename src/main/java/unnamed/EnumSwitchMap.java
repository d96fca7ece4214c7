/*
 * Lookup tables that turn the ordinal of a DiscoveryEvent or ConnectionState constant into a small
 * case number from 1 upward, with 0 for constants that have no entry. Each entry is filled in its
 * own try block, so a constant missing from the enum at run time leaves only that slot at 0
 * instead of failing class initialisation.
 */
package unnamed;

public final class EnumSwitchMap
{
	/**
	 * Sized from values() so every ordinal is a valid index.
	 */
	static final int[] $SwitchMap$unnamed$DiscoveryEvent = new int[DiscoveryEvent.values().length];
	static final int[] $SwitchMap$unnamed$ConnectionState;

	static
	{
		try
		{
			// Case numbers follow the order of these entries, not the enum's own ordinals:
			// DEVICE_DISCOVERED maps to 1 wherever it sits in DiscoveryEvent.
			$SwitchMap$unnamed$DiscoveryEvent[DiscoveryEvent.DEVICE_DISCOVERED.ordinal()] = 1;
		}
		catch (NoSuchFieldError nosuchfielderror)
		{
		}
		try
		{
			$SwitchMap$unnamed$DiscoveryEvent[DiscoveryEvent.PEER_DISCOVERY_ENDED.ordinal()] = 2;
		}
		catch (NoSuchFieldError nosuchfielderror)
		{
		}
		$SwitchMap$unnamed$ConnectionState = new int[ConnectionState.values().length];
		try
		{
			$SwitchMap$unnamed$ConnectionState[ConnectionState.DEVICE_CONNECTED.ordinal()] = 1;
		}
		catch (NoSuchFieldError nosuchfielderror)
		{
		}
		try
		{
			$SwitchMap$unnamed$ConnectionState[ConnectionState.CONNECTING.ordinal()] = 2;
		}
		catch (NoSuchFieldError nosuchfielderror)
		{
		}
		try
		{
			$SwitchMap$unnamed$ConnectionState[ConnectionState.DEVICE_CONNECT_FAILED.ordinal()] = 3;
		}
		catch (NoSuchFieldError nosuchfielderror)
		{
		}
		try
		{
			$SwitchMap$unnamed$ConnectionState[ConnectionState.WPS_REQUIRED.ordinal()] = 4;
		}
		catch (NoSuchFieldError nosuchfielderror)
		{
		}
		try
		{
			$SwitchMap$unnamed$ConnectionState[ConnectionState.DEVICE_DISCONNECTED.ordinal()] = 5;
		}
		catch (NoSuchFieldError nosuchfielderror)
		{
		}
		try
		{
			$SwitchMap$unnamed$ConnectionState[ConnectionState.DEVICE_DISCONNECT_FAILED.ordinal()] = 6;
		}
		catch (NoSuchFieldError nosuchfielderror)
		{
		}
	}
}
