/*
 * Starts the program and builds its main window, with a tabbed area for the three algorithm panels
 * and the syntax help above an information panel that switches between messages and syntax
 * descriptions. Every language-dependent text is registered as an SComponent on some SPanel.
 * changeLanguage therefore only passes the language to each panel and then resets the tab titles
 * and the current message. Loading a file replaces the stored graph and asks panels 1 to 3 to
 * refresh; results and errors are reported through showMessage.
 */
package evvoria.gui;

import evvoria.generators.algorithms.dijkstra.DijkstraController;
import evvoria.generators.algorithms.dijkstra_bidirektional.BiDijkstraController;
import evvoria.generators.algorithms.preflowpush.PreFlowPushController;
import evvoria.gui.components.SComponent;
import evvoria.gui.components.SPanel;
import evvoria.gui.components.SyntaxPane;
import evvoria.gui.graphs.AbstractGraph;
import evvoria.gui.others.LanguageInterface;
import evvoria.gui.parser.GraphParser;
import evvoria.gui.parser.bnfpane.BasicSyntax;
import evvoria.gui.parser.bnfpane.BipartitSyntax;
import evvoria.gui.parser.bnfpane.ResidualSyntax;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;

import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * The program's start and main window. Its panels: 0 the main panel, 1 Dijkstra, 2 bidirectional
 * Dijkstra, 3 preflow-push, 4 the GraphScript help, 5 the messages, 6 the information panel,
 * whose card 0 shows the messages and card 1 the description of the clicked syntax line.
 */
@SuppressWarnings("serial")
public class GraphAlgController extends JFrame implements LanguageInterface
{
	/**
	 * There is one row per tab, in the order of panels 1 to 4, and it is indexed by the language
	 * constant; its length also bounds the title loop in changeLanguage.
	 */
	private static final String[][] TABS = {{"Dijkstra", "Dijkstra"}, {"Bidirektionaler Dijkstra", "Bidirectional Dijkstra"},
			{"Preflow-Push", "Preflow-push"}, {"GraphScript-Hilfe", "GraphScript help"}};

	private final SPanel[] panels = new SPanel[7];
	private final JTabbedPane tabs = new JTabbedPane();
	private final JTextArea messages = new JTextArea(), description = new JTextArea();
	/**
	 * Keeps both translations of the last message, so a later language switch can show it again in
	 * the other language.
	 */
	private String[] message = {"", ""};
	private int language = GERMAN;
	private AbstractGraph graph;

	public static void main(String[] args)
	{
		// The window is built and shown on the Swing event thread.
		SwingUtilities.invokeLater(() -> new GraphAlgController().setVisible(true));
	}

	public GraphAlgController()
	{
		super("GraphAlg");
		panels[1] = new DijkstraController(this);
		panels[2] = new BiDijkstraController(this);
		panels[3] = new PreFlowPushController(this);
		panels[4] = createHelpPanel();
		panels[5] = new PlainPanel(new BorderLayout());
		panels[5].add(new JScrollPane(messages));
		panels[6] = new PlainPanel(new CardLayout());
		// The messages panel lives inside panels[6] as card "0", which showMessage brings to the
		// front.
		panels[6].add(panels[5], "0");
		panels[6].add(new JScrollPane(description), "1");
		panels[6].setPreferredSize(new Dimension(800, 150));
		messages.setEditable(false);
		description.setEditable(false);
		panels[0] = new PlainPanel(new BorderLayout())
		{
			public void refreshPanelComponents()
			{
				// Only the three algorithm panels are refreshed here; the help and information
				// panels have nothing to refresh.
				for(int i = 1; i <= 3; i++)
					panels[i].refreshPanelComponents();
			}
		};
		// Tab i holds panel i + 1, which gives four tabs whose titles TABS supplies.
		for(int i = 0; i < 4; i++)
			tabs.addTab("", panels[i + 1]);
		panels[0].add(tabs, BorderLayout.CENTER);
		panels[0].add(panels[6], BorderLayout.SOUTH);
		setContentPane(panels[0]);
		setJMenuBar(createMenu());
		// This must run after createMenu and after the tabs exist, because the menu items and the
		// tab titles start out empty and get their text only here.
		changeLanguage(GERMAN);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(800, 600);
	}

	/**
	 * A panel whose components need no refresh.
	 */
	private static class PlainPanel extends SPanel
	{
		PlainPanel(java.awt.LayoutManager layout)
		{
			// A null layout, as the help panel uses, means that children are placed by their own
			// setBounds.
			setLayout(layout);
		}

		public void refreshPanelComponents()
		{
		}
	}

