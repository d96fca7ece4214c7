package unnamed;

/**
 * Receives device values by channel.
 */
public interface PrinterOutput {
	void write(int channel, float value);
}
