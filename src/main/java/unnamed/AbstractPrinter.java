/*
 * Describes a printer by a display name, a model name, an address and a job title, and gives it a
 * tagged, versioned binary form. writeState always writes the newest layout, version 4. readState
 * reads the tag and version first, then dispatches to a reader for versions 1 to 4, so older
 * stored layouts still load. Equality and hashing use only the address and model name, so renaming
 * a printer through setLocation leaves its identity unchanged. Subclasses supply a type code and a
 * PortDriver factory.
 */
package unnamed;

import java.io.IOException;

public abstract class AbstractPrinter implements Printer2 {
	protected String address;
	protected String friendlyName;
	protected String defaultName;
	protected String label;
	protected String jobTitle;

	public AbstractPrinter() {
	}

	/**
	 * Both names are trimmed, but a null stays null, and writeState later rejects a null name.
	 */
	public AbstractPrinter(String frindlyName, String defaultName) {
		this.friendlyName = frindlyName != null ? frindlyName.trim() : null;
		this.defaultName = defaultName != null ? defaultName.trim() : null;
	}

	public AbstractPrinter(String label) {
		// The single label becomes both the friendly name and the default name.
		this(label, label);
	}

	public abstract byte getTypeCode();
    public abstract PortDriver createBackend();

	@Override 
	public final String getModelName() {
	    return defaultName;
	}

	@Override
	public String getPrinterName() {
	    return friendlyName;
	}
	
	@Override
	public final void setLocation(String location) {
	    // This changes only the name returned by getPrinterName, not the model name or the
	    // address.
	    friendlyName = location;
	}
	
    @Override
    public final String getAddress() {
        return address;
    }

    @Override
    public String getJobTitle() {
        return jobTitle;
    }

    @Override
    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }
    
    /**
     * friendlyName, defaultName and address must all be set, or an IllegalStateException is thrown
     * before any byte is written. After the tag header the layout is a flag, the default name, the
     * friendly name only when it differs, and then the address.
     */
    protected final void writeState(DataWriter out) throws IOException {
        if (friendlyName == null) {
            throw new IllegalStateException("Expecting non-null friendly name");
        }
        if (defaultName == null) {
            throw new IllegalStateException("Expecting non-null default name");
        }
		if (address == null) {
		    throw new IllegalStateException("Expecting non-null address");
		}
		
		// readState needs a case for this number, so raising it needs a matching readVersion
		// branch.
		int currVersion = 4;		
		PersistenceHelper.writeTagVersion(1112560457, currVersion, out);
		
		// When the names match only one string is stored, and readVersion3 and readVersion4 copy
		// it back into both fields.
		if (defaultName.compareTo(friendlyName) == 0) {
			out.writeBoolean(true);		
			out.writeEncodedString(defaultName);
		} else {
			out.writeBoolean(false);		
			out.writeEncodedString(defaultName);
			out.writeEncodedString(friendlyName);				
		}
			
		
		out.writeEncodedString(address);
	}

	/**
	 * The tag must equal the constant that writeState writes, or an IOException is thrown. An
	 * unknown version also throws, and in both cases no field is changed.
	 */
	protected final void readState(DataReader in) throws IOException {
	    TagVersion tagVersion = PersistenceHelper.readTagVersion(in);
	    int tag = tagVersion.tag;
	    if (tag != 1112560457) {
	        ApplicationLog.error("Version tag missmatch");
	        throw new IOException();
	    }
	    
		int version = tagVersion.version;
		
		switch (version) {
			case 1:
				readVersion1(in);
				break;
			case 2:
				readVersion2(in);
				break;
			case 3:
				readVersion3(in);
				break;
			case 4:
				readVersion4(in);
				break;
			default:
				ApplicationLog.error("Cannot restore version: " + Integer.toString(tag) + "_" + Integer.toString(version));
				throw new IOException();
		}
	}
	
	/**
	 * Versions 1 and 2 use plain readString, and the middle string is read and discarded. Version
	 * 1 stored no model name, so the friendly name fills both fields.
	 */
	private void readVersion1(DataReader in) throws IOException {
	    friendlyName = in.readString();
	    in.readString();
		address = in.readString();
		defaultName = friendlyName;
	}
	
	private void readVersion2(DataReader in) throws IOException {
	    friendlyName = in.readString();
	    in.readString();
		address = in.readString();
		defaultName = in.readString();
	}
	
	/**
	 * This matches readVersion4 except for one extra encoded string before the address, which is
	 * read and dropped.
	 */
	private void readVersion3(DataReader in) throws IOException {
		boolean descriptionSame = in.readBoolean();
		
		if (descriptionSame) {
			defaultName = in.readEncodedString();
			friendlyName = defaultName;			
		} else {
			defaultName = in.readEncodedString();
			friendlyName = in.readEncodedString();
		}
		
	    in.readEncodedString(); // Skipped string
		address = in.readEncodedString();			
	}

	private void readVersion4(DataReader in) throws IOException {
		boolean descriptionSame = in.readBoolean();
		
		if (descriptionSame) {
			defaultName = in.readEncodedString();
			friendlyName = defaultName;			
		} else {
			defaultName = in.readEncodedString();
			friendlyName = in.readEncodedString();
		}
		
		address = in.readEncodedString();			
	}

	@Override
	public int hashCode() {
	    // A null field counts as 0. For example, address hash 2 and model hash 5 give (31 + 2) *
	    // 31 + 5 = 1028.
	    int primeResult = 31;	    
	    int AddyResult = (address == null ? 0 : address.hashCode());
	    int defaultResult = (defaultName == null ? 0 : defaultName.hashCode());            	    
	    return ((primeResult + AddyResult) * primeResult) + defaultResult;
	}

	@Override
	public boolean equals(Object obj) {
	    if (this == obj) {
	        return true;
	    }
	    if (obj == null) {
	        return false;
	    }
	    if (getClass() != obj.getClass()) {
	        return false;
	    }
	    
	    AbstractPrinter other = (AbstractPrinter) obj;
	    if (address == null) {
	        if (other.address != null) {
	            return false;
	        }
	    } else if (!address.equals(other.address)) {
	        return false;
	    }
	    
	    if (defaultName == null) {
	        if (other.defaultName != null) {
	            return false;
	        }
	    } else if (!defaultName.equals(other.defaultName)) {
	        return false;
	    }
	    
	    return true;			    
	}

	public void save(DataWriter out) throws IOException {
		visitImage(out);
	}
}
