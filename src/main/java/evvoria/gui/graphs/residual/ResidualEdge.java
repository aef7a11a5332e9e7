package evvoria.gui.graphs.residual;

import evvoria.gui.graphs.AbstractEdge;

/**
 * An edge of a flow network: its weight is the capacity, and it carries a flow.
 */
public class ResidualEdge extends AbstractEdge
{
	private int flow;

	public ResidualEdge(ResidualNode source, ResidualNode target)
	{
		super(source, target);
	}

	public int getFlow()
	{
		return flow;
	}

	public void setFlow(int flow)
	{
		this.flow = flow;
	}

	public void changeFlow(int delta)
	{
		flow += delta;
	}

	/**
	 * @return the residual capacity, capacity less flow
	 */
	public int getCapacity()
	{
		return getWeight() - flow;
	}

	/**
	 * @param forward true to walk the edge from source to target, false from target to source
	 * @return false only when the walk goes down exactly one distance level
	 */
	public boolean isSteep(boolean forward)
	{
		int from = ((ResidualNode) (forward ? getSource() : getTarget())).getDistance();
		int to = ((ResidualNode) (forward ? getTarget() : getSource())).getDistance();
		return from != to + 1;
	}
}
