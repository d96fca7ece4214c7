/*
 * Callback that fills in an EscprPort's resolved address before a session opens.
 */
package unnamed;

interface AddressResolver
{
    void resolve();
}
