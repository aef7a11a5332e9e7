/*
 * Formats one AnimalScript filled-circle command from name, centre, radius, outline and fill
 * colours and depth; GenerationThread draws each node with it at radius 15 and depth 2.
 */
package evvoria.generators.animalstructures.animalscriptobjects;

import evvoria.generators.animalstructures.AnimalOrder;
import evvoria.generators.animalstructures.Color;
import evvoria.generators.animalstructures.NodeDefinition;

/**
 * A filled circle.
 */
public class Circle extends AnimalOrder
{
	private final String name;
	private final NodeDefinition center;
	private final int radius, depth;
	private final Color color, fillColor;

	public Circle(String name, NodeDefinition center, int radius, Color color, Color fillColor, int depth)
	{
		this.name = name;
		this.center = center;
		this.radius = radius;
		this.color = color;
		this.fillColor = fillColor;
		this.depth = depth;
	}

	public String toString()
	{
		// Example: name NodeA, centre (40, 50), radius 15 yields circle "NodeA" (40, 50) radius 15
		// followed by the colours.
		return "circle " + quote(name) + " " + center + " radius " + radius + " color " + color + " filled fillColor " + fillColor + " depth " + depth;
	}
}
