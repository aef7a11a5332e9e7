/*
 * Ends a Manhattan file like a basic one. Each edge it builds weighs the Manhattan distance of its
 * ends.
 */
package evvoria.gui.parser.event.manhattan;

import evvoria.gui.parser.event.basic.Event_Basic_LastEvent;

public class Event_Manhattan_LastEvent extends Event_Basic_LastEvent
{
	public Event_Manhattan_LastEvent()
	{
		super(new Event_Manhattan_CreateNode(), new Event_Manhattan_CreateEdge());
	}
}
