/*
 * Builds one order that appends a text line to a named code group at step t, and renders it as an
 * addCodeLine command through toString.
 */
package evvoria.generators.animalstructures.animalscriptoperations;

import evvoria.generators.animalstructures.AnimalOrder;

/**
 * Appends a line to a code group.
 */
public class AddCodeLine extends AnimalOrder
{
	private final String text, group;

	public AddCodeLine(int t, String text, String group)
	{
		setZyklus(t);
		this.text = text;
		this.group = group;
	}

	public String toString()
	{
		// The text and the group pass through the inherited quote before the command words join
		// them.
		return "addCodeLine " + quote(text) + " to " + quote(group);
	}
}
