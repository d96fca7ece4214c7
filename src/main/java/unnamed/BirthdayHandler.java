/*
 * Records a vCard BDAY property as a birthday entry of fixed type 3, storing the property's text
 * as given.
 */
package unnamed;

final class BirthdayHandler implements VCardPropertyHandler {
    private BirthdayHandler() {
    }

    BirthdayHandler(byte b) {
        this();
    }

    @Override
    public final void handle(VCardResult result, VCardProperty property) {
        BirthdayEntry dob = new BirthdayEntry();
        dob.type = 3;
        // The date text is copied unparsed, so any format the card uses passes through.
        dob.date = property.value;
        result.birthdays.add(dob);
    }
}
