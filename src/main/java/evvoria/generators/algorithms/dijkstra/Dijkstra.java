/*
 * Supplies the Dijkstra generation run; Algorithm.generate calls createGeneration, starts the
 * thread, joins it and writes its orders.
 */
package evvoria.generators.algorithms.dijkstra;

import evvoria.generators.algorithms.Algorithm;
import evvoria.generators.algorithms.DataSynch;
import evvoria.generators.algorithms.GenerationThread;
import evvoria.gui.exceptions.InvalidTalktableContentException;

import java.io.IOException;

public class Dijkstra extends Algorithm
{
	public Dijkstra(DijkstraController cont)
	{
		super(cont);
	}

	protected GenerationThread createGeneration(DataSynch ds) throws InvalidTalktableContentException, IOException
	{
		// The cast holds because the constructor only takes a DijkstraController; getPath gives
		// /evvoria/generators/algorithms/dijkstra/ here.
		return new DijkstraGeneration(getPath(), ds, this, (DijkstraController) getController());
	}
}
