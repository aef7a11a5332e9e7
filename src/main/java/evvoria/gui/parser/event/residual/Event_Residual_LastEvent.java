package evvoria.gui.parser.event.residual;

import evvoria.gui.graphs.AbstractGraph;
import evvoria.gui.graphs.AbstractNode;
import evvoria.gui.graphs.residual.ResidualNode;
import evvoria.gui.parser.GraphParser;
import evvoria.gui.parser.event.basic.Event_Basic_LastEvent;

import java.text.ParseException;

/**
 * Ends a residual file. It also joins the super source to each source and each sink to the super
 * sink, with the capacity of the node's own edges on that side and the flow that balances the node.
 */
public class Event_Residual_LastEvent extends Event_Basic_LastEvent
{
	private final Event_Residual_CreateEdge createEdge;

	public Event_Residual_LastEvent()
	{
		this(new Event_Residual_CreateEdge());
	}

	private Event_Residual_LastEvent(Event_Residual_CreateEdge createEdge)
	{
		super(new Event_Residual_CreateNode(), createEdge);
		this.createEdge = createEdge;
	}

	public void execute(GraphParser p) throws ParseException
	{
		super.execute(p);
		AbstractGraph g = p.graph;
		int size = g.getNumberOfNodes();
		for(int i = 2; i < size; i++)
		{
			AbstractNode n = g.getNode(i);
			int capacity = 0;
			if(p.mark[n.getTag() - 'A'] == 1)
			{
				for(int j = 0; j < n.getNumberOfEdges(); j++)
					capacity += n.getEdge(j).getWeight();
				createEdge.createEdge(g.getNode(0), n, capacity, -((ResidualNode) n).getExcess());
			}
			else if(p.mark[n.getTag() - 'A'] == 2)
			{
				for(int j = 0; j < n.getNumberOfAgainstEdges(); j++)
					capacity += n.getAgainstEdge(j).getWeight();
				createEdge.createEdge(n, g.getNode(1), capacity, ((ResidualNode) n).getExcess());
			}
		}
	}

	/**
	 * Of each pair of entries, the larger is the capacity and gives the direction; the smaller is
	 * the flow.
	 */
	protected void matrixToEdges(GraphParser p, AbstractNode[] nodes, int[][] m)
	{
		for(int i = 0; i < nodes.length; i++)
			for(int j = i + 1; j < nodes.length; j++)
			{
				if(m[i][j] >= m[j][i] && m[i][j] > 0)
					createEdge.createEdge(nodes[i], nodes[j], m[i][j], m[j][i]);
				else if(m[j][i] > m[i][j])
					createEdge.createEdge(nodes[j], nodes[i], m[j][i], m[i][j]);
			}
	}
}
