/*
 * A checked exception whose only state is the detail message it passes to Exception.
 */
package unnamed;

final class ImageHeaderException extends Exception
{
	// CONSTRUCTOR
	ImageHeaderException( String details ) {
		super(details);
	}
}
