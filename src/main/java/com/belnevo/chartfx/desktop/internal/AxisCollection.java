/*
 * Keeps a chart's axes in an indexed collection in which slot 0 always holds an axis. The
 * constructor fills slot 0 from createDefaultAxis, Add replaces rather than appends an axis whose
 * index is 0, removeAt skips index 0 and Clear puts item 0 back. Keyed access uses a single
 * "index" key, and getItem grows the collection on demand. The layout, measure, render and
 * hit-test passes each walk the axes in order, and measure and hit-test pass a running index into
 * the shared destinations array from one axis to the next.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Internal.RequiresAmbientCollection;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.ArgumentOutOfRangeException;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.ArgumentNullException;

public abstract class AxisCollection extends RequiresAmbientCollection implements IndexedCollection {
   public AxisCollection(ChartContext2 ambient) {
      // The collection is still empty here, so the Add below appends the default axis into slot 0.
      super(ambient, true, 0x102f);
      this.Add(this.createDefaultAxis());
   }

   public int describeKeys(IndexedCollection.ItemInfo info) {
      info.names = new String[]{"index"};
      return 1;
   }

   public void setItem(int[] indexes, com.belnevo.sfxnet.System.Object item) {
      // The indexes are ignored; Add decides where the axis lands from the axis's own index.
      this.Add((Axis)item);
   }

   public void fillKeys(IndexedCollection.ItemArgs args) {
      args.keys = new int[1];
      args.value = args.item;
      if (args.item != null) {
         args.keys[0] = ((Axis)args.item).getIndex();
      }
   }

   public com.belnevo.sfxnet.System.Object getItem(int[] indexes) {
      int index = indexes[0];

      // Appends new items until index is in range; for example, with 1 axis and index 3, three
      // items are added before the lookup.
      while(index >= this.getCount()) {
         this.Add(this.newItem());
      }

      return this.getItemObject(index);
   }

   public void layoutAxes(AxisCollection.LayoutArgs data) {
      ObjectState target = data.buffer.copy();

      try {
         // Each axis adds the room it takes beside the plot to target, and its buffer is merged
         // into target after every axis.
         for(Iterator2 e = this.getEnumerator(); e.moveNext(); ) {
            Axis axis = (Axis)e.getCurrent();
            Axis.AxisDrawArgs args = new Axis.AxisDrawArgs(data.chart, data.layout, target, data.count);
            axis.paintGrid(args);
            target.assign(args.buffer);
         }
      } finally {
         ;
      }

      // The original buffer and the accumulated target go to copyBoxes as a pair, and both are
      // then assigned back from the pair's destination and source.
      GraphicsUtil.BoxPair boxes = new GraphicsUtil.BoxPair(data.buffer, target);
      GraphicsUtil.copyBoxes(boxes);
      data.buffer.assign(boxes.destination);
      target.assign(boxes.source);
   }

   /**
    * Places every axis of the collection along the plot of element.
    */
   public void layoutAxes(ChartElement element, GraphicsContext graphics, int width, int height) {
      for(Iterator2 e = this.getEnumerator(); e.moveNext(); ) {
         Axis axis = (Axis)e.getCurrent();
         axis.layoutAxis(element, graphics, axis.getPosition(), 0, 0, 0);
      }
   }

   public int measureAll(SeriesPainter painter, ObjectState[] destinations, int offset) {
      int result = 0;
      int index = 0;

      try {
         for(Iterator2 e = this.getEnumerator(); e.moveNext(); ) {
            Axis axis = (Axis)e.getCurrent();
            Axis.HitTestArgs args = new Axis.HitTestArgs(painter, destinations, index, offset, (AxisSection)null);
            int sign = axis.advanceGridLine(args);
            // The next axis starts at the destinations slot where this one stopped.
            index = args.nextIndex;
            // Results are combined with OR, so a bit set by any axis is set in the result.
            result |= sign;
         }
      } finally {
         ;
      }

      return result;
   }

   public void renderAll(SeriesPainter painter) {
      try {
         for(Iterator2 e = this.getEnumerator(); e.moveNext(); ) {
            Axis axis = (Axis)e.getCurrent();
            axis.paintSections(painter);
         }
      } finally {
         ;
      }

   }

   public ChartContext hitTestAll(SeriesPainter painter, ObjectState[] destinations, int offset, int sign, boolean closestWins) {
      int index = 0;

      try {
         for(Iterator2 e = this.getEnumerator(); e.moveNext(); ) {
            Axis axis = (Axis)e.getCurrent();
            Axis.HitRequest h = new Axis.HitRequest(painter, offset, sign, destinations, index, closestWins);
            ChartContext result = axis.hitTestAxis(h);
            index = h.nextIndex;
            // The first axis that reports a hit wins, and later axes are not tested.
            if (result != null) {
               return result;
            }
         }
      } finally {
         ;
      }

      return null;
   }

   // The first axis can never be removed.
   @Override
   public void removeAt(int index) {
      if (index != 0) {
         super.removeAt(index);
      }

   }

   protected void Add(Axis axis) {
      // Once a slot exists, an axis with index 0 replaces slot 0, so there is never a second axis
      // 0; with 2 axes, adding index 0 keeps the count at 2, while adding index 1 makes it 3.
      if (axis.getIndex() != 0 || this.getCount() == 0) {
         super.Add(axis);
      } else {
         super.setItemObject(0, axis);
      }

   }

   @Override
   public void Clear() {
      // Item 0 is kept through the clear and re-added with super.Add, so the collection ends with
      // just that axis.
      com.belnevo.sfxnet.System.Object item = this.getItemObject(0);
      super.Clear();
      super.Add(item);
   }

   public void replaceAt(int index, Axis axis) {
      if (index >= this.getCount()) {
         throw new ArgumentOutOfRangeException("index");
      } else if (axis == null) {
         throw new ArgumentNullException();
      } else {
         Axis old = (Axis)super.getItemObject(index);
         super.setItemObject(index, axis);
         // The new axis takes the old one's position before the ambient context is told of the
         // swap.
         axis.setPosition(old.getPosition());
         this.getAmbient().replaceAxis(old, axis);
      }
   }

   protected abstract Axis createDefaultAxis();

   public static Assembly GetAssembly() {
      return new ChartFX_WinForms();
   }

   /**
    * Carries the inputs of the first layoutAxes overload, whose buffer is read at the start and
    * written back at the end.
    */
   public static class LayoutArgs {
      public ChartElement chart = null;
      public GraphicsContext layout = null;
      public int count = 0;
      public ObjectState buffer = new ObjectState();

      public LayoutArgs(ChartElement chart, GraphicsContext layout, int count, ObjectState buffer) {
         this.chart = chart;
         this.layout = layout;
         this.count = count;
         this.buffer = buffer;
      }
   }
}
