package unnamed;

final class ImageFormatException2 extends Exception
{
	// CONSTRUCTOR
	ImageFormatException2( String details ) {
		super(details);
	}
}
