// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Handler of a paint event: calls the named method of its target with the sender and the PaintArgs. */
public class PaintHandler extends DelegateBase
{
   protected PaintHandler(PaintHandler source)
   {
      super(source);
   }

   public PaintHandler(Object target, String methodName)
   {
      super(target, methodName, new Class<?>[] {com.belnevo.sfxnet.System.Object.class, PaintArgs.class});
   }

   @Override
   public com.belnevo.sfxnet.System.Object copy()
   {
      return new PaintHandler(this);
   }
}
