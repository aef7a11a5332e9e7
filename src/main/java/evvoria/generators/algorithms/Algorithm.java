package evvoria.generators.algorithms;

import evvoria.gui.exceptions.InvalidTalktableContentException;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * An algorithm whose animation can be generated: it runs the generation thread, waits for it and
 * writes the AnimalScript file.
 */
public abstract class Algorithm
{
	private final AlgorithmController controller;
	/** 0 nothing generated, 1 generated, 2 generated but outdated. */
	private int state;

	protected Algorithm(AlgorithmController controller)
	{
		this.controller = controller;
	}

	public AlgorithmController getController()
	{
		return controller;
	}

	public int getState()
	{
		return state;
	}

	public void setOutdated()
	{
		state = 2;
	}

	/**
	 * @return the classpath folder of the algorithm's talktables, its own package
	 */
	protected String getPath()
	{
		return "/" + getClass().getPackageName().replace('.', '/') + "/";
	}

	protected abstract GenerationThread createGeneration(DataSynch ds) throws InvalidTalktableContentException, IOException;

	/**
	 * Generates the animation into the file.
	 * 
	 * @return the generation's state: 0 written, -1 interrupted or failed, 2 invalid talktable
	 */
	public int generate(File file) throws InvalidTalktableContentException, IOException, InterruptedException
	{
		GenerationThread generation = createGeneration(new DataSynch(controller));
		generation.start();
		generation.join();
		if(generation.state == 0)
		{
			try(Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8))
			{
				generation.animalOrders.write(out, generation.getTitle());
			}
			state = 1;
		}
		return generation.state;
	}
}
