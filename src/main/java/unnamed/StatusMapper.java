package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the status word of a Windows printer (PRINTER_STATUS_* bits, as GetPrinter level 6 and a
 * print-by-PC host report it) into JobErrors. Each carries a Printer-MIB alert code in the form
 * the other ports use (new JobError(3, alertCode)) and a severity: 2 stops printing, 1 warns, 0
 * only informs.
 */
final class StatusMapper
{
  /** Status bit, alert code, severity. */
  private static final int[][] STATUS_ALERTS = {
    { 0x00000008, 8, 2 },       // PAPER_JAM: jam
    { 0x00000010, 808, 2 },     // PAPER_OUT: inputMediaSupplyEmpty
    { 0x00000020, 810, 1 },     // MANUAL_FEED: inputManualInputRequest
    { 0x00000040, 809, 2 },     // PAPER_PROBLEM: inputMediaChangeRequest
    { 0x00000080, 22, 2 },      // OFFLINE: subunitOffline
    { 0x00000800, 903, 2 },     // OUTPUT_BIN_FULL: outputMediaTrayFull
    { 0x00001000, 22, 2 },      // NOT_AVAILABLE: subunitOffline
    { 0x00010000, 24, 0 },      // WARMING_UP: subunitWarmingUp
    { 0x00020000, 1104, 1 },    // TONER_LOW: markerTonerAlmostEmpty
    { 0x00040000, 1101, 2 },    // NO_TONER: markerTonerEmpty
    { 0x00100000, 29, 2 },      // USER_INTERVENTION: subunitRecoverableFailure
    { 0x00200000, 34, 2 },      // OUT_OF_MEMORY: subunitMemoryExhausted
    { 0x00400000, 501, 2 },     // DOOR_OPEN: doorOpen
    { 0x01000000, 23, 0 },      // POWER_SAVE: subunitPowerSaver
  };

  /** PRINTER_STATUS_ERROR with none of the bits above. */
  private static final int STATUS_ERROR = 0x00000002;

  /** One entry per status bit set; empty for a ready printer. */
  static List decodeStatus(int status)
  {
    List<JobError> errors = new ArrayList<JobError>();
    for (int[] alert : STATUS_ALERTS) {
      if ((status & alert[0]) != 0)
        errors.add(toError(alert[1], alert[2]));
    }
    if (errors.isEmpty() && (status & STATUS_ERROR) != 0)
      errors.add(toError(30, 2));
    return errors;
  }

  private static JobError toError(int alertCode, int severity)
  {
    JobError error = new JobError(3, alertCode);
    error.severity = severity;
    return error;
  }
}
