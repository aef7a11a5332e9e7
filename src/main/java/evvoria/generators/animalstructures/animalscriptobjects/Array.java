/*
 * Builds one AnimalScript array command: the constructor fixes name, position, colour and depth,
 * the setters adjust fill, element and highlight colours, orientation and cells, and toString
 * emits the whole line from the values set at that moment.
 */
package evvoria.generators.animalstructures.animalscriptobjects;

import evvoria.generators.animalstructures.AnimalOrder;
import evvoria.generators.animalstructures.Color;
import evvoria.generators.animalstructures.NodeDefinition;

/**
 * An array of text cells, horizontal unless set otherwise.
 */
public class Array extends AnimalOrder
{
	private final String name;
	private final NodeDefinition point;
	private final Color color;
	private final int depth;
	private Color fillColor, elemColor, elemHighlight;
	private boolean horizontal = true;
	private String[] elements = new String[0];

	public Array(String name, NodeDefinition point, Color color, int depth)
	{
		this.name = name;
		this.point = point;
		this.color = color;
		this.depth = depth;
		// The three optional colours start as the outline colour until their setters change them.
		this.fillColor = this.elemColor = this.elemHighlight = color;
	}

	public void setFillColor(Color fillColor)
	{
		this.fillColor = fillColor;
	}

	public void setElemColor(Color elemColor)
	{
		this.elemColor = elemColor;
	}

	public void setElemHighlight(Color elemHighlight)
	{
		this.elemHighlight = elemHighlight;
	}

	public void setHorizontal(boolean horizontal)
	{
		this.horizontal = horizontal;
	}

	/**
	 * Sets the first n of the given values as the array's cells.
	 */
	public void addElements(int n, String[] values)
	{
		// Arrays.copyOf cuts values when n is smaller and pads with nulls when n exceeds its
		// length; a negative n throws.
		elements = java.util.Arrays.copyOf(values, n);
	}

	public String toString()
	{
		// With no cells the line reads length 0 and no quoted values follow before depth.
		StringBuilder sb = new StringBuilder("array " + quote(name) + " " + point + " color " + color + " fillColor " + fillColor
				+ " elementColor " + elemColor + " elemHighlight " + elemHighlight + (horizontal ? "" : " vertical") + " length " + elements.length);
		for(String e : elements)
			sb.append(' ').append(quote(e));
		return sb + " depth " + depth;
	}
}
