package com.belnevo.chartfx.desktop.internal;

/**
 * An object that saves and loads its own properties through a property notifier. The same call
 * serves both ways: writers (ObjectSerializer, XmlObjectWriter) pass writing true, readers
 * (ObjectDeserializer, PropertyReader) and the defaults context (SerializationContext) pass false,
 * and each property is handed to the notifier and read back from it.
 */
public interface IDataBindable {
  void serialize(boolean writing, IPropertyNotifier notifier);
}
