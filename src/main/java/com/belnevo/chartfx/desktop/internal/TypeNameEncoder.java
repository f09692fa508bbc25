package com.belnevo.chartfx.desktop.internal;

/**
 * Maps type and namespace names between their runtime form and the form written in saved chart
 * files. A file names a nested type as "Outer+Inner" where the runtime has "Outer$Inner"; decode
 * undoes exactly what encode does, so a name read back finds the same type.
 */
public final class TypeNameEncoder
{
  public String encode(String name)
  {
    return name != null ? name.replace('$', '+') : null;
  }

  public String decode(String name)
  {
    return name != null ? name.replace('+', '$') : null;
  }
}
