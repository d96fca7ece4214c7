/*
 * Background thread that writes a conversation document and hands it on. create starts the thread
 * and posts a starter to its looper, which runs writeFile there. writeFile writes the recipients,
 * then each message row, then saves and prints through the callback's context; done becomes true
 * only if every step succeeds. Whether or not it does, a finisher is posted to the main thread,
 * which calls the callback's finish and quits this thread.
 */
package unnamed;

import java.util.List;

public final class XmlFileCreator extends LooperThread {
    final XmlFileCreatorCallback callback;
    boolean done;
    private final List files;
    private final Iterable rows;

    private XmlFileCreator(List files2, XmlFileCreatorCallback callback2) {
        super("AsyncXmlFileCreator");
        this.callback = callback2;
        this.files = files2;
        // Read on the caller's (UI) thread: the rows come from the cursor the list's adapter moves there.
        this.rows = callback2.getRows();
    }

    /**
     * Must be called on a thread that has a looper, because the base class builds its main-thread
     * handler during construction here.
     */
    public static void create(List files2, XmlFileCreatorCallback callback2) {
        XmlFileCreator manager = new XmlFileCreator(files2, callback2);
        manager.start();
        manager.runOnLooper(new XmlFileCreatorStarter(manager));
    }

    final void writeFile() {
        try {
            ConversationXmlWriter writer = new ConversationXmlWriter();
            writer.start();
            writer.writeRecipients(this.files);
            // Each element is cast on iteration; an element that is not an SmsMessageRow throws,
            // and the catch below handles it.
            for (SmsMessageRow message : (Iterable<SmsMessageRow>) this.rows) {
                writer.writeMessage(message);
            }
            writer.endConversation();
            writer.end();
            writer.saveAndPrint(this.callback.getContext());
            this.done = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even on failure, so the callback always gets finish and the thread always
            // quits.
            postToMain(new XmlFileCreatorFinisher(this));
        }
    }
}
