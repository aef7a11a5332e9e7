package evvoria.gui.components;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A component with its text, and optionally its tooltip, in German (first) and English (second).
 */
public class SComponent
{
	private final JComponent component;
	private final String[] texts, tooltips;

	public SComponent(JComponent component, String[] texts)
	{
		this(component, texts, null);
	}

	public SComponent(JComponent component, String[] texts, String[] tooltips)
	{
		this.component = component;
		this.texts = texts;
		this.tooltips = tooltips;
	}

	/**
	 * Sets the component's text and tooltip in the language (0 German, 1 English).
	 */
	public void setLanguage(int language)
	{
		if(component instanceof JLabel)
			((JLabel) component).setText(texts[language]);
		else if(component instanceof AbstractButton)
			((AbstractButton) component).setText(texts[language]);
		if(tooltips != null)
			component.setToolTipText(tooltips[language]);
	}
}
