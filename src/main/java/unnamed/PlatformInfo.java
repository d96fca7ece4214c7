/*
 * Bundles an OS name with major and minor version numbers in package-visible fields.
 */
package unnamed;

final class PlatformInfo
{
  String osName;
  int majorVersion;
  int minorVersion;

  PlatformInfo(String osName, int majorVersion, int minorVersion) {
    this.osName = osName;
    this.majorVersion = majorVersion;
    this.minorVersion = minorVersion;
  }
}
