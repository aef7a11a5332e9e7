package evvoria.gui.exceptions;

/**
 * A talktable entry is missing, or its placeholders don't match the arguments.
 */
@SuppressWarnings("serial")
public class InvalidTalktableContentException extends Exception
{
	public InvalidTalktableContentException(String message)
	{
		super(message);
	}
}
