// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * The popup menu that lists a command's sub-commands.
 */
public class CommandPopup extends ContextMenu
{
}
