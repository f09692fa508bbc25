package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

/**
 * Binds a data field name to a usage, with an optional display name.
 */
public class FieldMap extends com.belnevo.sfxnet.System.Object implements IDataBindable
{
  private String name = null;
  public String getName()
  {
    return this.name;
  }

  public void setName(String value)
  {
    this.name = value;
  }

  private String displayName = null;
  // Gets or sets the data field descriptive name used for column title, time series legend item or data point label.
  public String getDisplayName()
  {
    // Falls back to name while no display name is set; setting null restores the fallback.
    return this.displayName == null ? this.name : this.displayName;
  }

  public void setDisplayName(String value)
  {
    this.displayName = value;
  }

  private int usage = 0;
  // Gets or sets how data field is used. For example, it might be used as a field for the x or y axis.
  public int getUsage()
  {
    return this.usage;
  }

  public void setUsage(int value)
  {
    this.usage = value;
  }

  // Initializes a new instance of the FieldMap class.
  public FieldMap()
  {
  }

  // Initializes a new instance of the FieldMap class.
  // Required. Gets or sets the data field name used for column.
  // Required. Gets or sets how data field is used. For example, it might be used as a field for the x or y axis.
  public FieldMap(String name, int usage)
  {
    this.name = name;
    this.usage = usage;
  }

  /**
   * The same calls serve both directions: each value is offered to the notifier, and whatever it
   * returns is kept.
   */
  public void serialize(boolean loading, IPropertyNotifier notifier)
  {
    IPropertyNotifier.StringPropertyArgs nameArgs = new IPropertyNotifier.StringPropertyArgs("Name", this.name);
    notifier.notifyStringProperty(nameArgs);
    this.name = nameArgs.text;

    // Uses the raw field, not the getter, so the name fallback is never written as a display name.
    IPropertyNotifier.StringPropertyArgs displayNameArgs = new IPropertyNotifier.StringPropertyArgs("DisplayName", this.displayName);
    notifier.notifyStringProperty(displayNameArgs);
    this.displayName = displayNameArgs.text;

    // Usage round-trips through FieldUsage.Underlying with 0 as the default.
    this.usage = FieldUsage.Underlying.toInt(notifier.resolveEnum("Usage", FieldUsage.Underlying.fromInt(this.usage), FieldUsage.Underlying.fromInt(0)));
  }

  @Override
  public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object source)
  {
    super.assign((FieldMap)source);
    this.name = ((FieldMap)source).name;
    this.displayName = ((FieldMap)source).displayName;
    this.usage = ((FieldMap)source).usage;
    return this;
  }

  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
