/*
 * Builds one order that sets a step label with the given text at step t, and renders it as a label
 * command.
 */
package evvoria.generators.animalstructures.animalscriptoperations;

import evvoria.generators.animalstructures.AnimalOrder;

/**
 * A step label, which the viewer lists.
 */
public class Label extends AnimalOrder
{
	private final String text;

	public Label(int t, String text)
	{
		setZyklus(t);
		this.text = text;
	}

	public String toString()
	{
		return "label " + quote(text);
	}
}
