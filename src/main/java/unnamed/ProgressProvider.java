/*
 * Exposes a ProgressSource through getProgress.
 */
package unnamed;

public interface ProgressProvider
{
  ProgressSource getProgress();
}
