package evvoria.generators.utilities;

import evvoria.generators.animalstructures.AnimalOrders;
import evvoria.generators.animalstructures.Color;
import evvoria.generators.animalstructures.NodeDefinition;
import evvoria.generators.animalstructures.animalscriptobjects.Text;
import evvoria.generators.animalstructures.animalscriptoperations.Hide;
import evvoria.gui.graphs.residual.ResidualEdge;

/**
 * The labels that show a residual edge's values: in the residual view its residual capacity near
 * the source and its flow near the target, in the flow view "flow/capacity" at its middle. Each
 * change shows new texts in place of the old ones.
 */
public class WeightLabelSet implements Cloneable
{
	private ResidualEdge edge;
	private int version;
	private boolean flowView;

	public WeightLabelSet(ResidualEdge edge)
	{
		this.edge = edge;
	}

	public void setEdge(ResidualEdge edge)
	{
		this.edge = edge;
	}

	/**
	 * @return orders that show the edge's current residual capacity and flow
	 */
	public AnimalOrders animate(int t)
	{
		AnimalOrders orders = hide(t, false);
		orders.add(text(t, "Residual", edge.getCapacity() + "", 1));
		orders.add(text(t, "Flow", edge.getFlow() + "", 2));
		return orders;
	}

	/**
	 * @return orders that turn the residual view into the flow view, flow/capacity
	 */
	public AnimalOrders transfer(int t)
	{
		AnimalOrders orders = hide(t, true);
		orders.add(text(t, "Transfer", edge.getFlow() + "/" + edge.getWeight(), 1.5));
		return orders;
	}

	public WeightLabelSet clone()
	{
		try
		{
			return (WeightLabelSet) super.clone();
		} catch (CloneNotSupportedException e)
		{
			throw new AssertionError(e);
		}
	}

	/**
	 * Hides the texts shown so far and makes the next view's texts new ones.
	 */
	private AnimalOrders hide(int t, boolean nextFlowView)
	{
		AnimalOrders orders = new AnimalOrders();
		if(version > 0 && flowView)
			orders.add(new Hide(t, id("Transfer")));
		else if(version > 0)
		{
			orders.add(new Hide(t, id("Residual")));
			orders.add(new Hide(t, id("Flow")));
		}
		version++;
		flowView = nextFlowView;
		return orders;
	}

	/**
	 * A text at thirds along the edge: 1 near the source, 2 near the target.
	 */
	private Text text(int t, String kind, String content, double thirds)
	{
		int x1 = edge.getSource().getXPos(), y1 = edge.getSource().getYPos();
		int x2 = edge.getTarget().getXPos(), y2 = edge.getTarget().getYPos();
		Text text = new Text(id(kind), content, new NodeDefinition((int) (x1 + (x2 - x1) * thirds / 3) + 4,
				(int) (y1 + (y2 - y1) * thirds / 3) - 4), new Color(kind.equals("Flow") ? "blue" : "black"), 1);
		text.setZyklus(t);
		return text;
	}

	private String id(String kind)
	{
		return kind + edge.getTag() + "_" + version;
	}
}
