/*
 * Callback that receives a connection state, a ConnectionResult and an untyped context object.
 */
package unnamed;

public interface StateListener {
    public void onStateChanged(ConnectionState connectionState, ConnectionResult connectionResult, Object context);
}
