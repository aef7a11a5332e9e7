package evvoria.gui.parser.event.manhattan;

import evvoria.gui.parser.event.basic.Event_Basic_CreateGraph;

/**
 * Starts a Manhattan graph, a plain graph whose edges weigh the distance of their ends.
 */
public class Event_Manhattan_CreateGraph extends Event_Basic_CreateGraph
{
	public Event_Manhattan_CreateGraph(int form)
	{
		super(form);
	}
}
