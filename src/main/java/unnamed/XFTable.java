/*
 * Decodes XF records from a BIFF stream into XFRecord objects and stores them in an array ordered
 * by index, which grows in steps of 1000. readRecord must be called for the records in stream
 * order, because a record's index is its position in the array. getFormat looks a record up by
 * that index, falls back to entry 0, and lazily fills the record's format string from a
 * BuiltInNumberFormats table.
 */
package unnamed;

public final class XFTable {
    private int xfCount;
    private int offset = 0;

    public XFRecord[] xfRecords = new XFRecord[1000];
    
    public final void readRecord(OleStream buffer,int recordOffset)
    {
        XFRecord prop = new XFRecord();
        int value;
        
        // Skips the 4-byte record header. The fields then sit at fixed offsets from recordOffset:
        // font at 4, number format at 6, type at 8, alignment at 10, indent at 12, border styles
        // at 14, left and right colors at 16, top and bottom colors at 18 (4 bytes), and diagonal
        // and fill at 22.
        int of = recordOffset+4;
        prop.fontId = buffer.readUnsignedShort(of);
        of += 2;
        prop.numFormatId = buffer.readUnsignedShort(of);
        //**** THIS VALUE MIGHT CONTAIN CELL FORMATTING(DATE-FORMAT).  
        
        of += 2;
        value = buffer.readUnsignedShort(of);
        // Bit 2 of this field is 0 for a cell XF and 1 for a style XF. It is kept as read, so
        // isCellXf is 1 for a style XF (the first, XF 0, is the Normal style).
        prop.isCellXf = (value & 4) >> 2;
        
        of += 2;
        value = buffer.readUnsignedShort(of);
        prop.wrapText = ((value & 8)!=0);
        // Example: the value 0x2D1B gives alignment 3, wrapText true, verticalAlign 1 and rotation
        // 45.
        prop.alignment = value & 7;   //Horizontal alignment
        prop.verticalAlign = (value & 112) >> 4;   //Vertical alignment
        prop.rotation = (value >> 8) & 255; //ALIGN. rotation angle of the text
        
        of += 2;
        // Only the low 4 bits are kept, so indent is always between 0 and 15.
        prop.indent = buffer.readUnsignedShort(of)&15;
        
        of += 2;
        value = buffer.readUnsignedShort(of);
        prop.borderBits = value;   //I think these are 4 mighty NIBBLES with cell border styles.

        of += 2;
        value = buffer.readUnsignedShort(of);
        prop.leftBorder    = value & 0x7f;
        // Each color is a 7-bit index, taken from bits 0 to 6 and bits 7 to 13. Example: 0x0408
        // gives a left color of 8 and a right color of 8.
        prop.rightBorder   = (value & 0x3f80) >> 7;
	
        of += 2;
        // Four bytes are read here, but only the low 14 bits are used, for the two colors.
        value = buffer.readInt(of);
        prop.topBorder     = value & 0x7f;
        prop.bottomBorder  = (value & 0x3f80) >> 7;

        of += 4;
        value = buffer.readUnsignedShort(of);
        prop.diagonalBorder     = value & 0x7f;
        // 16256 equals 0x3f80, so the fill comes from bits 7 to 13, like the other second colors.
        prop.backgroundFill    = (value & 16256) >> 7;

        // Only slots 0 to 3 get objects, so slots 4 and 5 stay null.
        for(int Wd=0;Wd<4;Wd++){
            prop.borders[Wd] = new BorderSegment();
        }
        Palette colorList = new Palette();
        
        // Each slot's style nibble comes from borderBits: left from bits 0 to 3, right from 4 to
        // 7, top from 8 to 11, and bottom from 12 to 15. Example: 0x2101 gives left 1, right 0,
        // top 1 and bottom 2.
        prop.borders[0].color = colorList.lookupColor(prop.topBorder,-1);
        prop.borders[0].width = 0;
        prop.borders[0].type  = (prop.borderBits & 0xf00)>>8;

        prop.borders[1].color = colorList.lookupColor(prop.leftBorder,-1);
        prop.borders[1].width = 0;
        prop.borders[1].type  = (prop.borderBits & 0xf);

        prop.borders[2].color = colorList.lookupColor(prop.bottomBorder,-1);
        prop.borders[2].width = 0;
        prop.borders[2].type  = (prop.borderBits & 0xf000)>>12;

        prop.borders[3].color = colorList.lookupColor(prop.rightBorder,-1);
        prop.borders[3].width = 0;
        prop.borders[3].type  = (prop.borderBits & 0xf0)>>4;
        
        /** Map the line style nibble to an output border type and width */
        for(int Wd = 0;Wd < 4;Wd ++){
            // The type field first holds the raw nibble and is overwritten here. Example: nibble 2
            // becomes type 1 with width 12, and nibble 5 becomes type 2 with width 20. Nibbles 14
            // and 15 take the default, type 1 with width 4.
            switch(prop.borders[Wd].type){
              case 0:
                prop.borders[Wd].type  = 0;
                prop.borders[Wd].width = 0;
                break;
              case 0x1:
                prop.borders[Wd].type  = 1;
                prop.borders[Wd].width = 8;
                break;
              case 0x2:
                prop.borders[Wd].type  = 1;
                prop.borders[Wd].width = 12;
                break;
              case 0x3:
                prop.borders[Wd].type  = 22;
                prop.borders[Wd].width = 8;
                break;
              case 0x4:
                prop.borders[Wd].type  = 6;
                prop.borders[Wd].width = 8;
                break;
              case 0x5:
                prop.borders[Wd].type  = 2;
                prop.borders[Wd].width = 20;
                break;
              case 0x6:
                prop.borders[Wd].type  = 3;
                prop.borders[Wd].width = 8;
                break;
              case 0x7:
                prop.borders[Wd].type  = 1;
                prop.borders[Wd].width = 0;
                break;
              case 0x8:
                prop.borders[Wd].type  = 7;
                prop.borders[Wd].width = 16;
                break;
              case 0x9:
                prop.borders[Wd].type  = 8;
                prop.borders[Wd].width = 8;
                break;
              case 0xa:
                prop.borders[Wd].type  = 8;
                prop.borders[Wd].width = 16;
                break;
              case 0xb:
                prop.borders[Wd].type  = 9;
                prop.borders[Wd].width = 8;
                break;
              case 0xc:
                prop.borders[Wd].type  = 9;
                prop.borders[Wd].width = 16;
                break;
              case 0xd:
                prop.borders[Wd].type  = 7;
                prop.borders[Wd].width = 12;
                break;
              default:
                prop.borders[Wd].type  = 1;
                prop.borders[Wd].width = 4;
                break;
            }	
        }
        
        // alignment is 0 to 7. Codes 0, 4 and 7 all map to 7.
        switch(prop.alignment){
            case 1 :
                prop.horizontalAlign = 0;
                break;
            case 2 :
                prop.horizontalAlign = 1;
                break;
            case 3 :
                prop.horizontalAlign = 2;
                break;
            case 5 :
                prop.horizontalAlign = 3;
                break;
            case 6 :
                prop.horizontalAlign = 6;
                break;
            default :
                prop.horizontalAlign = 7;
                break;
        }

        if(prop.isCellXf == 1){
            DebugLog.logInt(0,"XF(cell) %d \n",xfCount);
        }else{
            DebugLog.logInt(0,"XF(style) %d \n",xfCount);
        }
        DebugLog.logIntIntIntInt(0,"\t ifnt=0x%x ifmt=%d Wraped=%d Alc = %d\n",
            prop.fontId,
            prop.numFormatId,
            prop.wrapText? 1:0,
            prop.horizontalAlign);
        
        /** Add format to array */
        if (xfCount >= xfRecords.length)
        {
            DebugLog.log(2, "!!!XFProperties exceeds the limit. Add 1000 more\n");
            // Example: with 1000 records stored, the 1001st record grows the array to 2000 and is
            // stored at index 1000.
            XFRecord[] newArr = new XFRecord[xfRecords.length + 1000];

            System.arraycopy(xfRecords, 0, newArr, 0, xfRecords.length);
            xfRecords = newArr;            
        }
        xfRecords[xfCount++] = prop;
    }

    public final XFRecord getFormat(int ixfe, BuiltInNumberFormats state)
    {
        XFRecord format = null;
     
        /** Lookup XF record using 'ixfe' (index to XF format) */
        if ((ixfe >= 0) && (ixfe < xfRecords.length))
        {
            format = xfRecords[ixfe];
        }
        
        if (format == null)
        {
            DebugLog.logInt(2, "!!! can't find ixfe %d\n",ixfe);
            format = xfRecords[0];
        }
        
        /** Resolve the number format string, falling back to entry 0 */
        if (((format.fontName == null) && (state != null)))
        {
            // An out-of-range id, or a null entry at that id, falls back to formats[0].
            if ((format.numFormatId >= 0) && (format.numFormatId < state.formats.length))
            {
                format.fontName = state.formats[format.numFormatId];
            }
            if (format.fontName == null)
            {
                format.fontName = state.formats[0];
            }
        }
        return format;
    }
}
