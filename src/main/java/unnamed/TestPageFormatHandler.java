/*
 * Converts a job file by wrapping it in a DocumentFileHandle and filling the shared static
 * template through TemplateRenderer with the printer values. Both static fields are read on every
 * call to convert.
 */
package unnamed;

public final class TestPageFormatHandler extends FormatHandler{

	public static boolean fillTemplate;
	
	public static InputStreamSource template;
	
	public TestPageFormatHandler() {
		super(34,null,4,PrintManager.getPrintClass());
	}

	@Override
	public final String convert(final String file, final JobSettings printerValues,final PrintDevice printer,final PrintService listener) {
		
		final DocumentFileHandle handle=newFileHandle(file,printerValues.getFileName());
		
		return TemplateRenderer.renderTemplate(template,handle.getSource(),printerValues);
	}
	
	private static DocumentFileHandle newFileHandle(String file,String fileName){
		
		return new DocumentFileHandle(file,fileName,fillTemplate);
	}
}
