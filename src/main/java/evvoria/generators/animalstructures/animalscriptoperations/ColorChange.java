/*
 * Builds one order that recolours a named object at step t, and renders it as a color command for
 * either its outline or its fill.
 */
package evvoria.generators.animalstructures.animalscriptoperations;

import evvoria.generators.animalstructures.AnimalOrder;
import evvoria.generators.animalstructures.Color;

/**
 * Changes an object's colour, or its fill colour.
 */
public class ColorChange extends AnimalOrder
{
	private final String name;
	private final Color color;
	private final boolean fill;

	public ColorChange(int t, String name, Color color, boolean fill)
	{
		setZyklus(t);
		this.name = name;
		this.color = color;
		this.fill = fill;
	}

	public String toString()
	{
		// With fill, the type "fillColor" part sits between the name and the colour, for example
		// color "n" type "fillColor" followed by the Color's own text; without fill, a single
		// space separates them.
		return "color " + quote(name) + (fill ? " type \"fillColor\" " : " ") + color;
	}
}
