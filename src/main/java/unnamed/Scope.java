/*
 * Interface with two no-argument methods, begin and end, returning nothing.
 */
package unnamed;

public interface Scope
{

    void begin();

    void end();


}
