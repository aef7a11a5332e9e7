package evvoria.gui.parser;

/**
 * A GraphScript grammar, given by the node its walk starts from.
 */
public interface ParserTreeInterface
{
	BNFNode getRoot();
}
