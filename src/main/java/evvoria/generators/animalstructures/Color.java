package evvoria.generators.animalstructures;

/**
 * An AnimalScript colour: a colour name or "(r,g,b)".
 */
public class Color
{
	private final String color;

	public Color(String color)
	{
		this.color = color;
	}

	public String toString()
	{
		return color;
	}
}
