/*
 * Refuses an edge whose two ends carry the same group in mark, which is indexed by tag minus 'A'.
 * Otherwise it builds the edge as a basic one.
 */
package evvoria.gui.parser.event.bipartite;

import evvoria.gui.graphs.AbstractNode;
import evvoria.gui.parser.GraphParser;
import evvoria.gui.parser.event.basic.Event_Basic_CreateEdge;

import java.text.ParseException;

/**
 * Creates an edge, which must join the two groups.
 */
public class Event_Bipartite_CreateEdge extends Event_Basic_CreateEdge
{
	protected void createEdge(GraphParser p, AbstractNode a, AbstractNode b, int weight) throws ParseException
	{
		if(p.mark[a.getTag() - 'A'] == p.mark[b.getTag() - 'A'])
			throw new ParseException("edge " + a.getTag() + b.getTag() + " joins two nodes of the same group", 0);
		super.createEdge(p, a, b, weight);
	}
}
