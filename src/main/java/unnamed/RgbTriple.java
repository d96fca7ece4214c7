package unnamed;

/**
 * Components are stored as given; no range or byte order is enforced.
 */
final class RgbTriple {
   int  red;
   int  green;
   int  blue;

   /**
    * Default constructor - requires three value parameters
    *
    * @param red The red colour component value.
    * @param green The green colour component value.
    * @param blue The blue colour component value.
    */
   public RgbTriple( int red, int green, int blue ) {
      this.red   = red;
      this.green = green;
      this.blue  = blue;
   }
}
