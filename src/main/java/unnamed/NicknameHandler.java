package unnamed;

/**
 * NICKNAME and X-NICKNAME.
 */
final class NicknameHandler implements VCardPropertyHandler {
    private NicknameHandler() {
    }

    NicknameHandler(byte b) {
        this();
    }

    @Override
    public final void handle(VCardResult result, VCardProperty property) {
        NicknameEntry nickname = new NicknameEntry();
        // 1 is the default nickname type, as ContactExtractorSdk5 sets it.
        nickname.type = 1;
        nickname.name = property.value;
        result.nicknames.add(nickname);
    }
}
