package com.belnevo.chartfx.desktop.internal;

import java.util.HashMap;

/**
 * Maps the ids of a saved stream to the objects, fonts, types and assemblies already read, so
 * a later reference to the same id gives back the same object. The caller knows what kind of
 * object an id stands for and receives it as that type.
 */
public final class ObjectIdMap
{
  private final HashMap<Long, Object> objects = new HashMap<Long, Object>();

  @SuppressWarnings("unchecked")
  public <T> T get(long id)
  {
    return (T)this.objects.get(id);
  }

  public void put(Object value, long id)
  {
    this.objects.put(id, value);
  }
}
