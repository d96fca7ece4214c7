/*
 * Holds one printer's identity and capability flags and moves them across Android process
 * boundaries as a Parcelable. The no-argument constructor fills in defaults. writeToParcel and the
 * Parcel constructor form a pair: six strings, then two ints, then one 17-element boolean array,
 * always in the same order. The static CREATOR is how Android finds the code that rebuilds an
 * instance from a Parcel. Any field added to the parcel must be written and read at the same
 * position in both methods, or every value after it is read into the wrong field.
 */
package com.obvovan.mfc.brprint.generic;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PrinterConnectInfoCreator;
import unnamed.PrinterInfo;

public class PrinterConnectInfo extends PrinterInfo implements Parcelable {

	protected String modelName;
	protected String nodeName;
	protected String ipAddress;
	protected String location;
	protected boolean hasPs;
	protected boolean hasPcl;
	protected boolean hasScanner;
	protected boolean onlyScannerModel;
	protected boolean hasMultiFeedErrorSupport;
	protected boolean hasAutoDocumentScan;
	protected boolean hasScanDuplex;
	protected boolean hasDuplex;
	protected boolean isColor;
	protected boolean hasPdl;
	protected boolean isPdlA3;
	protected boolean isPdlB4;
	protected boolean isPdlLedger;
	protected boolean isPdlLegal;
	
	protected int phoenixVersion;
	protected boolean phoenixSupported;
	protected boolean phoenixEnabled;
	
	protected String esModelName;
	protected String esPrinterModel;
	protected boolean hasEs;
	protected int esFlags;
	
	private final String modelNameKey = "KeyModelName";
	private final String nodeNameKey = "KeyNodeName";
	private final String ipAddressKey = "KeyIPAddr";
	private final String locationKey = "KeyLocation";
	private final String hasPsKey = "KeyHasPS";
	private final String hasScannerKey = "KeyHasScanner";
	private final String onlyScannerModelKey = "KeyisOnlyScannerModel";
	private final String multiFeedErrorSupportKey = "KeyHasMultiFeedErrorSupport";
	private final String autoDocumentScanKey = "KeyHasAutoDocumentScan";
	private final String scanDuplexKey = "KeyHasScanDuplex";
	private final String colorKey = "KeyIsColor";
	private final String duplexKey = "KeyHasDuplex";
	private final String pclKey = "KeyHasPCL";
	private final String pdlKey = "KeyHasPDL";
	private final String pdlA3Key = "KeyIsPDLA3";
	private final String pdlB4Key = "KeyIsPDLB4";
	private final String pdlLedgerKey = "KeyIsPDLLedger";
	private final String pdlLegalKey = "KeyIsPDLLegal";
	private final String esKey = "KeyHasES";
	private final String esModelNameKey = "KeyESModelName";
	private final String esMacKey = "KeyESMac";
	private final String esPrinterModelKey = "KeyESPrinterModel";
	private final String phoenixSupportedKey = "KeyPhoenixSupported";
	private final String phoenixEnableKey = "KeyPhoenixEnable";
	private final String phoenixVersionKey = "KeyPhoenixVersion";

	/**
	 * Not written to the parcel, so an unparceled instance always starts again at -1.
	 */
	private int status = -1;

	/**
	 * Strings start empty rather than null and phoenixVersion starts at -1. hasScanner,
	 * hasMultiFeedErrorSupport and hasDuplex start true, and every other flag starts false.
	 */
	public PrinterConnectInfo() {
		this.nodeName = new String("");
		this.modelName = new String("");
		this.ipAddress = new String("");
		this.location = new String("");
		this.hasPs = false;
		this.hasScanDuplex = false;
		this.hasPcl = false;
		this.hasPdl = false;
		this.isPdlA3 = false;
		this.isPdlB4 = false;
		this.hasAutoDocumentScan = false;
		this.hasScanner = true;
		this.onlyScannerModel = false;
		this.hasMultiFeedErrorSupport = true;
		this.isColor = false;
		this.esModelName = new String("");
		this.esPrinterModel = new String("");
		this.phoenixVersion = -1;
		this.hasDuplex = true;
		this.hasEs = false;
		this.phoenixSupported = false;
		this.phoenixEnabled = false;
		
		this.isPdlLedger = false;
		this.isPdlLegal = false;
		
		this.esFlags = 0;
	}
	
	/**
	 * Reads in exactly the order writeToParcel writes: modelName, ipAddress, nodeName, location,
	 * esModelName, esPrinterModel, phoenixVersion, esFlags, then the flag array.
	 */
	public PrinterConnectInfo( Parcel in ) {
		// The length must equal the 17 entries that writeToParcel writes, because
		// Parcel.readBooleanArray throws when the stored length differs from the array passed in.
		boolean[] flags = new boolean[17];
		this.modelName = in.readString();
		this.ipAddress = in.readString();
		this.nodeName = in.readString();
		this.location = in.readString();
		this.esModelName = in.readString();
		this.esPrinterModel = in.readString();
		this.phoenixVersion = in.readInt();
		this.esFlags = in.readInt();
		in.readBooleanArray(flags);
		// Each index here matches the position of the same field in writeToParcel's boolFlags
		// array; for example, index 9 is isColor on both sides.
		this.hasPs = flags[0];
		this.hasScanner = flags[1];
		this.onlyScannerModel = flags[2];
		this.hasMultiFeedErrorSupport = flags[3];
		this.hasEs = flags[4];
		this.phoenixSupported = flags[5];
		this.phoenixEnabled = flags[6];
		this.hasAutoDocumentScan = flags[7];
		this.hasDuplex = flags[8];
		this.isColor = flags[9];
		this.hasScanDuplex = flags[10];
		this.hasPcl = flags[11];
		this.hasPdl = flags[12];
		this.isPdlA3 = flags[13];
		this.isPdlB4 = flags[14];
		
		// Ledger and Legal occupy the last two slots, 15 and 16; a new flag belongs at 17 on both
		// sides, with the array size raised to match.
		this.isPdlLedger = flags[15];
		this.isPdlLegal  = flags[16];
	}

	@Override
	public int describeContents() {
		// Zero declares that the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Array position is the wire format: the constructor reads flags[i] by these indices, so
		// reordering entries silently swaps capabilities after unparceling.
		boolean[] boolFlags = {
				this.hasPs,
				this.hasScanner,
				this.onlyScannerModel,
				this.hasMultiFeedErrorSupport,
				this.hasEs,
				this.phoenixSupported,
				this.phoenixEnabled,
				this.hasAutoDocumentScan,
				this.hasDuplex,
				this.isColor,
				this.hasScanDuplex,
				this.hasPcl,
				this.hasPdl,
				this.isPdlA3,
				this.isPdlB4,
				this.isPdlLedger,
				this.isPdlLegal
		};
		
		// Strings go first, then the two ints, then the flag array; the Parcel constructor depends
		// on this sequence.
		out.writeString(this.modelName);
		out.writeString(this.ipAddress);
		out.writeString(this.nodeName);
		out.writeString(this.location);
		out.writeString(this.esModelName);
		out.writeString(this.esPrinterModel);
		out.writeInt(this.phoenixVersion);
		out.writeInt(this.esFlags);
		out.writeBooleanArray(boolFlags);
	}
	
	/**
	 * Android looks up this static field by name to recreate instances, and the work is handed to
	 * PrinterConnectInfoCreator.
	 */
	public static final Parcelable.Creator CREATOR = new PrinterConnectInfoCreator();

}
