package evvoria.gui.parser.event.residual;

import evvoria.gui.graphs.AbstractGraph;
import evvoria.gui.graphs.residual.ResidualGraph;
import evvoria.gui.parser.event.basic.Event_Basic_CreateGraph;

/**
 * Starts a residual graph, which already holds the super source and sink.
 */
public class Event_Residual_CreateGraph extends Event_Basic_CreateGraph
{
	public Event_Residual_CreateGraph(int form)
	{
		super(form);
	}

	protected AbstractGraph createGraph()
	{
		return new ResidualGraph();
	}
}
