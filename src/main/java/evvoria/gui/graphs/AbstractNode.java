package evvoria.gui.graphs;

import java.util.ArrayList;

/**
 * A node with a one-character tag and a position. It keeps the edges that start here and the
 * edges that end here (against-edges).
 */
public abstract class AbstractNode
{
	private final char tag;
	private int x, y;
	final ArrayList<AbstractEdge> edges = new ArrayList<AbstractEdge>();
	final ArrayList<AbstractEdge> againstEdges = new ArrayList<AbstractEdge>();

	protected AbstractNode(char tag, int x, int y)
	{
		this.tag = tag;
		moveTo(x, y);
	}

	public char getTag()
	{
		return tag;
	}

	public int getXPos()
	{
		return x;
	}

	public int getYPos()
	{
		return y;
	}

	public void moveTo(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public int getNumberOfEdges()
	{
		return edges.size();
	}

	public AbstractEdge getEdge(int i)
	{
		return edges.get(i);
	}

	public int getNumberOfAgainstEdges()
	{
		return againstEdges.size();
	}

	public AbstractEdge getAgainstEdge(int i)
	{
		return againstEdges.get(i);
	}
}
