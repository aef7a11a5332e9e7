/*
 * Formats one AnimalScript text command; GenerationThread uses it for node tags, weights, header,
 * intro and output lines, each under its own name so later Hide and ColorChange orders can address
 * it.
 */
package evvoria.generators.animalstructures.animalscriptobjects;

import evvoria.generators.animalstructures.AnimalOrder;
import evvoria.generators.animalstructures.Color;
import evvoria.generators.animalstructures.NodeDefinition;

/**
 * A text at a point.
 */
public class Text extends AnimalOrder
{
	private final String name, content;
	private final NodeDefinition point;
	private final Color color;
	private final int depth;

	public Text(String name, String content, NodeDefinition point, Color color, int depth)
	{
		this.name = name;
		this.content = content;
		this.point = point;
		this.color = color;
		this.depth = depth;
	}

	public String toString()
	{
		// Both name and content are quoted, so content holding quotes or backslashes stays one
		// string.
		return "text " + quote(name) + " " + quote(content) + " " + point + " color " + color + " depth " + depth;
	}
}
