package evvoria.generators.animalstructures;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * The orders of an animation, of any time step, in the order they were added.
 */
public class AnimalOrders
{
	private final ArrayList<AnimalOrder> orders = new ArrayList<AnimalOrder>();

	public void add(AnimalOrder order)
	{
		orders.add(order);
	}

	public void combine(AnimalOrders other)
	{
		orders.addAll(other.orders);
	}

	/**
	 * Writes the AnimalScript file: the header, then each time step's commands between { and },
	 * steps in ascending order and the commands of one step in the order they were added.
	 */
	public void write(Writer out, String title) throws IOException
	{
		ArrayList<AnimalOrder> sorted = new ArrayList<AnimalOrder>(orders);
		sorted.sort(Comparator.comparingInt(AnimalOrder::getZyklus));
		out.write("%Animal 2\ntitle " + AnimalOrder.quote(title) + "\n");
		for(int i = 0; i < sorted.size(); i++)
		{
			if(i == 0 || sorted.get(i).getZyklus() != sorted.get(i - 1).getZyklus())
				out.write(i == 0 ? "{\n" : "}\n{\n");
			out.write(sorted.get(i) + "\n");
		}
		if(!sorted.isEmpty())
			out.write("}\n");
	}
}
