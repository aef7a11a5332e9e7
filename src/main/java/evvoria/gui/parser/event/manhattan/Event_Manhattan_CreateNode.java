package evvoria.gui.parser.event.manhattan;

import evvoria.gui.parser.event.basic.Event_Basic_CreateNode;

/**
 * Creates a node; in Manhattan files every node line gives its position.
 */
public class Event_Manhattan_CreateNode extends Event_Basic_CreateNode
{
}
