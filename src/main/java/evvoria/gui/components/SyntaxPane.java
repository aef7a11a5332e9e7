package evvoria.gui.components;

import evvoria.gui.GraphAlgController;

import java.awt.Color;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JTextPane;
import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.ParagraphView;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.ViewFactory;

/**
 * A read-only pane that shows a BNF syntax. Its selectable regions are character ranges; selecting
 * one highlights it and shows its description in the main window.
 */
@SuppressWarnings("serial")
public abstract class SyntaxPane extends JTextPane
{
	/** [0] the general hint, [i + 1] the description of region i; German first, English second. */
	protected String[][] descr;
	private final GraphAlgController mainclass;
	private int[][] regions = new int[0][];

	public SyntaxPane(GraphAlgController mainclass)
	{
		this.mainclass = mainclass;
		setEditable(false);
		// The click bands of the panes expect each inserted line as one row of 16 pixels: no line wraps.
		short spaceBelow = (short) (16 - getFontMetrics(getFont()).getHeight());
		setEditorKit(new StyledEditorKit()
		{
			public ViewFactory getViewFactory()
			{
				ViewFactory styled = super.getViewFactory();
				return element -> !AbstractDocument.ParagraphElementName.equals(element.getName()) ? styled.create(element) : new ParagraphView(element)
				{
					protected void layout(int width, int height)
					{
						super.layout(Integer.MAX_VALUE, height);
					}

					protected short getBottomInset()
					{
						return spaceBelow;
					}
				};
			}
		});
	}

	public void insertRegularString(String s) throws BadLocationException
	{
		insert(s, false, false);
	}

	public void insertBoldString(String s) throws BadLocationException
	{
		insert(s, true, false);
	}

	public void insertItalicString(String s) throws BadLocationException
	{
		insert(s, false, true);
	}

	private void insert(String s, boolean bold, boolean italic) throws BadLocationException
	{
		SimpleAttributeSet style = new SimpleAttributeSet();
		StyleConstants.setBold(style, bold);
		StyleConstants.setItalic(style, italic);
		getStyledDocument().insertString(getStyledDocument().getLength(), s, style);
	}

	/**
	 * @param regions per region its first and last character offset
	 */
	public void addSelectableRegions(int[][] regions)
	{
		this.regions = regions;
	}

	/**
	 * Highlights region i and shows its description; -1 clears the highlight and shows the hint.
	 */
	public void selectLine(int i)
	{
		getHighlighter().removeAllHighlights();
		if(i >= 0)
		{
			try
			{
				getHighlighter().addHighlight(regions[i][0], regions[i][1], new DefaultHighlighter.DefaultHighlightPainter(Color.YELLOW));
			} catch (BadLocationException ble)
			{
				throw new IllegalStateException(ble);
			}
		}
		mainclass.showDescription(descr[i + 1][mainclass.getLanguage()]);
	}

	/**
	 * Drops the pane's own mouse listeners, so that a click selects no text.
	 */
	public void removeAllUselessListeners()
	{
		for(MouseListener l : getMouseListeners())
			removeMouseListener(l);
		for(MouseMotionListener l : getMouseMotionListeners())
			removeMouseMotionListener(l);
	}
}
