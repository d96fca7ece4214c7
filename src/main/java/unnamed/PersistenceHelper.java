package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Used to serialize/deserialize objects implementing the Persistable interface to/from
 * DataWriter/DataReader streams.
 */

public abstract class PersistenceHelper {
    /**
     * Shared by every caller. readPersistable returns null and logs a warning until a persister
     * has been set.
     */
    private static PersistenceHelper persister;
    
    /**
     * Initialize the persister implementation. To be called before attempting to deserialize
     * an object.
     * 
     * @param obj an object extending PersistenceHelper capable of deserializing Persistable objects
     */

    public static final void setPersister(PersistenceHelper obj) {
        // Replaces any earlier persister. Passing null makes later reads return null again.
        persister = obj;
    }
    
    /**
     * Write the type, version data.
     * 
     * @param type type of the object
     * @param version version of the object
     * @param stream stream to write the data to
     */

    public static final void writeTagVersion(int type, int version, DataWriter stream) {
        // IOException is logged and swallowed, so the caller never learns of a failure. If the
        // second write fails, the type has already been written without its version.
        try {
            stream.writeInt(type);
            stream.writeInt(version);
        } 
        catch (IOException e) {
            ApplicationLog.logException(e);
        }
    }
    
    /**
     * Read the object type and header version data.
     * 
     * @param stream stream to read object data from
     * 
     * @return TagVersion instance containing the object type and version data
     */

    public static final TagVersion readTagVersion(DataReader stream) {
        TagVersion tag = null;

        try {
            // Java evaluates arguments left to right, so the first int is read as the type and the
            // second as the version, matching writeTagVersion.
            tag = new TagVersion(stream.readInt(), stream.readInt());
        } 
        catch (IOException e) {
            ApplicationLog.logException(e);
        }
        // Null when either read failed, so callers must check for null before use.
        return tag;
    }
    
    /**
     * Serialize byte array data to supplied output stream
     * 
     * @param data byte array
     * @param stream output stream
     */

    public static final void writeByteArray(byte[] data, DataWriter stream) throws IOException{
        // A presence flag comes before the length so null and empty differ on the wire: null
        // writes only false, while an empty array writes true then 0.
        stream.writeBoolean(data != null);
        if (data != null) {
            stream.writeInt(data.length);
            for (int i = 0; i < data.length; i++) {
                // Written one byte at a time. For example, {1,2,3} becomes true, int 3, then three
                // single bytes.
                stream.writeByte(data[i]);
            }
        }
    }
    
    /**
     * Read byte array from supplied input stream
     * 
     * @param stream input stream to read data from
     * @return byte array
     */

    public static final byte[] readByteArray(DataReader stream) throws IOException{
        if (!stream.readBoolean()) {
            return null;
        }
        // The length is read after the flag, in the same order writeByteArray writes them.
        return readBytes(stream, stream.readInt());
    }
    
    private static byte[] readBytes(DataReader stream, int length) throws IOException{
        // A corrupt or negative length is rejected before any buffer is allocated.
        if (length < 0) {
            throw new IOException("Invalid byte array length: " + length);
        }
        // The initial capacity is capped so a bogus large length does not reserve memory up front.
        // A length of 1000000 starts at 8192 bytes and grows only as bytes actually arrive.
        ByteArrayOutputStream data = new ByteArrayOutputStream(Math.min(length, 8192));
        for (int i = 0; i < length; i++) {
            data.write(stream.readByte());
        }
        return data.toByteArray();
    }
    
    /**
     * Serialize Persistable object to supplied output stream
     * 
     * @param obj Persistable object
     * @param stream output stream
     */

    public static final void writePersistable(Persistable obj, DataWriter stream) throws IOException{
        stream.writeBoolean(obj != null);
        if (obj != null){
            String strClassName = obj.getName();
            
            // With no name, the runtime class name is written. On read it must then be resolvable
            // by lookupPersistable or loadable through Class.forName.
            if (strClassName == null){
                strClassName = obj.getClass().getName();
            }
            
            ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
            
            // The image goes into a buffer first so its byte length can be written before it. The
            // record is flag, class name, length, bytes, and readObject reads it in that order.
            stream.redirectOutput(byteArray);
            obj.visitImage(stream);
            stream.endRedirect();
            
            byteArray.flush();
            closeQuietly(byteArray);
            
            // Written after endRedirect, so the name goes to the real stream and not into the
            // buffer.
            stream.writeString(strClassName);
            
            byte[] data = byteArray.toByteArray();
            stream.writeInt(data.length);
            stream.write(data);
        }
    }
    
    private static void closeQuietly(ByteArrayOutputStream os){
        if (os != null){
            try {
                os.close();
            } catch (IOException e) {
                ApplicationLog.logException(e);
            }
        }
    }
    
    private static void closeQuietly(ByteArrayInputStream is){
        if (is != null){
            try {
                is.close();
            } catch (IOException e) {
                ApplicationLog.logException(e);
            }
        }
    }
    
    /**
     * Return Persistable object from the supplied input stream
     * 
     * @param stream input stream to read the data from
     * @return Persistable object
     */

    public static final Object readPersistable(DataReader stream) throws IOException{
        Object obj = null;
        
        // With no persister nothing is read from the stream.
        if (persister != null) {
            obj = persister.readObject(stream);
        }
        else {
            ApplicationLog.logWarning( "Persister implementation not set");
        }
        return obj;
    }
    
    private final Object readObject(DataReader stream) throws IOException{
        Persistable obj = null;
        
        if (stream.readBoolean()) {
            try {
                String strClassName = stream.readString();
                // The payload is read as its own buffer, so visitText sees only this object's
                // bytes, however many of them it consumes. It is read before the class is
                // resolved, so a record that yields null still leaves the stream at the next one.
                byte[] buf = readBytes(stream, stream.readInt());
                // A subclass may hand back an existing instance; that instance is then filled by
                // visitText in place of a new one.
                obj = lookupPersistable(strClassName);
                if (obj == null){
                    // Loaded without initialization, so static initializers of a class rejected
                    // below never run.
                    Class persistableClass = Class.forName(strClassName, false, PersistenceHelper.class.getClassLoader());
                    // Only instantiate classes that can be restored as Persistable objects
                    if (!Persistable.class.isAssignableFrom(persistableClass)) {
                        // ClassCastException is not caught here, so it reaches the caller.
                        throw new ClassCastException(strClassName);
                    }
                    // Requires an accessible no-argument constructor; otherwise one of the catches
                    // below returns null.
                    obj = (Persistable) persistableClass.newInstance();
                }
                ByteArrayInputStream byteArray;
                byteArray = new ByteArrayInputStream(buf);
                obj.visitText(new DataReader(byteArray));
                closeQuietly(byteArray);
            }
            catch (ClassNotFoundException e) {
                // Each class or instantiation failure logs and yields null, the same result as a
                // null record.
                ApplicationLog.logException(e);
                obj = null;
            }
            catch (InstantiationException e) {
                ApplicationLog.logException(e);
                obj = null;
            }
            catch (IllegalAccessException e) {
                ApplicationLog.logException(e);
                obj = null;
            }
        }
        return obj;
    }
    
    /**
     * Looks up an existing Persistable object for the given class name. When null is
     * returned, a new instance of the class is created instead.
     * @param strName The class name of the required Persistable object
     * @return The required Persistable object if available, null otherwise
     */
    
    protected abstract Persistable lookupPersistable(String strName);
}
