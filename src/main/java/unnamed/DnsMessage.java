/*
 * Holds a DNS message's header fields and four section lists, and converts it to and from wire
 * bytes. parse reads the 12-byte header, splits the flags, then reads as many questions and
 * records as each count says, in section order. toBytes works in two passes over one size budget:
 * fit chooses which items fit, the header counts come from those choices, and writeQuestions and
 * writeRecords then emit the same items. create and the add methods build an outgoing message.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Represents a DNS message.
 */
public final class DnsMessage {
  private boolean isResponse;
  private int opcode;
  private boolean authoritative;
  private boolean truncated;
  private boolean recursionDesired;
  private boolean recursionAvailable;
  private int transactionId;
  private int responseCode;
  private final List questions;
  private final List answers;
  private final List authorities;
  private final List additionals;
  /**
   * These 40 bytes of IP, UDP and DNS header are taken off the size limit before any section is
   * fitted.
   */
  private final int ipHeaderSize;
  private final int udpHeaderSize;
  private final int dnsHeaderSize;
  public final int maxSize;

  public DnsMessage() {
    questions = new ArrayList();
    answers = new ArrayList();
    authorities = new ArrayList();
    additionals = new ArrayList();

    ipHeaderSize = 20;
    udpHeaderSize = 8;
    dnsHeaderSize = 12;

    maxSize = 1000;
  }

  /**
   * Writes each question whose bytes still fit in availableSize after those already written,
   * skipping any that don't, and returns the bytes written; a later, smaller question can still
   * fit after a larger one is skipped.
   */
  private static final int writeQuestions(final List questions, final DataWriter writer, final int availableSize) throws IOException {
    int i = 0;
    for (Object item : questions) {
      DnsQuestion question = (DnsQuestion) item;
      byte[] data = question.toBytes();
      final int spaceLeft = availableSize - data.length - i;
      if (spaceLeft >= 0) {
        writer.write(data);
        i += data.length;
      }
    }
    return i;
  }

  /**
   * Collects into fitted the items that writeQuestions or writeRecords would write for the same
   * budget, and returns their total size.
   */
  private static int fit(final List items, final int availableSize, final List fitted) throws IOException {
    int i = 0;
    for (Object item : items) {
      final byte[] data = item instanceof DnsQuestion ? ((DnsQuestion) item).toBytes() : ((DnsRecord) item).toBytes();
      if (availableSize - data.length - i >= 0) {
        fitted.add(item);
        i += data.length;
      }
    }
    return i;
  }

  private static final int writeRecords(final List records, final DataWriter writer, final int availableSize) throws IOException {
    int i = 0;
    for (Object item : records) {
      DnsRecord record = (DnsRecord) item;
      final byte[] data = record.toBytes();
      final int spaceLeft = availableSize - data.length - i;
      if (spaceLeft >= 0) {
        writer.write(data);
        i += data.length;
      }
    }
    return i;
  }

