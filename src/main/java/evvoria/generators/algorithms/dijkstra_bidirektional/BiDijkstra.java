/*
 * Supplies the bidirectional Dijkstra generation run, which Algorithm.generate creates anew for
 * each request, then starts and joins before writing the file.
 */
package evvoria.generators.algorithms.dijkstra_bidirektional;

import evvoria.generators.algorithms.Algorithm;
import evvoria.generators.algorithms.DataSynch;
import evvoria.generators.algorithms.GenerationThread;
import evvoria.gui.exceptions.InvalidTalktableContentException;

import java.io.IOException;

public class BiDijkstra extends Algorithm
{
	public BiDijkstra(BiDijkstraController cont)
	{
		super(cont);
	}

	protected GenerationThread createGeneration(DataSynch ds) throws InvalidTalktableContentException, IOException
	{
		// The cast holds because the only constructor takes a BiDijkstraController.
		return new BiDijkstraGeneration(getPath(), ds, this, (BiDijkstraController) getController());
	}
}
