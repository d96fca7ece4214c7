/*
 * Keeps the last name passed to setFileName, stripped of any directory part, in a static field
 * that all callers share; a null name becomes an empty string.
 */
package unnamed;

public final class FileNameUtil
{
    public static String fileName = null;
    private static boolean enabled = true;

    public static void setFileName(String name)
    {
        if(!enabled)
        {
            return;
        }
        if(name == null)
        {
            fileName = "";
            return;
        }
        // If any '/' appears, the last '/' splits the path and backslashes are kept; otherwise the
        // last backslash is used. For example "a/b\c.txt" gives "b\c.txt", and "C:\dir\f.txt"
        // gives "f.txt".
        int sep = -1;
        if(name.indexOf('/') >= 0)
        {
            sep = name.lastIndexOf('/');
        } else
        {
            sep = name.lastIndexOf('\\');
        }
        if(sep < 0)
        {
            fileName = name;
        } else
        {
            fileName = name.substring(sep + 1);
            String dir = name.substring(0, sep);
        }
    }
}
