/*
 * Ends an edge line by joining tag[0] to tag[1]. A given weight is always checked against 1-99,
 * but it counts only in a weighted graph; otherwise the edge weighs 1.
 */
package evvoria.gui.parser.event.basic;

import evvoria.gui.graphs.AbstractNode;
import evvoria.gui.graphs.Edge;
import evvoria.gui.parser.GraphParser;
import evvoria.gui.parser.event.Event;

import java.text.ParseException;

/**
 * Ends an edge line. An unweighted graph's edges weigh 1.
 */
public class Event_Basic_CreateEdge extends Event
{
	public void execute(GraphParser p) throws ParseException
	{
		// Action 0 marks the line as done, so the last event will not finish it again.
		p.action = 0;
		Integer weight = p.value[0];
		if(weight != null)
			checkRange("weight", weight, 1, 99);
		createEdge(p, p.graph.getNode(p.tag[0]), p.graph.getNode(p.tag[1]), p.weighted && weight != null ? weight : 1);
	}

	protected void createEdge(GraphParser p, AbstractNode a, AbstractNode b, int weight) throws ParseException
	{
		new Edge(a, b, weight);
	}
}
