package unnamed;

/**
 * Where a parsed XML document came from: the URL a print-by-PC host's description was read at.
 */
final class SourceLocation
{
  private final String location;

  SourceLocation(String location)
  {
    this.location = location;
  }

  final String getLocation()
  {
    return location;
  }
}
