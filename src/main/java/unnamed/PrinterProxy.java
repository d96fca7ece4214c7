/*
 * Adapts any object to RasterFormatter by calling its public methods through reflection. The
 * constructor resolves every needed method once, so a delegate missing one fails at construction
 * with NoSuchMethodException rather than on first use. Each forwarding method logs any reflective
 * failure, including an exception thrown inside the delegate, and rethrows it as
 * UnsupportedOperationException naming the method. Callers therefore never see the delegate's own
 * exception type. isInterruptible and supportsMedia answer false locally without asking the
 * delegate.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class PrinterProxy implements RasterFormatter {
   private final Method abortJobMethod;
   private final Method closeMethod;
   private final Object delegate;
   private final Method endJobMethod;
   private final Method endPageMethod;
   private final Method getPapersMethod;
   private final Method getSupportedMediaTypesMethod;
   private final Method setPrintStreamMethod;
   private final Method setTempDirectoryMethod;
   private final Method startJobMethod;
   private final Method startPageMethod;
   private final Method writeBandMethod;

   /**
    * getMethod finds only public methods, inherited ones included, and needs exact parameter
    * types. writeBand is therefore resolved with the primitive types Integer.TYPE and
    * Boolean.TYPE, and a delegate declaring Integer or Boolean parameters would not match.
    */
   public PrinterProxy(Object delegate) throws NoSuchMethodException {
      this.delegate = delegate;
      Class delegateClass = this.delegate.getClass();
      this.setPrintStreamMethod = delegateClass.getMethod("setPrintStream", PrintOutput.class);
      this.startJobMethod = delegateClass.getMethod("startJob", DriverPrintJob.class);
      // startPage is resolved with BandState, the parameter type the delegate declares. The
      // forwarding startPage converts its PageGeometry to match.
      this.startPageMethod = delegateClass.getMethod("startPage", BandState.class);
      this.endJobMethod = delegateClass.getMethod("endJob");
      this.endPageMethod = delegateClass.getMethod("endPage");
      this.abortJobMethod = delegateClass.getMethod("abortJob");
      this.closeMethod = delegateClass.getMethod("close");
      this.writeBandMethod = delegateClass.getMethod("writeBand", PathRasterizer.class, IntDimension.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE);
      this.getPapersMethod = delegateClass.getMethod("getPapers");
      this.setTempDirectoryMethod = delegateClass.getMethod("setTempDirectory", String.class);
      this.getSupportedMediaTypesMethod = delegateClass.getMethod("getSupportedMediaTypes");
   }

   @Override
   public final void abortJob() {
      try {
         // InvocationTargetException wraps whatever the delegate's abortJob threw. It is logged
         // and then replaced, so the cause is only visible in the log.
         this.abortJobMethod.invoke(this.delegate);
      } catch (IllegalAccessException e) {
         ApplicationLog.logException(e);
         throw new UnsupportedOperationException("abortJob not supported");
      } catch (InvocationTargetException e) {
         ApplicationLog.logException(e);
         throw new UnsupportedOperationException("abortJob not supported");
      }
   }

   @Override
   public final void close() {
      try {
         // As with the other forwarding methods, both catch blocks behave the same, so callers
         // cannot tell an access failure from a failure inside the delegate.
         this.closeMethod.invoke(this.delegate);
      } catch (IllegalAccessException e) {
         ApplicationLog.logException(e);
         throw new UnsupportedOperationException("close not supported");
      } catch (InvocationTargetException e) {
         ApplicationLog.logException(e);
         throw new UnsupportedOperationException("close not supported");
      }
   }

   @Override
   public final void endJob() {
      try {
         this.endJobMethod.invoke(this.delegate);
      } catch (IllegalAccessException e) {
         ApplicationLog.logException(e);
         throw new UnsupportedOperationException("endJob not supported");
      } catch (InvocationTargetException e) {
         ApplicationLog.logException(e);
         throw new UnsupportedOperationException("endJob not supported");
      }
   }

   @Override
   public final void endPage() {
      try {
         this.endPageMethod.invoke(this.delegate);
      } catch (IllegalAccessException e) {
         ApplicationLog.logException(e);
         throw new UnsupportedOperationException("endPage not supported");
      } catch (InvocationTargetException e) {
         ApplicationLog.logException(e);
         throw new UnsupportedOperationException("endPage not supported");
      }
   }

   @Override
   public final boolean isInterruptible() {
      return false;
   }

   @Override
   public final PaperSizeCatalog getPapers() {
      try {
         // The result is cast to PaperSizeCatalog. A delegate returning another type causes a
         // ClassCastException, which these catch blocks do not handle.
         return (PaperSizeCatalog)this.getPapersMethod.invoke(this.delegate);
      } catch (IllegalAccessException e) {
         ApplicationLog.logException(e);
         throw new UnsupportedOperationException("getPapers not supported");
      } catch (InvocationTargetException e) {
         ApplicationLog.logException(e);
         throw new UnsupportedOperationException("getPapers not supported");
      }
   }

   @Override
   public final void setPrintStream(PrintOutput printStream) {
      try {
         // The argument is passed through unchanged, including null.
         this.setPrintStreamMethod.invoke(this.delegate, printStream);
      } catch (IllegalAccessException e) {
         ApplicationLog.logException(e);
         throw new UnsupportedOperationException("setPrintStream not supported");
      } catch (InvocationTargetException e) {
         ApplicationLog.logException(e);
         throw new UnsupportedOperationException("setPrintStream not supported");
      }
   }

   @Override
   public final void setTempDirectory(String directory) {
      try {
         this.setTempDirectoryMethod.invoke(this.delegate, directory);
      } catch (IllegalAccessException e) {
         ApplicationLog.logException(e);
         throw new UnsupportedOperationException("setTempDirectory not supported");
      } catch (InvocationTargetException e) {
         ApplicationLog.logException(e);
         throw new UnsupportedOperationException("setTempDirectory not supported");
      }
   }

   @Override
   public final void startJob(DriverPrintJob job) {
      try {
         this.startJobMethod.invoke(this.delegate, job);
      } catch (IllegalAccessException e) {
         ApplicationLog.logException(e);
         throw new UnsupportedOperationException("startJob not supported");
      } catch (InvocationTargetException e) {
         ApplicationLog.logException(e);
         throw new UnsupportedOperationException("startJob not supported");
      }
   }

   @Override
   public final void startPage(PageGeometry page) {
      try {
         // toLegacyPage runs before invoke, so an exception thrown during the conversion reaches
         // the caller unwrapped and is not logged here.
         this.startPageMethod.invoke(this.delegate, page.toLegacyPage());
      } catch (IllegalAccessException e) {
         ApplicationLog.logException(e);
         throw new UnsupportedOperationException("startPage not supported");
      } catch (InvocationTargetException e) {
         ApplicationLog.logException(e);
         throw new UnsupportedOperationException("startPage not supported");
      }
   }

   @Override
   public final boolean supportsMedia(JobSettings settings) {
      return false;
   }

   @Override
   public final void writeBand(PathRasterizer context, IntDimension size, int format, int bitsPerPixel, boolean hasContent) {
      try {
         // format, bitsPerPixel and hasContent are boxed for invoke and unboxed again to fit the
         // primitive parameters of the resolved method.
         this.writeBandMethod.invoke(this.delegate, context, size, format, bitsPerPixel, hasContent);
      } catch (IllegalAccessException e) {
         ApplicationLog.logException(e);
         throw new UnsupportedOperationException("writeBand not supported");
      } catch (InvocationTargetException e) {
         ApplicationLog.logException(e);
         throw new UnsupportedOperationException("writeBand not supported");
      }
   }
}
