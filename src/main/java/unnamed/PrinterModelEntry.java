/*
 * Describes one printer model: fixed flags set at construction, plus page sizes and media types
 * fetched lazily from PrinterModelRegistry and cached on first use. The static parsePersonality
 * turns a personality name into a CapabilityEntry and returns null for names it does not know.
 */
package unnamed;

import java.util.List;

public final class PrinterModelEntry
{
  /**
   * Matching ignores case, so "pclxl" and "PCLXL" both give 19. An unknown name is logged and
   * returns null, which callers must handle.
   */
  static CapabilityEntry parsePersonality(String p)
  {
    CapabilityEntry entry;
    // PCL3GUIA and PCL3GUI both map to 20 and differ only in the second value. PRINTSTIK maps to
    // 53, the value PrintStikDriverBase.setHosts adds.
    if(p.equalsIgnoreCase("HPGL2"))
      entry = new CapabilityEntry(22, null);
    else
    if(p.equalsIgnoreCase("PCLXL"))
      entry = new CapabilityEntry(19, null);
    else
    if(p.equalsIgnoreCase("PostScript"))
      entry = new CapabilityEntry(18, null);
    else
    if(p.equalsIgnoreCase("ESC-PR"))
      entry = new CapabilityEntry(24, null);
    else
    if(p.equalsIgnoreCase("ESCPage"))
      entry = new CapabilityEntry(50, null);
    else
    if(p.equalsIgnoreCase("ESCPageColour"))
      entry = new CapabilityEntry(51, null);
    else
    if(p.equalsIgnoreCase("PCL3GUIA"))
      entry = new CapabilityEntry(20, "3GUI");
    else
    if(p.equalsIgnoreCase("PCL3GUI"))
      entry = new CapabilityEntry(20, "3");
    else
    if(p.equalsIgnoreCase("IVEC"))
      entry = new CapabilityEntry(35, null);
    else
    if(p.equalsIgnoreCase("SPL3"))
      entry = new CapabilityEntry(38, null);
    else
    if(p.equalsIgnoreCase("SPL5"))
      entry = new CapabilityEntry(39, null);
    else
    if(p.equalsIgnoreCase("FX_SFP"))
      entry = new CapabilityEntry(40, null);
    else
    if(p.equalsIgnoreCase("FX_AIO"))
      entry = new CapabilityEntry(41, null);
    else
    if(p.equalsIgnoreCase("DPL"))
      entry = new CapabilityEntry(42, null);
    else
    if(p.equalsIgnoreCase("RPCS"))
      entry = new CapabilityEntry(47, null);
    else
    if(p.equalsIgnoreCase("RPCS-RASTER"))
      entry = new CapabilityEntry(48, null);
    else
    if(p.equalsIgnoreCase("BRJPEG"))
      entry = new CapabilityEntry(52, null);
    else
    if(p.equalsIgnoreCase("PRINTSTIK"))
      entry = new CapabilityEntry(53, null);
    else
    if(p.equalsIgnoreCase("URF"))
      entry = new CapabilityEntry(54, null);
    else
    if(p.equalsIgnoreCase("EMF"))
    {
      entry = new CapabilityEntry(32, null);
    } else
    {
      ApplicationLog.logInfo((new StringBuilder()).append("Unrecognized printer personality: '").append(p).append("'").toString());
      entry = null;
    }
    return entry;
  }

  /**
   * timeoutSeconds is always 999 and isColor always false, since these final fields are set only
   * here; hasMultiPassDuplex chooses DuplexMode.Alternative over Default.
   */
  PrinterModelEntry(int connectorID, boolean canDuplex, boolean mono, boolean hasMultiPassDuplex)
  {
    timeoutSeconds = 999;
    isColor = false;
    id = connectorID;
    isDuplex = canDuplex;
    isMono = mono;
    if(hasMultiPassDuplex)
      duplexMode = DuplexMode.Alternative;
    else
      duplexMode = DuplexMode.Default;
  }

  public final List getPageSizes()
  {
    // Fetched from the registry on the first call and kept. A null answer is not cached, so the
    // provider is asked again next time. A provider must already be installed in
    // PrinterModelRegistry.
    if(pageSizes == null)
      pageSizes = PrinterModelRegistry.getPageSizes(this);
    return pageSizes;
  }

  public final List getMediaTypes()
  {
    // Same lazy caching as getPageSizes.
    if(mediaTypes == null)
      mediaTypes = PrinterModelRegistry.getMediaTypes(this);
    return mediaTypes;
  }


  public final int timeoutSeconds;
  public final boolean isColor;
  public final boolean isDuplex;
  public final boolean isMono;
  public final DuplexMode duplexMode;
  final int id;
  private List pageSizes;
  private List mediaTypes;
}
