/*
 * Formats a point as AnimalScript coordinate text, e.g. x 5 and y 7 give (5, 7).
 */
package evvoria.generators.animalstructures;

/**
 * An AnimalScript coordinate.
 */
public class NodeDefinition
{
	private final int x, y;

	public NodeDefinition(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public String toString()
	{
		return "(" + x + ", " + y + ")";
	}
}
