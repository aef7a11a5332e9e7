package evvoria.gui.components;

import java.awt.CardLayout;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * A panel whose registered components follow the language.
 */
@SuppressWarnings("serial")
public abstract class SPanel extends JPanel
{
	private final ArrayList<SComponent> components = new ArrayList<SComponent>();

	/**
	 * Registers the component's texts; the component itself is added to a container as usual.
	 */
	public void add(SComponent component)
	{
		components.add(component);
	}

	public void changeLanguageSettings(int language)
	{
		for(SComponent c : components)
			c.setLanguage(language);
	}

	/**
	 * Brings the panel's components up to date, e.g. after a graph was loaded.
	 */
	public abstract void refreshPanelComponents();

	/**
	 * Shows card path[0] of a panel whose CardLayout names its cards by their index.
	 */
	public void setTopLevelPanel(int[] path)
	{
		((CardLayout) getLayout()).show(this, "" + path[0]);
	}
}
