package unnamed;

/**
 * Interface used by the platform implementor to define a factory used to create print driver
 * instances when AbstractFontPrinter.createDefaultStream() is called.
 */
    
public interface PrintDriverFactory {
    
   /**
    * Creates a new print driver instance that will be used to generate the output
    * stream.
    * 
    * @return Newly instantiated PrintDriver.
    */
   
   public PrintDriver createPrinter();
}
