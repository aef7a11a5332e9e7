package evvoria.gui.graphs.residual;

import evvoria.gui.graphs.AbstractGraph;

/**
 * A directed flow network. Node 0 is the super source (tag '+') and node 1 the super sink (tag
 * '-'); both exist from the start.
 */
public class ResidualGraph extends AbstractGraph
{
	public ResidualGraph()
	{
		setDirected(true);
		addNode(new ResidualNode('+', 30, 225));
		addNode(new ResidualNode('-', 420, 225));
	}
}
