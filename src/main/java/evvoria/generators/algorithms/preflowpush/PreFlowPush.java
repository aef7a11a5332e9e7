/*
 * Supplies the preflow-push generation run, built fresh by Algorithm.generate from this package's
 * talktable folder and the controller settings read when the run starts.
 */
package evvoria.generators.algorithms.preflowpush;

import evvoria.generators.algorithms.Algorithm;
import evvoria.generators.algorithms.DataSynch;
import evvoria.generators.algorithms.GenerationThread;
import evvoria.gui.exceptions.InvalidTalktableContentException;

import java.io.IOException;

public class PreFlowPush extends Algorithm
{
	public PreFlowPush(PreFlowPushController cont)
	{
		super(cont);
	}

	protected GenerationThread createGeneration(DataSynch ds) throws InvalidTalktableContentException, IOException
	{
		// The cast holds because the constructor only takes a PreFlowPushController.
		return new PreFlowPushGeneration(getPath(), ds, this, (PreFlowPushController) getController());
	}
}
