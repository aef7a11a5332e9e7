/*
 * If tag[0] already names a node, the line only moves that node; the grammar allows this only for
 * '+' and '-'. Otherwise a new ResidualNode is created under the usual count and range checks.
 */
package evvoria.gui.parser.event.residual;

import evvoria.gui.graphs.AbstractNode;
import evvoria.gui.graphs.residual.ResidualNode;
import evvoria.gui.parser.GraphParser;
import evvoria.gui.parser.event.basic.Event_Basic_CreateNode;

import java.text.ParseException;

/**
 * Creates a node, or places the super source (+) or sink (-).
 */
public class Event_Residual_CreateNode extends Event_Basic_CreateNode
{
	protected void createNode(GraphParser p, int x, int y) throws ParseException
	{
		AbstractNode special = p.graph.getNode(p.tag[0]);
		if(special != null)
			special.moveTo(x, y);
		else
			super.createNode(p, x, y);
	}

	protected AbstractNode newNode(char tag, int x, int y)
	{
		return new ResidualNode(tag, x, y);
	}
}
