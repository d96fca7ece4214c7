/*
 * Builds an SMS conversation as an XML document in memory and hands it to a print or preview
 * activity. Every write goes through one XmlSerializer into a StringWriter, so calls must come in
 * order: start, then for each conversation writeRecipients, any number of writeMessage and
 * endConversation, then end, and finally saveAndPrint. writeRecipients closes only the recipients
 * element and leaves the conversation open for the messages that follow. saveAndPrint stores the
 * text as a private file and starts the activity that IntentRouter picks for the file's MIME type.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Xml;

import com.syveza.printApp.sms.SmsContact;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public final class ConversationXmlWriter {

   private final XmlSerializer serializer = Xml.newSerializer();
   private final StringWriter writer = new StringWriter();
   /**
    * Date and time go into two separate attributes of the date element, and both formats use the
    * default time zone and locale.
    */
   private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
   private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ssZ");

   public ConversationXmlWriter() throws IOException {
      serializer.setOutput(writer);
   }

   public final void start() throws IOException {
      serializer.startDocument("utf-8", null);
      serializer.startTag(null, "sms");
      serializer.attribute(null, "xmlns", "http://www.sms-schema.example/2012/sms_messages");
   }

   /**
    * The list is expected to hold SmsContact items, and each one becomes a recipient element
    * inside recipients.
    */
   public final void writeRecipients(List recipients) throws IOException {

      serializer.startTag(null, "conversation");
      serializer.startTag(null, "recipients");

      int i = 0;

      for (int size = recipients.size();  i < size; ++i) {
         String number = ((SmsContact) recipients.get(i)).address;
         String name = ((SmsContact) recipients.get(i)).getName();

         // A contact whose display name is just its number gets an empty name attribute, e.g. name
         // 555123 with number 555123 is written as name="".
         if (name.equals(number)) name = "";

         serializer.startTag(null, "recipient");
         serializer.attribute(null, "name", name);
         serializer.attribute(null, "number", number);
         serializer.endTag(null, "recipient");
      }

      serializer.endTag(null, "recipients");
   }

   /**
    * Writes one message element with sender, body text and timestamp, and belongs between
    * writeRecipients and endConversation.
    */
   public final void writeMessage(SmsMessageRow message) throws IOException {
      serializer.startTag(null, "message");
      serializer.startTag(null, "from");

      String number = message.contact.address;
      String name = message.contact.getName();
      if (name.equals(number)) name = "";

      serializer.attribute(null, "name", name);
      serializer.attribute(null, "number", number);
      serializer.endTag(null, "from");

      serializer.startTag(null, "body");
      serializer.text(message.body);
      serializer.endTag(null, "body");

      serializer.startTag(null, "date");
      // Both attributes come from the same millisecond value, split into a day part and a
      // time-with-offset part.
      serializer.attribute(null, "date", formatDate(message.date));
      serializer.attribute(null, "time", formatTime(message.date));
      serializer.endTag(null, "date");

      serializer.endTag(null, "message");
   }

   private String formatDate(long date) {
      return dateFormat.format(date);
   }

   private String formatTime(long date) {
      // Turns a zone offset like +0100 into +01:00
      StringBuffer stringbuffer = new StringBuffer(timeFormat.format(date));
      // The Z pattern always ends with a sign and four digits, so inserting at length minus 2
      // splits the offset's hours from its minutes, e.g. 09:30:00-0500 becomes 09:30:00-05:00.
      stringbuffer.insert(stringbuffer.length() - 2, ':');
      return stringbuffer.toString();
   }

   public final void endConversation() throws IOException {
      serializer.endTag(null, "conversation");
   }

   /**
    * Closes the root element and finishes the document; the XML is complete only after this, so
    * call it before saveAndPrint.
    */
   public final void end() throws IOException {
      serializer.endTag(null, "sms");
      serializer.endDocument();
   }

   /**
    * An IOException from writing the private file propagates, and the activity is then not
    * started.
    */
   public final void saveAndPrint(Context context) throws IOException {
      FileOutputStream fileoutputstream = null;

      try {
         // Mode 0 is Context.MODE_PRIVATE, which replaces any earlier file of the same name.
         fileoutputstream = context.openFileOutput("sms_conversation.xml", 0);
         // The whole buffered document is encoded once and the same bytes are reused for the debug
         // copy.
         byte[] buffer = writer.toString().getBytes("utf-8");
         fileoutputstream.write(buffer);

         // Debug copy on external storage
         if (ApplicationLog.isDebugEnabled() && Environment.getExternalStorageState().equals("mounted")) {
            // A failed debug copy is only logged, so printing goes on without it.
            FileOutputStream externalStream = null;
            try {
               externalStream = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "sms_conversation.xml"));
               externalStream.write(buffer);
            }
            catch (Exception exception2) {
               ApplicationLog.logException(exception2);
            }
            finally {
               closeStream(externalStream);
            }
         }

         final Intent intent = new Intent();
         // Setting the class makes this an explicit intent to the activity chosen for this MIME
         // type.
         IntentRouter.setIntentClass(context, intent, "application/vnd.sms-message.syveza.com");
         // Points at the file openFileOutput just wrote, since that method stores files under
         // getFilesDir.
         intent.setDataAndType(Uri.fromFile(new File(context.getFilesDir(), "sms_conversation.xml")), "application/vnd.sms-message.syveza.com");
         intent.putExtra("com.directoffice.android.intent.extra.DELETE_FILES", true);
         intent.setAction("com.directoffice.android.intent.action.PRINT");
         context.startActivity(intent);
      }
      finally {
         // Runs even if startActivity throws, so the private file stream is released on every
         // path.
         closeStream(fileoutputstream);
      }
   }

   /**
    * Accepts null, as when openFileOutput or the external stream constructor failed, and only
    * prints close errors so they do not replace an earlier exception.
    */
   private static void closeStream(FileOutputStream output) {
      if (output != null) {
         try {
            output.close();
         } catch (Exception exception) {
            exception.printStackTrace();
         }
      }
   }

   /**
    * Returns whatever XML has been written so far.
    */
   public final String toString() {
      return writer.toString();
   }

}
