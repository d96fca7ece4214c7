/*
 * Declares the reading and writing of boolean flags and the opening and closing of blocks, each
 * able to throw IOException.
 */
package unnamed;

import java.io.IOException;

/**
 * Block-oriented access to part content.
 * <p>
 */
public interface BlockStream {

	boolean	readFlag( boolean checkNextSucessive ) throws IOException;
	void	writeFlag( boolean container ) throws IOException;;
	void	beginBlock() throws IOException;;
	void	endBlock() throws IOException;;
}
