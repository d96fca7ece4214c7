/*
 * Carries the frame values that readJpegInfo finds; an adobeTransform of -1 means no usable Adobe
 * flag was seen.
 */
package unnamed;

final class JpegFrameInfo {
   int width;
   int height;
   int componentCount;
   int frameMarker;
   int adobeTransform;

   JpegFrameInfo() {
      this.componentCount = 3;
      this.frameMarker = 0;
      this.adobeTransform = -1;
   }
}
