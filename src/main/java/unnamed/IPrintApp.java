package unnamed;

/**
 * Implemented by the Application object: BasePrintApp.fromContext finds the print app through
 * getApplicationContext().
 */
public interface IPrintApp {
   IPrintApp getPrintApp();
}
