package evvoria.gui.graphs;

/**
 * The plain node of basic, bipartite and Manhattan files.
 */
public class Node extends AbstractNode
{
	public Node(char tag, int x, int y)
	{
		super(tag, x, y);
	}
}
