/*
 * Looks up, by reflection, two static no-argument methods on an optional platform class, so
 * callers can use them without compiling against that class. The static initializer tries one
 * class name and falls back to a second. tryLoadClass stores both Method handles in shared static
 * fields, and the two getters invoke them with a null receiver. If neither class loads, or an
 * invocation fails, the getters return null, so callers must handle null for both the directory
 * and the state.
 */
package unnamed;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class AltStorageLookup
{
  private static Method storageDirMethod;
  private static Method storageStateMethod;

  /**
   * Returns true only when both methods were found on the named class. Any Throwable from loading
   * or lookup is logged at debug level and yields false.
   */
  private static final boolean tryLoadClass( String name )
  {
    boolean success = false;
    try
    {
      Class<?> clazz = Class.forName( name );
      storageDirMethod = clazz.getMethod( "getExternalAltStorageDirectory",
          (Class<?>[])null );
      storageStateMethod = clazz.getMethod( "getExternalAltStorageState",
          (Class<?>[])null );
      if ( storageDirMethod != null && storageStateMethod != null )
      {
        success = true;
      }
    }
    catch ( Throwable e )
    {
      ApplicationLog.debug( "Alternative storage not present." );
    }
    return success;
  }

  public static final File getAltStorageDirectory()
  {
    if ( storageDirMethod != null )
    {
      try
      {
        // The receiver and argument array are null because the target is invoked as a static,
        // parameterless method. The cast assumes it returns a File.
        return (File)storageDirMethod.invoke( (Object)null,
            (Object[])null );
      }
      catch ( IllegalArgumentException e )
      {
        ApplicationLog.logException( e );
      }
      catch ( IllegalAccessException e )
      {
        ApplicationLog.logException( e );
      }
      catch ( InvocationTargetException e )
      {
        ApplicationLog.logException( e );
      }
    }
    return null;
  }

  public static final String getAltStorageState()
  {
    if ( storageStateMethod != null )
    {
      try
      {
        return (String)storageStateMethod.invoke( (Object)null,
            (Object[])null );
      }
      catch ( IllegalArgumentException e )
      {
        ApplicationLog.logException( e );
      }
      catch ( IllegalAccessException e )
      {
        ApplicationLog.logException( e );
      }
      catch ( InvocationTargetException e )
      {
        ApplicationLog.logException( e );
      }
    }
    return null;
  }

  /**
   * Runs once at class load. The second class name is tried only when the first fails, and each
   * warning is written only when the log is enabled.
   */
  static
  {
    if ( !tryLoadClass( "com.motorola.android.storage.MotoEnvironment" ) )
    {
      if ( ApplicationLog.isEnabled() )
      {
        ApplicationLog.warn( "com.motorola.android.storage.MotoEnvironment is not available." );
      }
      if ( !tryLoadClass( "android.os.MotoEnvironment" ) && ApplicationLog.isEnabled() )
      {
        ApplicationLog.warn( "android.os.MotoEnvironment is not available." );
      }
    }
  }
}
