/*
 * Builds one order that hides the named object at step t, and renders it as a hide command.
 */
package evvoria.generators.animalstructures.animalscriptoperations;

import evvoria.generators.animalstructures.AnimalOrder;

public class Hide extends AnimalOrder
{
	private final String name;

	public Hide(int t, String name)
	{
		setZyklus(t);
		this.name = name;
	}

	public String toString()
	{
		return "hide " + quote(name);
	}
}
