/*
 * Ends a bipartite file like a basic one, but finishes pending lines with the group-checking node
 * and edge events.
 */
package evvoria.gui.parser.event.bipartite;

import evvoria.gui.parser.event.basic.Event_Basic_LastEvent;

public class Event_Bipartite_LastEvent extends Event_Basic_LastEvent
{
	public Event_Bipartite_LastEvent()
	{
		super(new Event_Bipartite_CreateNode(), new Event_Bipartite_CreateEdge());
	}
}
