package unnamed;

/**
 * DOC_INFO_1 of a spooler StartDocPrinter call: document name, output file and data type.
 */
final class DocInfo
{
  final String documentName;
  final String outputFile;
  final String dataType;

  DocInfo(String documentName, String outputFile, String dataType)
  {
    this.documentName = documentName;
    this.outputFile = outputFile;
    this.dataType = dataType;
  }
}
