// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A control that data sources are bound in: the chart's own control and its parts.
 */
public class BindingSourceHost extends Control
{
	public BindingSourceHost()
	{
	}

	public BindingSourceHost(int handle)
	{
		super(handle);
	}

	/** The control's handle: a number that tells this control from every other. */
	public Handle getHandle()
	{
		return new Handle(System.identityHashCode(this));
	}

	/** The control's own client rectangle, in its own coordinates (at 0, 0). */
	public ObjectState getPeerBounds()
	{
		return getClientRectangle();
	}

	/** How client points map to the control's drawing coordinates: unchanged for a control. */
	public PointTransform getTransform()
	{
		return new PointTransform();
	}

	/**
	 * Handles a message sent to the control; subclasses act on the codes they know and call
	 * this. Swing delivers its events itself, so no message is left for the base to act on.
	 */
	protected void processMessage(MessageRef ea)
	{
	}

	/** Maps client points to drawing coordinates. */
	public static class PointTransform
	{
		public Point2 transform(Point2 point)
		{
			return point.copy();
		}
	}

	/** A message code sent to a control. */
	public static class Message extends com.belnevo.sfxnet.System.Object
	{
		private int msg;

		public Message(int msg)
		{
			this.msg = msg;
		}

		public int getMsg()
		{
			return msg;
		}

		public Message assign(Message source)
		{
			msg = source.msg;
			return this;
		}
	}

	/** A message passed by reference, so a handler can change it. */
	public static class MessageRef
	{
		public Message message;

		public MessageRef(Message message)
		{
			this.message = message;
		}
	}
}
