/*
 * Formats an AnimalScript polyline through two points; GenerationThread uses one per edge, ending
 * it at the circle rims and asking for an arrow when the graph is directed.
 */
package evvoria.generators.animalstructures.animalscriptobjects;

import evvoria.generators.animalstructures.AnimalOrder;
import evvoria.generators.animalstructures.Color;
import evvoria.generators.animalstructures.NodeDefinition;

/**
 * A line between two points, with or without an arrow at its end.
 */
public class Line extends AnimalOrder
{
	private final String name;
	private final NodeDefinition from, to;
	private final Color color;
	private final int depth;
	private final boolean arrow;

	public Line(String name, NodeDefinition from, NodeDefinition to, Color color, int depth, boolean arrow)
	{
		this.name = name;
		this.from = from;
		this.to = to;
		this.color = color;
		this.depth = depth;
		this.arrow = arrow;
	}

	public String toString()
	{
		// fwArrow appears only when arrow is true, putting the arrowhead at the to point.
		return "polyline " + quote(name) + " " + from + " " + to + " color " + color + (arrow ? " fwArrow" : "") + " depth " + depth;
	}
}