  /**
   * Builds the wire form within maxSize bytes, or within the 1000-byte default when maxSize is
   * negative. For example toBytes(-1) leaves 1000 - 20 - 8 - 12 = 960 bytes; questions of 30 and
   * 40 bytes use 70, leaving 890 for answers, then authorities, then additionals. Items that do
   * not fit are left out and the header counts shrink to match.
   */
  public final byte[] toBytes(final int maxSize) {
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      try {
        DataWriter writer = new DataWriter(out, '\0');
        int availableSize = (maxSize < 0 ? this.maxSize : maxSize) - ipHeaderSize - udpHeaderSize - dnsHeaderSize;
        List fittedQuestions = new ArrayList();
        List fittedAnswers = new ArrayList();
        List fittedAuthorities = new ArrayList();
        List fittedAdditionals = new ArrayList();
        // The fit pass must run before the header is written, since the counts come from the
        // fitted lists; each later section is only tried while budget remains.
        int fitLeft = availableSize - fit(questions, availableSize, fittedQuestions);
        if (fitLeft > 0) {
          fitLeft -= fit(answers, fitLeft, fittedAnswers);
        }
        if (fitLeft > 0) {
          fitLeft -= fit(authorities, fitLeft, fittedAuthorities);
        }
        if (fitLeft > 0) {
          fit(additionals, fitLeft, fittedAdditionals);
        }
        writer.writeShort(transactionId);
        writer.writeShort(buildFlags());
        writer.writeShort(fittedQuestions.size());
        writer.writeShort(fittedAnswers.size());
        writer.writeShort(fittedAuthorities.size());
        writer.writeShort(fittedAdditionals.size());
        // Replays the same budgets over the fitted lists, so every fitted item is written and the
        // sections agree with the header counts; sizeUsed holds the bytes still free, not the
        // bytes used.
        int sizeUsed = availableSize - writeQuestions(fittedQuestions, writer, availableSize);
        if (sizeUsed > 0) {
          sizeUsed -= writeRecords(fittedAnswers, writer, sizeUsed);
        }
        if (sizeUsed > 0) {
          sizeUsed -= writeRecords(fittedAuthorities, writer, sizeUsed);
        }
        if (sizeUsed > 0) {
          writeRecords(fittedAdditionals, writer, sizeUsed);
        }
      } finally {
        out.flush();
        out.close();
      }
      return out.toByteArray();
    } catch (IOException e) {
      // IOException is rethrown unchecked through sneakyThrow, so callers need no throws clause.
      throw sneakyThrow(e);
    }
  }

  public static final DnsMessage create(int transactionId) {
    DnsMessage message = new DnsMessage();
    message.transactionId = transactionId;
    return message;
  }

  /**
   * Expects the reader at the message's first byte and consumes the header and every section in
   * order; a failed read propagates as IOException, so no partial message is returned.
   */
  public static final DnsMessage parse(final DnsMessageReader reader) throws IOException {
    DnsMessage message = new DnsMessage();
    message.transactionId = reader.readUnsignedShort();
    message.parseFlags(reader.readShort());
    int qdcount = reader.readShort();
    int ancount = reader.readShort();
    int nscount = reader.readShort();
    int arcount = reader.readShort();
    while (qdcount-- > 0) {
      message.addQuestion(DnsQuestion.read(reader));
    }
    while (ancount-- > 0) {
      message.addAnswer(DnsRecord.read(reader));
    }
    while (nscount-- > 0) {
      message.addAuthority(DnsRecord.read(reader));
    }
    while (arcount-- > 0) {
      message.addAdditional(DnsRecord.read(reader));
    }
    return message;
  }

  public final int getResponseCode() {
    return responseCode;
  }

  public final void addQuestion(DnsQuestion question) {
    questions.add(question);
  }

  public final void addQuestions(Collection newQuestions) {
    questions.addAll(newQuestions);
  }

  private void addAnswer(DnsRecord answer) {
    answers.add(answer);
  }

  public final void addAnswers(Collection newAnswers) {
    answers.addAll(newAnswers);
  }

  public final List getAnswers() {
    return answers;
  }

  public final List getAnswersByType(int type) {
    return filterByType(answers, type);
  }

  private void addAuthority(DnsRecord authority) {
    authorities.add(authority);
  }

  private void addAdditional(DnsRecord additional) {
    additionals.add(additional);
  }

  public final List getAdditionals() {
    return additionals;
  }

  public final void setRecursionDesired() {
    recursionDesired = true;
  }

  private static final List filterByType(final List records, final int type) {
    List filtered = new ArrayList();
    for (Object item : records) {
      DnsRecord next = (DnsRecord) item;
      if (type == next.getType()) {
        filtered.add(next);
      }
    }
    return filtered;
  }

  /**
   * Splits the 16-bit flags word: top bit isResponse, bits 11 to 14 opcode, then authoritative,
   * truncated, recursionDesired and recursionAvailable, low four bits responseCode; bits 4 to 6
   * are dropped. For example 0x8180 gives a response with opcode 0, recursion desired and
   * available, code 0.
   */
  private final void parseFlags(int flags) {
    isResponse = (0x8000 & flags) > 0;
    opcode = (flags & 0x7800) >> 11;
    authoritative = (flags & 0x0400) > 0;
    truncated = (flags & 0x0200) > 0;
    recursionDesired = (flags & 0x0100) > 0;
    recursionAvailable = (flags & 0x0080) > 0;
    responseCode = (flags & 0x000F);
  }

  // OPCODE occupies four bits at an offset of 11 (mask 0x7800)
  private final int buildFlags() {
    int result = 0;
    result |= isResponse ? 0x8000 : 0;
    result |= (opcode << 11) & 0x7800;
    result |= authoritative ? 0x0400 : 0;
    result |= truncated ? 0x0200 : 0;
    result |= recursionDesired ? 0x0100 : 0;
    result |= recursionAvailable ? 0x0080 : 0;
    result |= (responseCode & 0x000F);
    return result;
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call, so the unchecked cast lets the original
    // exception pass; the return type only lets callers write throw.
    throw (T) thrown;
  }
}
