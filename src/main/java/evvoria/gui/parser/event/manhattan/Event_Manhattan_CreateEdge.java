package evvoria.gui.parser.event.manhattan;

import evvoria.gui.graphs.AbstractNode;
import evvoria.gui.parser.GraphParser;
import evvoria.gui.parser.event.basic.Event_Basic_CreateEdge;

import java.text.ParseException;

/**
 * Creates an edge that weighs the Manhattan distance of its ends.
 */
public class Event_Manhattan_CreateEdge extends Event_Basic_CreateEdge
{
	protected void createEdge(GraphParser p, AbstractNode a, AbstractNode b, int weight) throws ParseException
	{
		super.createEdge(p, a, b, Math.abs(a.getXPos() - b.getXPos()) + Math.abs(a.getYPos() - b.getYPos()));
	}
}
