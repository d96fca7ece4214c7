/*
 * Backend behind TokenManager: fetches a token under a millisecond timeout and opens or closes a
 * session.
 */
package unnamed;

public interface TokenProvider {

    public String fetchToken(String s, int timeoutMs);

    public void beginSession();

    public void endSession();
}
