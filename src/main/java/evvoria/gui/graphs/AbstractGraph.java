package evvoria.gui.graphs;

import java.util.ArrayList;

/**
 * A graph: its nodes in the order they were added, and whether its edges are directed.
 */
public abstract class AbstractGraph
{
	private final ArrayList<AbstractNode> nodes = new ArrayList<AbstractNode>();
	private boolean directed;

	public AbstractNode getNode(int index)
	{
		return nodes.get(index);
	}

	/**
	 * @return the node with this tag, or null when no node has it
	 */
	public AbstractNode getNode(char tag)
	{
		for(AbstractNode n : nodes)
		{
			if(n.getTag() == tag)
				return n;
		}
		return null;
	}

	public int getNumberOfNodes()
	{
		return nodes.size();
	}

	public boolean isDirected()
	{
		return directed;
	}

	public void setDirected(boolean directed)
	{
		this.directed = directed;
	}

	public void addNode(AbstractNode node)
	{
		nodes.add(node);
	}
}
