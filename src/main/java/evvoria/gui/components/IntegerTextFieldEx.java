package evvoria.gui.components;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field for whole numbers from min to max; it takes digits only.
 */
@SuppressWarnings("serial")
public class IntegerTextFieldEx extends JTextField
{
	private final int min, max;

	public IntegerTextFieldEx(int min, int max)
	{
		this.min = min;
		this.max = max;
		setDocument(new PlainDocument()
		{
			public void insertString(int offset, String s, AttributeSet a) throws BadLocationException
			{
				if(s != null && s.matches("\\d*") && getLength() + s.length() <= 9)
					super.insertString(offset, s, a);
			}
		});
	}

	/**
	 * @return the number, kept within [min, max]; an empty field counts as min
	 */
	public Integer getValue()
	{
		String text = getText();
		return text.isEmpty() ? min : Math.max(min, Math.min(max, Integer.parseInt(text)));
	}
}
