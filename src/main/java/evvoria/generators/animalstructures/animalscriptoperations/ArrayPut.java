/*
 * Builds one order that writes a value into a given index of a named array at step t, and renders
 * it as an arrayPut command.
 */
package evvoria.generators.animalstructures.animalscriptoperations;

import evvoria.generators.animalstructures.AnimalOrder;

/**
 * Writes a value into a cell of an array.
 */
public class ArrayPut extends AnimalOrder
{
	private final String value, array;
	private final int index;

	/**
	 * The step t comes last here, whereas the other orders take it as their first argument.
	 */
	public ArrayPut(String value, String array, int index, int t)
	{
		setZyklus(t);
		this.value = value;
		this.array = array;
		this.index = index;
	}

	public String toString()
	{
		return "arrayPut " + quote(value) + " on " + quote(array) + " position " + index;
	}
}
