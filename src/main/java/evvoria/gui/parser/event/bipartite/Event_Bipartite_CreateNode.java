/*
 * Checks that the group in value[2] is 0 or 1, records it in mark under the node's letter, then
 * creates the node as usual.
 */
package evvoria.gui.parser.event.bipartite;

import evvoria.gui.parser.GraphParser;
import evvoria.gui.parser.event.basic.Event_Basic_CreateNode;

import java.text.ParseException;

/**
 * Creates a node of group 0 or 1 (value[2]).
 */
public class Event_Bipartite_CreateNode extends Event_Basic_CreateNode
{
	protected void createNode(GraphParser p, int x, int y) throws ParseException
	{
		checkRange("group", p.value[2], 0, 1);
		p.mark[p.tag[0] - 'A'] = p.value[2];
		super.createNode(p, x, y);
	}
}
