/*
 * Formats the AnimalScript command that opens a named code group at a point; AddCodeLine orders
 * naming the same group fill it, and HighlightCode orders refer to it by that name.
 */
package evvoria.generators.animalstructures.animalscriptobjects;

import evvoria.generators.animalstructures.AnimalOrder;
import evvoria.generators.animalstructures.Color;
import evvoria.generators.animalstructures.NodeDefinition;

/**
 * A group of code lines; AddCodeLine fills it.
 */
public class Codegroup extends AnimalOrder
{
	private final String name;
	private final NodeDefinition point;
	private final Color color, highlightColor;
	private final int depth;

	public Codegroup(String name, NodeDefinition point, Color color, Color highlightColor, int depth)
	{
		this.name = name;
		this.point = point;
		this.color = color;
		this.highlightColor = highlightColor;
		this.depth = depth;
	}

	public String toString()
	{
		// Unlike the other objects, the position follows the word at; the name is quoted so spaces
		// and quotes in it survive.
		return "codegroup " + quote(name) + " at " + point + " color " + color + " highlightColor " + highlightColor + " depth " + depth;
	}
}
