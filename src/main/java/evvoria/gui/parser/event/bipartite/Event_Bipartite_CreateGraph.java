package evvoria.gui.parser.event.bipartite;

import evvoria.gui.parser.event.basic.Event_Basic_CreateGraph;

/**
 * Starts a bipartite graph, a plain graph whose node groups the parse keeps.
 */
public class Event_Bipartite_CreateGraph extends Event_Basic_CreateGraph
{
	public Event_Bipartite_CreateGraph(int form)
	{
		super(form);
	}
}
