package evvoria.gui.graphs.residual;

import evvoria.gui.graphs.AbstractNode;

/**
 * A node of a flow network with a distance label and a queue flag for preflow-push.
 */
public class ResidualNode extends AbstractNode
{
	private int distance;
	private boolean state;

	public ResidualNode(char tag, int x, int y)
	{
		super(tag, x, y);
	}

	/**
	 * @return the flow that enters the node less the flow that leaves it
	 */
	public int getExcess()
	{
		int excess = 0;
		for(int i = 0; i < getNumberOfAgainstEdges(); i++)
			excess += ((ResidualEdge) getAgainstEdge(i)).getFlow();
		for(int i = 0; i < getNumberOfEdges(); i++)
			excess -= ((ResidualEdge) getEdge(i)).getFlow();
		return excess;
	}

	public boolean isBalanced()
	{
		return getExcess() == 0;
	}

	public int getDistance()
	{
		return distance;
	}

	public void setDistance(int distance)
	{
		this.distance = distance;
	}

	/**
	 * @return true while the node is in the queue
	 */
	public boolean getState()
	{
		return state;
	}

	public void setState(boolean state)
	{
		this.state = state;
	}
}
