/*
 * Java serialization hooks carry the transient Persistable as a single byte array in its own
 * Persistable format and rebuild it on read. The other fields use default serialization.
 */
package com.syveza.android.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import unnamed.DataReader;
import unnamed.DataWriter;
import unnamed.Persistable;
import unnamed.PersistenceHelper;

/**
 * Lets a Persistable travel where only Serializable goes (Parcel.writeSerializable). The object is
 * written through PersistenceHelper.writePersistable and read back through readPersistable.
 */
public class SerializableForPersistable implements Serializable {

    /**
     * A fixed UID means that changes to this class's fields do not by themselves make old streams
     * unreadable.
     */
    private static final long serialVersionUID = 1L;

    public transient Persistable persistable;

    public SerializableForPersistable(Persistable persistable) {
        this.persistable = persistable;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // The default fields are written first, and readObject reads them first, so both sides
        // take the stream in the same order.
        out.defaultWriteObject();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PersistenceHelper.writePersistable(persistable, new DataWriter(bytes));
        out.writeObject(bytes.toByteArray());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        byte[] bytes = (byte[]) in.readObject();
        // The array must hold what writeObject produced. Any object that is not a Persistable
        // fails the cast with ClassCastException.
        persistable = (Persistable) PersistenceHelper.readPersistable(new DataReader(new ByteArrayInputStream(bytes)));
    }
}
