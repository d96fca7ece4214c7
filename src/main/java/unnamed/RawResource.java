package unnamed;

import android.content.Context;

import java.io.InputStream;

/**
 * A raw resource of the app (a document template) opened on demand.
 */
public final class RawResource implements InputStreamSource {
   private final Context context;
   private final int resourceId;

   public RawResource(Context context, int resourceId) {
      this.context = context;
      this.resourceId = resourceId;
   }

   @Override
   public InputStream openInput() {
      return this.context.getResources().openRawResource(this.resourceId);
   }
}
