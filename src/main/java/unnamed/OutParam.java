package unnamed;

/**
 * A value a spooler call hands back besides its result code (a needed size, a count, a job id).
 */
final class OutParam
{
  long value;
}
