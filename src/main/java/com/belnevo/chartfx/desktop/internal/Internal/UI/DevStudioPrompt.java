package com.belnevo.chartfx.desktop.internal.Internal.UI;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Chart;
import com.belnevo.chartfx.desktop.internal.ComponentResources;
import com.belnevo.chartfx.desktop.internal.QualifiedName;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.dq;
import com.belnevo.sfxnet.internal.fy;
import com.belnevo.sfxnet.internal.ki;
import com.belnevo.sfxnet.internal.rt;
import com.belnevo.sfxnet.internal.st;
import com.belnevo.sfxnet.internal.ta;
import com.belnevo.sfxnet.internal.xm;

/**
 * Modal prompt with two options. After OK, moreInfoSelected tells the caller which one was chosen.
 */
public final class DevStudioPrompt extends ki
{
    private xm showChartRadio;
    private xm moreInfoRadio;
    private st okButton;
    public boolean moreInfoSelected;

    public DevStudioPrompt(Chart chart)
    {
        this.showChartRadio = null;
        this.moreInfoRadio = null;
        this.okButton = null;
        this.moreInfoSelected = false;
        fy resources = chart.getResourceString("UI.DevStudioPrompt", Type.d(ComponentResources.class));
        QualifiedName qname = new QualifiedName(resources, Type.d(DevStudioPrompt.class));

        PropertyFrame.applyFormProperties(qname.cloneKey(), this);

        bp(3);
        u(false);
        v(false);
        w(false);
        setStartPosition(4);

        hq();
        // Four message labels, keyed lbMsg1 to lbMsg4.
        for (int i = 1; i <= 4; i++) {
            gN().Add(PropertyFrame.createLabel(qname.cloneKey(), com.belnevo.sfxnet.System.String.b(CultureInfo.mc(), "lbMsg{0}", new com.belnevo.sfxnet.System.Object[] { Int32.bR(i) })));
        }
        this.showChartRadio = PropertyFrame.createCheckBox(qname.cloneKey(), "rbShowChart");
        this.moreInfoRadio = PropertyFrame.createCheckBox(qname.cloneKey(), "rbMoreInfo");
        this.okButton = PropertyFrame.createButton(qname.cloneKey(), "btnOk");

        // OK stays disabled until one of the options is chosen
        this.okButton.setEnabled(false);

        // One handler serves both options, and any click enables OK, even one that unchecks an
        // option.
        rt radioClickHandler = new rt(this, "OnRadioClick");
        this.showChartRadio.c(radioClickHandler);
        this.moreInfoRadio.c(radioClickHandler);

        this.okButton.c(new rt(this, "OnButtonClick"));

        gN().a(new dq[] { this.showChartRadio, this.moreInfoRadio, this.okButton });

        hp();
    }

    public void OnRadioClick(com.belnevo.sfxnet.System.Object sender, EventArgs e)
    {
        this.okButton.setEnabled(true);
    }

    public void OnButtonClick(com.belnevo.sfxnet.System.Object sender, EventArgs e)
    {
        // Read at OK time. It is false when only the show-chart option was chosen.
        this.moreInfoSelected = this.moreInfoRadio.getChecked();
        bo(1);
        de();
    }

    private void initializeForm()
    {
        hq();

        d(new ta(292, 266));
        t(false);
        bp(3);
        setName("DevStudioPrompt");
        q(0.75D);
        w(false);

        o(false);
    }

    /**
     * Copies references, so both instances share the same controls.
     */
    @Override
    public com.belnevo.sfxnet.System.Object a(com.belnevo.sfxnet.System.Object other)
    {
        super.a((DevStudioPrompt)other);
        this.showChartRadio = ((DevStudioPrompt)other).showChartRadio;
        this.moreInfoRadio = ((DevStudioPrompt)other).moreInfoRadio;
        this.okButton = ((DevStudioPrompt)other).okButton;
        this.moreInfoSelected = ((DevStudioPrompt)other).moreInfoSelected;

        return this;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
