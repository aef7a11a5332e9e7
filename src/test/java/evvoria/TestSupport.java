package evvoria;

import evvoria.gui.GraphAlgController;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Starts the main window (under a display) and loads graphs and reads animations as a user would.
 */
public final class TestSupport
{
	private TestSupport()
	{
	}

	public static GraphAlgController start() throws Exception
	{
		GraphAlgController[] gui = new GraphAlgController[1];
		SwingUtilities.invokeAndWait(() -> gui[0] = new GraphAlgController());
		return gui[0];
	}

	public static File file(String content) throws IOException
	{
		File f = File.createTempFile("graph", ".gsf");
		f.deleteOnExit();
		Files.writeString(f.toPath(), content, StandardCharsets.UTF_8);
		return f;
	}

	/** The example of a shortest path that bidirectional Dijkstra misses without the against-edges. */
	public static final String EXAMPLE = "%GraphScript\ngraph 5 weighted\nnode S\nnode U\nnode V\nnode X\nnode T\n"
			+ "edge S U weight 1\nedge S X weight 4\nedge X T weight 4\nedge V U weight 4\nedge T V weight 1\n";

	public static GraphAlgController load(String graph) throws Exception
	{
		GraphAlgController gui = start();
		gui.loadGraph(file(graph));
		return gui;
	}

	/**
	 * @return the text of the information panel's card 0 (messages) or 1 (description)
	 */
	public static String info(GraphAlgController gui, int card)
	{
		JScrollPane pane = (JScrollPane) (card == 0 ? gui.getPanel(5).getComponent(0) : gui.getPanel(6).getComponent(1));
		return ((JTextArea) pane.getViewport().getView()).getText();
	}

	/**
	 * @return the index-th component of the type on the panel
	 */
	public static <T extends Component> T find(Container panel, Class<T> type, int index)
	{
		for(Component c : panel.getComponents())
			if(type.isInstance(c) && index-- == 0)
				return type.cast(c);
		throw new IllegalArgumentException("no " + type.getSimpleName());
	}

	public static void click(AbstractButton button) throws Exception
	{
		SwingUtilities.invokeAndWait(button::doClick);
	}

	public static String read(File f) throws IOException
	{
		return Files.readString(f.toPath(), StandardCharsets.UTF_8);
	}

	public static File output() throws IOException
	{
		File f = File.createTempFile("animation", ".asu");
		f.deleteOnExit();
		return f;
	}

	/**
	 * @return the contents of the texts whose id starts with the prefix, in file order
	 */
	public static List<String> texts(String animation, String prefix)
	{
		List<String> list = new ArrayList<String>();
		Matcher m = Pattern.compile("^text \"" + prefix + "[^\"]*\" \"((?:[^\"\\\\]|\\\\.)*)\"", Pattern.MULTILINE).matcher(animation);
		while(m.find())
			list.add(m.group(1));
		return list;
	}
}
