package evvoria.gui.others;

/**
 * The program's languages: index 0 German, index 1 English in every text array.
 */
public interface LanguageInterface
{
	int GERMAN = 0;
	int ENGLISH = 1;
	/** The codes in the talktables' file names. */
	String[] CODES = {"de", "en"};
}
