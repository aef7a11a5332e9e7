package evvoria.generators.algorithms.dijkstra_bidirektional;

import static evvoria.TestSupport.EXAMPLE;
import static evvoria.TestSupport.click;
import static evvoria.TestSupport.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import evvoria.TestSupport;
import evvoria.gui.GraphAlgController;

import java.io.File;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;

import org.junit.jupiter.api.Test;

class BiDijkstraTest
{
	private static String animation;

	private static List<String> generate(String graph, int timing, String start, String target) throws Exception
	{
		GraphAlgController gui = TestSupport.load(graph);
		BiDijkstraController cont = (BiDijkstraController) gui.getPanel(2);
		click(find(cont, JRadioButton.class, timing));
		find(cont, JComboBox.class, 0).setSelectedItem(start);
		find(cont, JComboBox.class, 1).setSelectedItem(target);
		File out = TestSupport.output();
		cont.generate(out);
		gui.dispose();
		animation = TestSupport.read(out);
		return TestSupport.texts(animation, "Output");
	}

	private static String last(List<String> texts)
	{
		return texts.get(texts.size() - 1);
	}

	/**
	 * The searches meet in X (length 8); the shorter path S U V T crosses the edge V U, which is
	 * stored against the forward direction.
	 */
	@Test
	void findsTheSameDistanceAsDijkstra() throws Exception
	{
		for(int timing = 0; timing < 3; timing++)
		{
			List<String> texts = generate(EXAMPLE, timing, "S", "T");
			assertTrue(texts.contains("Der Weg \u00fcber den Treffpunkt hat die L\u00e4nge 8."));
			assertEquals("Der k\u00fcrzeste Weg von S nach T hat die L\u00e4nge 6.", last(texts));
			// Every edge loop, also the forward one over against-edges (V U from U), highlights the same lines.
			if(timing == 0)
				for(String step : animation.split("\n\\{\n"))
				{
					assertTrue(!step.contains("noch nicht entdeckt.") || step.contains("highlightCode on \"Pseudocode\" line 11"), step);
					assertTrue(!step.contains("ist schon entdeckt.") || step.contains("highlightCode on \"Pseudocode\" line 13"), step);
				}
		}
		// The table of modes 1 and 2: the backward columns stand level with their view column.
		assertTrue(animation.contains("codegroup \"BackViewTable\" at (480, 458)"));
		assertTrue(animation.contains("codegroup \"BackDistanceTable0\" at (530, 458)"));
		String directed = EXAMPLE.replace("weighted", "directed weighted");
		assertEquals("Der k\u00fcrzeste Weg von S nach T hat die L\u00e4nge 8.", last(generate(directed, 2, "S", "T")));
		assertEquals("T und S sind nicht verbunden.", last(generate(directed, 0, "T", "S")));
	}
}
