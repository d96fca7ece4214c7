/*
 * Opens an Office document and hands it to the parser for its format, which renders through the
 * supplied GraphicsOutput. The first constructor reads a binary compound file and picks the parser
 * by which named stream it contains. The second opens an OPC package by name and picks the parser
 * by the content type of the part that the officeDocument relationship points to. Both
 * constructors first redirect debug logging when a stream is given, and an encrypted or
 * unrecognized input ends in an exception. Two static helpers convert between packed colors and
 * HSV through android.graphics.Color.
 */
package unnamed;

import android.graphics.Color;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class OfficeFileProcessor
{

	public OfficeFileProcessor()
	{
	}

	/**
	 * Streams are probed in a fixed order, so the first one present wins. An EncryptedSummary
	 * stream rejects the file before any format is tried; after that, WordDocument, PowerPoint
	 * Document and Workbook select the parser.
	 */
	OfficeFileProcessor(String fileName, InputStream msofileinputstream, GraphicsOutput gout, OutputStream debugOutputStream)
	{
		// A null stream leaves the log output as it was.
		if(debugOutputStream != null)
			DebugLog.setOutput(debugOutputStream);
		ArrayUtils.ensureInitialized();
		CompoundFile compoundFile = new CompoundFile(msofileinputstream);
		compoundFile.name = fileName;
		OleStream test_stream = compoundFile.openEntry("EncryptedSummary");
		if(test_stream != null)
		{
			throw new FatalException("File is RC4 encrypted");
		} 
		OleStream wordStream = compoundFile.openEntry("WordDocument");
		
		if (wordStream != null)
		{
			DebugLog.log(1, "IPS Direct Office processing a Word file\n");
			new DocumentModel(compoundFile, wordStream, gout);
		}
		else {
		OleStream powerPointStream = compoundFile.openEntry("PowerPoint Document");
		if(powerPointStream != null)
		{
			DebugLog.log(1, "IPS Direct Office processing a PowerPoint file\n");
			new PptSlideParser(compoundFile, powerPointStream, gout);
		}
		else {
		OleStream excelStream = compoundFile.openEntry("Workbook");
		if(excelStream != null)
		{
			DebugLog.log(1, "IPS Direct Office processing an Excel file\n");
			// The workbook may be parsed up to twice: once with validation skipped when logLevel
			// is 3, then again with validation on when fixHeaders is set. If neither holds, no
			// parser runs.
			if (ConversionConfig.logLevel == 3)
			{
				ConversionConfig.setSkipValidation(true);
				new PageSliceFinder(compoundFile, excelStream, gout);
			}
			if (ConversionConfig.fixHeaders)
			{
				ConversionConfig.setSkipValidation(false);
				new PageSliceFinder(compoundFile, excelStream, gout);
			}
			
		} else {	// we haven't found a Word, Excel or PowerPoint file
			// A Book stream without a Workbook stream gets its own message, so callers can tell
			// this older Excel layout apart from an unknown file.
			if(compoundFile.openEntry("Book") != null)
			{
				DebugLog.log(1, "Don't recognize file \n");
				throw new FatalException("Unsupported MSO file: Probably Excel 95");
			} else {
			DebugLog.log(1, "Don't recognize file \n");
			throw new FatalException("Unrecognized MSO file");
			}
		}
		}
		}
	}

	OfficeFileProcessor(String s, GraphicsOutput gout, OutputStream debugOutputStream)
	{
		if(debugOutputStream != null)
			DebugLog.setOutput(debugOutputStream);
		ArrayUtils.ensureInitialized();
		OpcPackage pr = null;
		try
		{
			DebugLog.logString(2, "Opening package named \"%s\"\n", s);
			pr = new OpcPackage(s);
			// The package-level officeDocument relationship names the main part, and that part's
			// content type, not the file name, chooses the parser.
			String mainPart = pr.getRelationshipTargetByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument");
			PartContentType contentTypeObject = pr.getContentTypeFor(mainPart);
			String contentType = contentTypeObject.getContentType().getValue();
			if(contentType.equals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml"))
			{
				if (ConversionConfig.logLevel == 3)
				{
					ConversionConfig.setSkipValidation(true);
					new WorkbookParser(pr, mainPart, gout);
				}
				if (ConversionConfig.fixHeaders)
				{
					ConversionConfig.setSkipValidation(false);
					new WorkbookParser(pr, mainPart, gout);
				}
			} else
			if(contentType.equals("application/vnd.openxmlformats-officedocument.presentationml.presentation.main+xml"))
			{
				new PresentationContext(pr, mainPart, gout);
			} else
			if(contentType.equals("application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml") || contentType.equals("application/vnd.ms-word.document.macroEnabled.main+xml"))
			{
				new DocxDocument(pr, mainPart, gout);
			} else
			{
				System.err.println("Unrecognizable file format");
				throw new FatalException("Unrecognized MSOX file");
			}
		}
		catch (IOException x)
		{
			System.err.println("No file named \"" + s + "\"");
			throw new LayoutException(x.getMessage(), x);
		}
		catch (Exception x)
		{
			if(pr != null)
				try
				{
					pr.close();
				}
				catch (IOException _ex) { }
			System.err.println(x.toString());
			throw new LayoutException(x.toString(), x);
		}
		// On success the package is closed here, and a failure to close is ignored.
		try
		{
			pr.close();
		}
		catch (IOException _ex) { }
	}

	/**
	 * Hue is in degrees 0 to 360, and saturation and value are 0 to 1, as Color.HSVToColor
	 * expects; the result is an opaque ARGB int.
	 */
	public static int hsvToColor(float h, float s, float v)
	{
		return Color.HSVToColor(new float[]{h, s, v});
	}

	/**
	 * Takes components in 0 to 255 and returns a new three-element array holding hue, saturation
	 * and value.
	 */
	public static float[] rgbToHsv(int r, int g, int b)
	{
		float hsv[] = new float[3];
		Color.RGBToHSV(r, g, b, hsv);
		return hsv;
	}

}
