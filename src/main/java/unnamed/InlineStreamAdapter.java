package unnamed;

/**
 * A decoded copy of an inline image's data, for PdfValue.
 */
public final class InlineStreamAdapter extends FilteredStreamAdapter {

  InlineStreamAdapter(InlineStream stream) {
    super(stream);
  }
}
