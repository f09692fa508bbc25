/*
 * Shows a fixed prompt with four localized message lines, two option boxes and an OK button that
 * starts disabled. Clicking either option enables OK. OK stores whether the "more info" option is
 * checked in the public moreInfoSelected field, sets dialog result 1 and closes the form, so
 * callers read that field after the form is closed.
 */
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
import com.belnevo.sfxnet.internal.IToolTipHost;
import com.belnevo.sfxnet.internal.ResourceSet;
import com.belnevo.sfxnet.internal.Form;
import com.belnevo.sfxnet.internal.TimerCallback;
import com.belnevo.sfxnet.internal.Button;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.CheckBox;

public final class DevStudioPrompt extends Form
{
    private CheckBox showChartRadio;
    private CheckBox moreInfoRadio;
    private Button okButton;
    /**
     * Result for the caller; stays false unless OK is pressed while the "more info" box is
     * checked.
     */
    public boolean moreInfoSelected;

    public DevStudioPrompt(Chart chart)
    {
        this.showChartRadio = null;
        this.moreInfoRadio = null;
        this.okButton = null;
        this.moreInfoSelected = false;
        // Texts come from the "UI.DevStudioPrompt" resource set, and every control is created from
        // a clone of one QualifiedName key.
        ResourceSet resources = chart.getResourceSet("UI.DevStudioPrompt", Type.typeOf(ComponentResources.class));
        QualifiedName qname = new QualifiedName(resources, Type.typeOf(DevStudioPrompt.class));

        PropertyFrame.applyFormProperties(qname.cloneKey(), this);

        setFormBorderStyle(3);
        setMaximizeBox(false);
        setMinimizeBox(false);
        setShowInTaskbar(false);
        setStartPosition(4);

        suspendLayout();
        // Adds four message labels with keys lbMsg1 to lbMsg4, formatted in the invariant culture
        // so the key text does not depend on the user's locale.
        for (int i = 1; i <= 4; i++) {
            getControls().Add(PropertyFrame.createLabel(qname.cloneKey(), com.belnevo.sfxnet.System.String.format(CultureInfo.getInvariantCulture(), "lbMsg{0}", new com.belnevo.sfxnet.System.Object[] { Int32.box(i) })));
        }
        this.showChartRadio = PropertyFrame.createCheckBox(qname.cloneKey(), "rbShowChart");
        this.moreInfoRadio = PropertyFrame.createCheckBox(qname.cloneKey(), "rbMoreInfo");
        this.okButton = PropertyFrame.createButton(qname.cloneKey(), "btnOk");

        // OK stays disabled until one of the options is chosen
        this.okButton.setEnabled(false);

        // A single handler instance is shared by both option boxes, since either click has the
        // same effect.
        TimerCallback radioClickHandler = new TimerCallback(this, "OnRadioClick");
        this.showChartRadio.addClickHandler(radioClickHandler);
        this.moreInfoRadio.addClickHandler(radioClickHandler);

        this.okButton.addClickHandler(new TimerCallback(this, "OnButtonClick"));

        getControls().addAll(new IToolTipHost[] { this.showChartRadio, this.moreInfoRadio, this.okButton });

        resumeLayout();
    }

    public void OnRadioClick(com.belnevo.sfxnet.System.Object sender, EventArgs e)
    {
        // Runs on any click of either box, whether that click checked or unchecked it.
        this.okButton.setEnabled(true);
    }

    public void OnButtonClick(com.belnevo.sfxnet.System.Object sender, EventArgs e)
    {
        // Only the "more info" box is read; the state of the "show chart" box does not affect the
        // result.
        this.moreInfoSelected = this.moreInfoRadio.getChecked();
        setDialogResult(1);
        close();
    }

    private void initializeForm()
    {
        suspendLayout();

        setClientSize(new Image2(292, 266));
        setControlBox(false);
        setFormBorderStyle(3);
        setName("DevStudioPrompt");
        setOpacity(0.75D);
        setShowInTaskbar(false);

        resumeLayout(false);
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object other)
    {
        // Control fields are shared with the source form, and the result flag is copied along with
        // them.
        super.copyFieldsFrom((DevStudioPrompt)other);
        this.showChartRadio = ((DevStudioPrompt)other).showChartRadio;
        this.moreInfoRadio = ((DevStudioPrompt)other).moreInfoRadio;
        this.okButton = ((DevStudioPrompt)other).okButton;
        this.moreInfoSelected = ((DevStudioPrompt)other).moreInfoSelected;

        return this;
    }

    public static Assembly GetAssembly() {
        // Returns a new ChartFX_WinForms instance as this class's assembly.
        return new ChartFX_WinForms();
    }
}
