package evvoria.gui.parser.event.basic;

import evvoria.gui.graphs.AbstractNode;
import evvoria.gui.parser.GraphParser;
import evvoria.gui.parser.event.Event;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Runs at the end of the file: finishes a line that ended without a newline and turns the matrix
 * rows into edges, rows and columns in alphabetical node order.
 */
public class Event_Basic_LastEvent extends Event
{
	private final Event createNode;
	private final Event_Basic_CreateEdge createEdge;

	public Event_Basic_LastEvent()
	{
		this(new Event_Basic_CreateNode(), new Event_Basic_CreateEdge());
	}

	protected Event_Basic_LastEvent(Event createNode, Event_Basic_CreateEdge createEdge)
	{
		this.createNode = createNode;
		this.createEdge = createEdge;
	}

	public void execute(GraphParser p) throws ParseException
	{
		if(p.action == 1)
			createNode.execute(p);
		else if(p.action == 2)
			createEdge.execute(p);
		if(p.form == 2)
		{
			int n = p.definedNodes();
			AbstractNode[] nodes = new AbstractNode[n];
			for(int i = 0; i < n; i++)
				nodes[i] = p.graph.getNode(p.graph.getNumberOfNodes() - n + i);
			Arrays.sort(nodes, Comparator.comparing(AbstractNode::getTag));
			int[][] m = new int[n][n];
			for(int i = 0; i < p.rows.size(); i++)
				for(int j = 0; j < p.rows.get(i).size(); j++)
					m[i][j] = p.rows.get(i).get(j);
			matrixToEdges(p, nodes, m);
		}
	}

	/**
	 * A directed graph gets an edge for each entry above 0; an undirected one for each pair, with
	 * the larger of its two entries.
	 */
	protected void matrixToEdges(GraphParser p, AbstractNode[] nodes, int[][] m) throws ParseException
	{
		for(int i = 0; i < nodes.length; i++)
			for(int j = 0; j < nodes.length; j++)
			{
				int w = p.graph.isDirected() ? m[i][j] : j < i ? 0 : Math.max(m[i][j], m[j][i]);
				if(w > 0)
					createEdge.createEdge(p, nodes[i], nodes[j], p.weighted ? w : 1);
			}
	}
}