	private JMenuBar createMenu()
	{
		JMenuBar bar = new JMenuBar();
		JMenu file = new JMenu(), lang = new JMenu();
		// Open and exit get their text later from the SComponents registered below, while the two
		// language items keep their fixed labels.
		JMenuItem open = new JMenuItem(), exit = new JMenuItem(), german = new JMenuItem("Deutsch"), english = new JMenuItem("English");
		open.addActionListener(e -> {
			JFileChooser chooser = new JFileChooser();
			if(chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
				loadGraph(chooser.getSelectedFile());
		});
		// dispose closes the window; with EXIT_ON_CLOSE set in the constructor, this counts as the
		// exit item.
		exit.addActionListener(e -> dispose());
		german.addActionListener(e -> changeLanguage(GERMAN));
		english.addActionListener(e -> changeLanguage(ENGLISH));
		file.add(open);
		file.add(exit);
		lang.add(german);
		lang.add(english);
		bar.add(file);
		bar.add(lang);
		// These only register texts on panels[0], so that its changeLanguageSettings relabels the
		// menu; the menu items are not added to the panel as components.
		panels[0].add(new SComponent(file, new String[] {"Datei", "File"}));
		panels[0].add(new SComponent(open, new String[] {"Graph \u00f6ffnen...", "Open graph..."}, new String[] {"L\u00e4dt eine GraphScript-Datei (.gsf).", "Loads a GraphScript file (.gsf)."}));
		panels[0].add(new SComponent(exit, new String[] {"Beenden", "Exit"}));
		panels[0].add(new SComponent(lang, new String[] {"Sprache", "Language"}));
		return bar;
	}

	/**
	 * The help panel shows one syntax pane at a time; the buttons pick its kind.
	 */
	private SPanel createHelpPanel()
	{
		SPanel help = new PlainPanel(null);
		SyntaxPane[] panes = {new BasicSyntax(this), new BipartitSyntax(this), new ResidualSyntax(this)};
		String[][] kinds = {{"Einfache Graphen", "Basic graphs"}, {"Bipartite Graphen", "Bipartite graphs"}, {"Residualgraphen", "Residual graphs"}};
		ButtonGroup group = new ButtonGroup();
		for(int i = 0; i < 3; i++)
		{
			SyntaxPane pane = panes[i];
			JRadioButton kind = new JRadioButton();
			kind.setBounds(10, 15 + 30 * i, 250, 25);
			// Each listener captures its own pane and shows only that one, hiding the other two.
			kind.addActionListener(e -> {
				for(SyntaxPane p : panes)
					p.setVisible(p == pane);
			});
			group.add(kind);
			help.add(kind);
			help.add(new SComponent(kind, kinds[i]));
			help.add(pane);
			// Only the first pane starts visible, which matches the first button selected below.
			pane.setVisible(i == 0);
		}
		// setSelected marks the first button without firing its listener, which is why visibility
		// is set directly above.
		group.getElements().nextElement().setSelected(true);
		return help;
	}

	/**
	 * Reads the graph file. The graph becomes the one every algorithm panel uses; the messages
	 * say what was loaded, or the parse error with its line.
	 */
	public void loadGraph(File file)
	{
		// The reader is closed by try-with-resources whether parsing succeeds or fails.
		try(Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8))
		{
			graph = GraphParser.parse(reader);
			// This runs only after a successful parse; on either error the previous graph stays in
			// place and no panel is refreshed.
			panels[0].refreshPanelComponents();
			showMessage("Graph geladen: " + file.getName() + " (" + graph.getNumberOfNodes() + " Knoten)",
					"Graph loaded: " + file.getName() + " (" + graph.getNumberOfNodes() + " nodes)");
		} catch (ParseException pe)
		{
			// The error offset that GraphParser.parse reports is a line number, so here it is
			// shown as the line.
			showMessage(file.getName() + ", Zeile " + pe.getErrorOffset() + ": " + pe.getMessage(), file.getName() + ", line " + pe.getErrorOffset() + ": " + pe.getMessage());
		} catch (IOException ioe)
		{
			showMessage("Die Datei kann nicht gelesen werden: " + ioe.getMessage(), "The file can not be read: " + ioe.getMessage());
		}
	}

	public void changeLanguage(int language)
	{
		this.language = language;
		// Each of the seven panels relabels its own registered components, and panels[0] includes
		// the menu.
		for(SPanel p : panels)
			p.changeLanguageSettings(language);
		for(int i = 0; i < TABS.length; i++)
			tabs.setTitleAt(i, TABS[i][language]);
		// This re-shows the stored message in the new language; for example, showMessage("a", "b")
		// under English shows "b", and a switch to German then shows "a".
		messages.setText(message[language]);
	}

	/**
	 * Shows a message, German first, English second, on the information panel.
	 */
	public void showMessage(String german, String english)
	{
		message = new String[] {german, english};
		messages.setText(message[language]);
		// This switches the information panel back to card "0", even while a syntax description is
		// being shown.
		panels[6].setTopLevelPanel(new int[] {0});
	}

	/**
	 * Shows the description of a syntax line; the syntax pane then brings up its card.
	 */
	public void showDescription(String text)
	{
		description.setText(text);
		// Moving the caret to 0 scrolls the description back to its start.
		description.setCaretPosition(0);
	}

	public SPanel getPanel(int index)
	{
		// The index follows the numbering in the class comment, and 0 to 6 are valid.
		return panels[index];
	}

	public int getLanguage()
	{
		return language;
	}

	public AbstractGraph getGraph()
	{
		return graph;
	}
}
