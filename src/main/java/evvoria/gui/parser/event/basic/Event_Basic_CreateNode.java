/*
 * Creates node tag[0] at the line's position. Without one, the nodes are spread on a circle of
 * radius 150 around (225, 225). Both coordinates must lie in 30-420, and the parser refuses more
 * nodes than nrNodes.
 */
package evvoria.gui.parser.event.basic;

import evvoria.gui.graphs.AbstractNode;
import evvoria.gui.graphs.Node;
import evvoria.gui.parser.GraphParser;
import evvoria.gui.parser.event.Event;

import java.text.ParseException;

/**
 * Ends a node line: creates the node at its position, or, without one, at a place on a circle.
 */
public class Event_Basic_CreateNode extends Event
{
	public void execute(GraphParser p) throws ParseException
	{
		p.action = 0;
		Integer x = p.value[0], y = p.value[1];
		if(x == null)
		{
			// nrNodes is at least 1 after the header check. Example: with 2 nodes present and
			// nrNodes 4, the angle is π, so the node lands at x = 75, y = 225.
			double angle = 2 * Math.PI * p.graph.getNumberOfNodes() / p.nrNodes;
			x = 225 + (int) Math.round(150 * Math.cos(angle));
			y = 225 + (int) Math.round(150 * Math.sin(angle));
		}
		checkRange("xPos", x, 30, 420);
		checkRange("yPos", y, 30, 420);
		createNode(p, x, y);
	}

	protected void createNode(GraphParser p, int x, int y) throws ParseException
	{
		if(p.definedNodes() >= p.nrNodes)
			throw new ParseException("more nodes than nrNodes", 0);
		p.graph.addNode(newNode(p.tag[0], x, y));
	}

	protected AbstractNode newNode(char tag, int x, int y)
	{
		return new Node(tag, x, y);
	}
}
