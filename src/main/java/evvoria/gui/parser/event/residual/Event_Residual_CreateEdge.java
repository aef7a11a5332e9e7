/*
 * Ends a residual edge line by building a ResidualEdge from tag[0] to tag[1], with the capacity as
 * its weight and the flow set. A flow above the capacity is refused: capacity 5 takes flow 5 but
 * not flow 7. The package-level createEdge(a, b, capacity, flow) skips these checks and is also
 * called by Event_Residual_LastEvent. Its casts require residual nodes.
 */
package evvoria.gui.parser.event.residual;

import evvoria.gui.graphs.AbstractNode;
import evvoria.gui.graphs.residual.ResidualEdge;
import evvoria.gui.graphs.residual.ResidualNode;
import evvoria.gui.parser.GraphParser;
import evvoria.gui.parser.event.basic.Event_Basic_CreateEdge;

import java.text.ParseException;

/**
 * Ends an edge line: capacity 1-99 (value[0]) and a flow between 0 and the capacity (value[1],
 * 0 when not given).
 */
public class Event_Residual_CreateEdge extends Event_Basic_CreateEdge
{
	public void execute(GraphParser p) throws ParseException
	{
		p.action = 0;
		int capacity = p.value[0], flow = p.value[1] == null ? 0 : p.value[1];
		checkRange("capacity", capacity, 1, 99);
		checkRange("flow", flow, 0, capacity);
		createEdge(p.graph.getNode(p.tag[0]), p.graph.getNode(p.tag[1]), capacity, flow);
	}

	void createEdge(AbstractNode a, AbstractNode b, int capacity, int flow)
	{
		ResidualEdge e = new ResidualEdge((ResidualNode) a, (ResidualNode) b);
		e.setWeight(capacity);
		e.setFlow(flow);
	}
}
