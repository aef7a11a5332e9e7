/*
 * Builds the bidirectional Dijkstra panel with start, required target, timing and table rows, then
 * the generate button.
 */
package evvoria.generators.algorithms.dijkstra_bidirektional;

import evvoria.generators.algorithms.AlgorithmController;
import evvoria.gui.GraphAlgController;

/**
 * The bidirectional Dijkstra panel.
 */
@SuppressWarnings("serial")
public class BiDijkstraController extends AlgorithmController
{
	public BiDijkstraController(GraphAlgController gui)
	{
		super(gui, true, false);
		// Must be set before addGenerateButton, whose showState reads algo's state.
		algo = new BiDijkstra(this);
		addGenerateButton();
	}
}
