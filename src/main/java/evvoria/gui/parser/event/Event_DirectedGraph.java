/*
 * Sets the parsed graph to directed when the header carries that flag.
 */
package evvoria.gui.parser.event;

import evvoria.gui.parser.GraphParser;

public class Event_DirectedGraph extends Event
{
	public void execute(GraphParser p)
	{
		p.graph.setDirected(true);
	}
}
