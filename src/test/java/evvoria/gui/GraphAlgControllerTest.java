package evvoria.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import evvoria.TestSupport;
import evvoria.gui.components.SyntaxPane;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.Highlighter;

import org.junit.jupiter.api.Test;

class GraphAlgControllerTest
{
	@Test
	void languageSwitchRelabelsTheWindow() throws Exception
	{
		GraphAlgController gui = TestSupport.start();
		// Items 0 and 1 of the language menu switch to German and English, as the labels asserted
		// after each click show.
		JMenu file = gui.getJMenuBar().getMenu(0);
		JMenu language = gui.getJMenuBar().getMenu(1);
		assertEquals("Datei", file.getText());
		SwingUtilities.invokeAndWait(() -> language.getItem(1).doClick());
		assertEquals("File", file.getText());
		assertEquals("Bidirectional Dijkstra", ((JTabbedPane) gui.getPanel(0).getComponent(0)).getTitleAt(1));
		SwingUtilities.invokeAndWait(() -> language.getItem(0).doClick());
		assertEquals("Sprache", language.getText());
		gui.dispose();
	}

	@Test
	void loadingAFileWithAMistakeNamesItsLine() throws Exception
	{
		GraphAlgController gui = TestSupport.load("%GraphScript\ngraph 2\nnode A\nedge A B\n");
		assertTrue(TestSupport.info(gui, 0).contains("Zeile 4: undefined node B"), TestSupport.info(gui, 0));
		assertEquals(null, gui.getGraph());
		gui.dispose();
	}

	private static void click(SyntaxPane pane, int y) throws Exception
	{
		// Sends one synthetic click at x 20 and the given y on the event thread, where the pane
		// handles it.
		SwingUtilities.invokeAndWait(() -> pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_CLICKED, 0, 0, 20, y, 1, false)));
	}

	/**
	 * A click on the rendered row of a rule selects that rule and shows its description from its
	 * beginning; a click below the last rule clears it and shows the hint. The other language
	 * shows after a switch.
	 */
	@Test
	void syntaxPanesSelectTheClickedLine() throws Exception
	{
		GraphAlgController gui = TestSupport.start();
		Component[] help = gui.getPanel(4).getComponents();
		// Rule counts of the syntax panes, in the order they appear in panel 4. The final
		// assertion requires exactly three panes.
		int[] rules = {7, 7, 8};
		int pane = 0;
		for(Component c : help)
		{
			if(!(c instanceof SyntaxPane))
				continue;
			SyntaxPane p = (SyntaxPane) c;
			String text = p.getDocument().getText(0, p.getDocument().getLength());
			for(int i = 0; i < rules[pane]; i++)
			{
				int rule = i;
				// Selecting by index first records the expected highlight and description. The
				// selection is then cleared, so the click has to rebuild both.
				SwingUtilities.invokeAndWait(() -> p.selectLine(rule));
				Highlighter.Highlight region = p.getHighlighter().getHighlights()[0];
				String description = TestSupport.info(gui, 1);
				SwingUtilities.invokeAndWait(() -> p.selectLine(-1));
				// A region can begin with newline characters. Skipping them puts the click on the
				// row where the rule's text is drawn, at the vertical center of its first
				// character.
				int first = region.getStartOffset();
				while(text.charAt(first) == '\n')
					first++;
				click(p, (int) p.modelToView2D(first).getCenterY());
				Highlighter.Highlight[] h = p.getHighlighter().getHighlights();
				assertEquals(1, h.length, text.substring(first, first + 10));
				assertEquals(region.getStartOffset(), h[0].getStartOffset());
				assertEquals(region.getEndOffset(), h[0].getEndOffset());
				assertEquals(description, TestSupport.info(gui, 1));
				// After each click, the description area on panel 6 must show from its start, with
				// the caret at 0.
				assertEquals(0, ((JTextArea) ((JScrollPane) gui.getPanel(6).getComponent(1)).getViewport().getView()).getCaretPosition());
			}
			assertTrue(gui.getPanel(6).getComponent(1).isVisible());
			// y 300 lies below the last rule, so the click clears the highlight and shows the
			// hint. The language is switched back before the next pane.
			click(p, 300);
			assertEquals(0, p.getHighlighter().getHighlights().length);
			assertTrue(TestSupport.info(gui, 1).startsWith("Klicken Sie"));
			SwingUtilities.invokeAndWait(() -> gui.changeLanguage(1));
			click(p, 300);
			assertTrue(TestSupport.info(gui, 1).startsWith("Click on the BNF"));
			SwingUtilities.invokeAndWait(() -> gui.changeLanguage(0));
			pane++;
		}
		assertEquals(3, pane);
		gui.dispose();
	}
}
