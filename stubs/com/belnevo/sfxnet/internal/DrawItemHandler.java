// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Handler that paints an owner-drawn item: calls the named method of its target with the sender and the DrawItemArgs. */
public class DrawItemHandler extends DelegateBase
{
   protected DrawItemHandler(DrawItemHandler source)
   {
      super(source);
   }

   public DrawItemHandler(Object target, String methodName)
   {
      super(target, methodName, new Class<?>[] {com.belnevo.sfxnet.System.Object.class, DrawItemArgs.class});
   }

   @Override
   public com.belnevo.sfxnet.System.Object copy()
   {
      return new DrawItemHandler(this);
   }
}
