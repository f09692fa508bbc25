package com.belnevo.chartfx.desktop.internal;

/**
 * What a gallery answers when asked how it scrolls: by its default behaviour.
 */
public class ScrollBehavior extends com.belnevo.sfxnet.System.Object
{
}
