package evvoria.gui.graphs;

/**
 * The plain edge of basic, bipartite and Manhattan files.
 */
public class Edge extends AbstractEdge
{
	public Edge(AbstractNode source, AbstractNode target, int weight)
	{
		super(source, target);
		setWeight(weight);
	}
}
