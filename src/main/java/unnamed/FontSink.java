package unnamed;

/** Receives the theme's minor and major font entries as ThemeFontsHandler reads them. */
public interface FontSink {
    void setMinorFont(ThemeFontEntry font);

    void setMajorFont(ThemeFontEntry font);
}
