/*
 * Abstract base for collections whose items are walked along a scrollable axis, each item carrying
 * its own point attributes. beginItems fills the shared range context with first and last index,
 * direction and a start position. Each nextItem call then steps once, builds a label styled from
 * the item's attributes and reports its text, index and data. measure and hitTest serve the same
 * items for sizing and editing.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Image2;

public abstract class PointAttributesAwareCollection extends LabelAwareCollection implements Attachable, ScrollableAxis {
    protected PointAttributesAwareCollection(ChartContext2 chartContext2, int i) {
        super(chartContext2, true, i);
    }

    public boolean hasItems() {
        return getCount() != 0;
    }

    public boolean supportsSelection() {
        return false;
    }

    public DataSource asCollection() {
        return this;
    }

    @Override
    public void setHost(ChartContext2 chart) {
        super.setAmbient(chart);
    }

    public int getLineCount() {
        return getCount();
    }

    public void beginItems(ScrollableAxis.BeginArgs range) {
        range.context.first = 0;
        // With no items, first is 0 and last is -1 and current starts at -1, so the first nextItem
        // finds current equal to last and returns false.
        range.context.last = getCount() - 1;
        if (range.inverted) {
            GraphicsUtil.IntPair intPair = new GraphicsUtil.IntPair(range.context.first, range.context.last);
            GraphicsUtil.swapInts(intPair);
            range.context.first = intPair.first;
            range.context.last = intPair.second;
        }
        // Example with three items inverted: first 2, last 0, direction -1, current 3, and
        // nextItem then yields 2, 1, 0.
        range.context.direction = range.inverted ? -1 : 1;
        // Start one step before the first item so the first moveNext lands on it.
        range.context.current = range.context.first - range.context.direction;
    }

    public void onAttached(ChartElementBase owner) {
    }

    public boolean nextItem(ScrollableAxis.ItemArgs step) {
        // Outputs are cleared first, so a false return leaves null text and data and an index of
        // -1.
        step.text = null;
        step.label = step.text;
        step.data = null;
        step.index = -1;
        // The stop test is equality with last, so it depends on beginItems having placed current
        // one step before first.
        if (step.context.current == step.context.last) {
            return false;
        }
        step.context.current += step.context.direction;
        step.index = step.context.current;
        step.context.label = step.context.createLabel();
        Indexable indexable = (Indexable) getItemObject(step.context.current);
        indexable.getAttributes().applyToStyle(step.context.label);
        step.text = step.context.label.text;
        step.data = (com.belnevo.sfxnet.System.Object)indexable;
        // Attribute 7 is read as a 16-bit value only when the context's color mode is non-zero.
        if (step.context.colorMode != 0) {
            int h = com.belnevo.sfxnet.System.Int16.unbox(indexable.getAttributes().getValue(7, true));
            step.context.applyValue(h);
        }
        // A non-null link attribute adds the item's attributes to the context's regions under key
        // 16.
        if (((Link) indexable.getAttributes().getValue(16, false)) != null) {
            step.context.regions.add(16, indexable.getAttributes());
        }
        step.context.refresh(false);
        return true;
    }

    public Image2 measure(ScrollableAxis.SizeArgs render) {
        render.symbolSize.assign(Image2.Empty);
        DataSource.ItemStyle itemStyle = new DataSource.ItemStyle(render.graphics, render.font, false, render.scaled);
        Image2 image = createRenderer(itemStyle);
        // Reads wrapText back after createRenderer so the caller sees the item style's final setting.
        render.scaled = itemStyle.wrapText;
        return image;
    }

    public boolean canMove(ChartElementBase item) {
        return false;
    }

    public boolean hitTest(Chart chart, int i, ModeEventArgs modeEventArgs) {
        // The editor wraps the attributes of item i, and the result is true for every index.
        modeEventArgs.setEditor((ChartContainer) new PointAttributesHolder(chart, ((Indexable) getItemObject(i)).getAttributes()));
        return true;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
