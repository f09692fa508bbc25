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
        super.bindHost(chart);
    }

    public int countItems() {
        return getCount();
    }

    /**
     * With no items, first is 0 and last is -1, so current starts at -1 and the first moveNext
     * returns false. Reversed, first is -1, last is 0 and current is 0, with the same result.
     */
    public void initIterator(ScrollableAxis.Range range) {
        range.state.first = 0;
        range.state.last = getCount() - 1;
        if (range.reverse) {
            GraphicsUtil.IntPair intPair = new GraphicsUtil.IntPair(range.state.first, range.state.last);
            GraphicsUtil.swapInts(intPair);
            range.state.first = intPair.first;
            range.state.last = intPair.second;
        }
        range.state.direction = range.reverse ? -1 : 1;
        // Start one step before the first item so the first moveNext lands on it.
        range.state.current = range.state.first - range.state.direction;
    }

    public void onAttached(ChartElementBase owner) {
    }

    public boolean moveNext(ScrollableAxis.Step step) {
        // Outputs are cleared before the end check, so a false return leaves text and item null
        // and index -1.
        step.text = null;
        step.displayText = step.text;
        step.item = null;
        step.index = -1;
        if (step.state.current == step.state.last) {
            return false;
        }
        step.state.current += step.state.direction;
        step.index = step.state.current;
        step.state.label = step.state.getLabelFactory().createLabel();
        Indexable indexable = (Indexable) getItemObject(step.state.current);
        indexable.getAttributes().fillLabel(step.state.label);
        step.text = step.state.label.text;
        step.item = indexable;
        // The value lookup and applyValue run only when the state has a nonzero mode.
        if (step.state.mode != 0) {
            int h = step.state.chart.getIntValue(7, indexable.getAttributes());
            step.state.applyValue(h);
        }
        // Links are registered only for items whose attribute 16 holds a Link.
        if (((Link) indexable.getAttributes().getAttribute(16, false)) != null) {
            step.state.links.addLink(indexable.getAttributes());
        }
        step.state.update(false);
        return true;
    }

    public Image2 createRenderer(ScrollableAxis.Render render) {
        render.target.setImage(Image2.Empty);
        DataSource.ItemStyle itemStyle = new DataSource.ItemStyle(render.graphics, render.bounds, false, render.wrapText);
        Image2 image = createItem(itemStyle).getImage();
        // Reads wrapText back after createItem so the caller sees the item style's final setting.
        render.wrapText = itemStyle.wrapText;
        return image;
    }

    public boolean canMove(ChartElementBase item) {
        return false;
    }

    public boolean addChartItem(Chart chart, int i, ModeEventArgs modeEventArgs) {
        modeEventArgs.setEditor((ChartContainer) new PointAttributesHolder(chart, ((Indexable) getItemObject(i)).getAttributes()));
        return true;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
