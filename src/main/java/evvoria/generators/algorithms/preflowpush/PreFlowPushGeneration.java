/*
 * Animates a FIFO preflow-push maximum-flow run as a script of animation orders, working on a
 * private copy of the controller's residual graph. run drives a fixed sequence:
 * initializeGraphAlgo copies the nodes, edges and weight label sets; then the header, intro and
 * pseudocode are emitted; then generateCode performs the algorithm. generateCode treats node 0 as
 * source and node 1 as sink and labels distances by a backward breadth-first search. It then
 * saturates the source arcs and repeatedly takes active nodes from a queue, pushing through
 * hasAdmissableArc or relabelling through recalcDistanceLabel. Each step appends orders stamped
 * with time.t and advances time, and when the table is enabled updateTable mirrors excess,
 * distance and flow into array columns built by animateTable.
 */
package evvoria.generators.algorithms.preflowpush;

import evvoria.generators.algorithms.DataSynch;
import evvoria.generators.algorithms.GenerationThread;
import evvoria.generators.animalstructures.Color;
import evvoria.generators.animalstructures.NodeDefinition;
import evvoria.generators.animalstructures.animalscriptobjects.Array;
import evvoria.generators.animalstructures.animalscriptobjects.Line;
import evvoria.generators.animalstructures.animalscriptoperations.ArrayPut;
import evvoria.generators.utilities.WeightLabelSet;
import evvoria.gui.exceptions.InvalidTalktableContentException;
import evvoria.gui.graphs.AbstractNode;
import evvoria.gui.graphs.residual.ResidualEdge;
import evvoria.gui.graphs.residual.ResidualGraph;
import evvoria.gui.graphs.residual.ResidualNode;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

public class PreFlowPushGeneration extends GenerationThread {
	private PreFlowPushController cont;
	/**
	 * Starts as the controller's graph and is replaced by the copy built in initializeGraphAlgo,
	 * so every later step reads and changes the copy's edges.
	 */
	private ResidualGraph g;

	public PreFlowPushGeneration(String path, DataSynch ds, PreFlowPush algo,
			PreFlowPushController cont)
			throws InvalidTalktableContentException, IOException,
			FileNotFoundException {
		super(path, ds, algo);
		this.cont = cont;
	}

	protected void initializeGraphAlgo() {
		super.initializeGraphAlgo();
		// Each label set is cloned so a fresh set can be bound to a copied edge; keys and values
		// are walked in parallel, relying on keySet and values of the unchanged map visiting
		// entries in the same order.
		HashMap labelSets = ds.getWeightLabelSet();
		weightLabelMap = new HashMap();
		Iterator keyIt = labelSets.keySet().iterator();
		Iterator valIt = labelSets.values().iterator();
		while (keyIt.hasNext()) {
			String str = (String) keyIt.next();
			WeightLabelSet wls = (WeightLabelSet) valIt.next();
			weightLabelMap.put(str, wls.clone());
		}
		g = (ResidualGraph) cont.getGraph();
		// A freshly built ResidualGraph already holds nodes 0 and 1, so these are only moved to
		// the original positions, while the remaining nodes are created with the same tag and
		// position.
		ResidualGraph graph = new ResidualGraph();
		int size = g.getNumberOfNodes();
		ResidualNode nodeA = (ResidualNode) g.getNode(0);
		ResidualNode nodeB = (ResidualNode) g.getNode(1);
		graph.getNode(0).moveTo(nodeA.getXPos(), nodeA.getYPos());
		graph.getNode(1).moveTo(nodeB.getXPos(), nodeB.getYPos());
		int i;
		for (i = 2; i < size; i++) {
			AbstractNode node = g.getNode(i);
			graph.addNode(new ResidualNode(node.getTag(), node.getXPos(), node
					.getYPos()));
		}
		// Each original edge is rebuilt between the copied nodes found by its endpoints' tags,
		// keeps its weight and flow, and rebinds the label set stored under the edge's tag to the
		// new edge so later animate calls draw the copy.
		for (i = 0; i < size; i++) {
			AbstractNode node = g.getNode(i);
			int anz = node.getNumberOfEdges();
			for (int j = 0; j < anz; j++) {
				ResidualEdge edge = (ResidualEdge) node.getEdge(j);
				nodeA = (ResidualNode) graph.getNode(edge.getSource().getTag());
				nodeB = (ResidualNode) graph.getNode(edge.getTarget().getTag());
				ResidualEdge a = new ResidualEdge(nodeA, nodeB);
				a.setWeight(edge.getWeight());
				a.setFlow(edge.getFlow());
				WeightLabelSet ws = (WeightLabelSet) weightLabelMap.get(edge
						.getTag());
				ws.setEdge(a);
			}
		}
		g = graph;
	}

	public void run() {
		try {
			initializeGraphAlgo();
			animateHeader();
			generateIntroDescription();
			generatePseudocode();
			generateCode();
			// state records the outcome: 0 after a full run, -1 when the thread was interrupted
			// during generateCode, 2 when talktable text is invalid.
			state = 0;
		} catch (InterruptedException ie) {
			state = -1;
		} catch (InvalidTalktableContentException itce) {
			itce.printStackTrace();
			state = 2;
		}
	}

	/**
	 * Prefixes for animation object names; a numeric suffix selects a column, e.g. NodeTable0 is
	 * the header column and NodeTable3 the third node's column.
	 */
	private final String nodeTable = "NodeTable";
	private final String edgeTable = "EdgeTable";
	private final String nodeTableLine = "NodeTableLine";
	private final String edgeTableLine = "EdgeTableLine";

	/**
	 * Both maps are built by animateTable: nodeMap sends each node to its table column (node index
	 * + 1), and edgeMap sends each outgoing edge to its row in the edge arrays, numbered from 1 in
	 * node order.
	 */
	private HashMap nodeMap;
	private HashMap edgeMap;
	/**
	 * Row indices inside a node column, matching the Node, Distance, Excess order written by
	 * animateTable.
	 */
	private static final int POSITION_EXCESS = 2;
	private static final int POSITION_DISTANCE = 1;

	private HashMap weightLabelMap;
	/**
	 * maxLabel is twice the node count and doubles as the unreached-distance marker; nrNodes is
	 * also the source's fixed label.
	 */
	private int maxLabel;
	private int nrNodes;
	private ResidualNode end, start;
	/**
	 * FIFO of active nodes; a node's state flag is true while it is queued, and source and sink
	 * keep it true so they are never queued.
	 */
	private Queue queue;

	/**
	 * Requires animateTable to have filled nodeMap and edgeMap. Rewrites the node's distance and
	 * excess cells and the Flow column (EdgeTable1) row of every edge touching it, outgoing and
	 * incoming, then prints a status line and advances time.
	 */
	private void updateTable(ResidualNode node)
			throws InvalidTalktableContentException {
		if (ds.isTableEnabled()) {
			int index = ((Integer) nodeMap.get(node)).intValue();
			ArrayPut ap = new ArrayPut(Integer.toString(node.getExcess()),
					nodeTable + index, POSITION_EXCESS, time.t);
			animalOrders.add(ap);
			ap = new ArrayPut(Integer.toString(node.getDistance()), nodeTable
					+ index, POSITION_DISTANCE, time.t);
			animalOrders.add(ap);
			int size = node.getNumberOfEdges();
			for (int i = 0; i < size; i++) {
				ResidualEdge edge = (ResidualEdge) node.getEdge(i);
				ap = new ArrayPut(Integer.toString(edge.getFlow()), edgeTable
						+ 1, ((Integer) edgeMap.get(edge)).intValue(), time.t);
				animalOrders.add(ap);
			}
			size = node.getNumberOfAgainstEdges();
			for (int i = 0; i < size; i++) {
				ResidualEdge edge = (ResidualEdge) node.getAgainstEdge(i);
				ap = new ArrayPut(Integer.toString(edge.getFlow()), edgeTable
						+ 1, ((Integer) edgeMap.get(edge)).intValue(), time.t);
				animalOrders.add(ap);
			}
			animateOutputText(4, new String[] {
					Character.toString(node.getTag()),
					Integer.toString(node.getDistance()),
					Integer.toString(node.getExcess()) });
			time.next();
		}
	}

	/**
	 * Draws the table grid: a rule under the node header row, 50 pixels longer per node (4 nodes
	 * give 270); a vertical rule 2 pixels left of each node column; a 190-wide rule under the edge
	 * header; and two vertical rules before the Flow and Capacity columns, 28 pixels tall per
	 * label set.
	 */
	private void initialTable() {
		if (ds.isTableEnabled()) {
			Line l = new Line(nodeTableLine + 0, new NodeDefinition(ds
					.getTablePoint().x, ds.getTablePoint().y + 25),
					new NodeDefinition(ds.getTablePoint().x + nrNodes * 50 + 70,
							ds.getTablePoint().y + 25), new Color(ds
							.getTableColor()), 25, false);
			l.setZyklus(time.t);
			animalOrders.add(l);
			for (int i = 0; i < nrNodes; i++) {
				l = new Line(nodeTableLine + (i + 1), new NodeDefinition(ds
						.getTablePoint().x
						+ ((i + 1) * 50 + 18), ds.getTablePoint().y),
						new NodeDefinition(ds.getTablePoint().x
								+ ((i + 1) * 50 + 18), ds.getTablePoint().y + 78),
						new Color(ds.getTableColor()), 25, false);
				l.setZyklus(time.t);
				animalOrders.add(l);
			}
			l = new Line(edgeTableLine + 0, new NodeDefinition(ds
					.getTablePoint().x, ds.getTablePoint().y + 125),
					new NodeDefinition(
							ds.getTablePoint().x + 55 * 3 + 25, ds
									.getTablePoint().y + 125), new Color(ds
							.getTableColor()), 25, false);
			l.setZyklus(time.t);
			animalOrders.add(l);
			int size = weightLabelMap.size();
			l = new Line(edgeTableLine + 1, new NodeDefinition(ds
					.getTablePoint().x + 55, ds.getTablePoint().y + 100),
					new NodeDefinition(ds.getTablePoint().x + 55, ds
							.getTablePoint().y + 100 + 28 * size), new Color(ds
							.getTableColor()), 25, false);
			l.setZyklus(time.t);
			animalOrders.add(l);
			l = new Line(edgeTableLine + 2, new NodeDefinition(ds
					.getTablePoint().x + 115, ds.getTablePoint().y + 100),
					new NodeDefinition(ds.getTablePoint().x + 115, ds
							.getTablePoint().y + 100 + 28 * size), new Color(ds
							.getTableColor()), 25, false);
			l.setZyklus(time.t);
			animalOrders.add(l);
		}
	}

	/**
	 * Builds vertical arrays: a header column plus one column per node at 50-pixel steps, each
	 * registered in nodeMap. Outgoing edges are numbered in visit order, and three edge columns at
	 * 60-pixel steps hold description, flow and capacity.
	 */
	private void animateTable() {
		if (ds.isTableEnabled()) {
			nodeMap = new HashMap();
			edgeMap = new HashMap();
			Array ary = new Array(nodeTable + 0, new NodeDefinition(ds
					.getTablePoint().x, ds.getTablePoint().y), new Color(ds
					.getTableBackgroundColor()), 25);
			ary.setFillColor(new Color(ds.getTableBackgroundColor()));
			ary.setElemColor(new Color(ds.getTableColor()));
			ary.setElemHighlight(new Color(ds.getTableHighlightColor()));
			ary.setHorizontal(false);
			ary.setZyklus(time.t);
			ary.addElements(3, new String[] { "Node", "Distance", "Excess" });
			animalOrders.add(ary);
			int i, j, count = 0;
			ResidualNode node;
			ArrayList edgeList = new ArrayList();
			for (i = 0; i < nrNodes; i++) {
				ary = new Array(nodeTable + (i + 1), new NodeDefinition(ds
						.getTablePoint().x
						+ ((i + 1) * 50 + 20), ds.getTablePoint().y),
						new Color(ds.getTableBackgroundColor()), 25);
				ary.setFillColor(new Color(ds.getTableBackgroundColor()));
				ary.setElemColor(new Color(ds.getTableColor()));
				ary.setElemHighlight(new Color(ds.getTableHighlightColor()));
				ary.setHorizontal(false);
				ary.setZyklus(time.t);
				node = (ResidualNode) g.getNode(i);
				nodeMap.put(node, new Integer(i + 1));
				ary.addElements(3, new String[] { node.getTag() + "",
						node.getDistance() + "", node.getExcess() + "" });
				animalOrders.add(ary);
				int size = node.getNumberOfEdges();
				for (j = 0; j < size; j++) {
					ResidualEdge edge = (ResidualEdge) node.getEdge(j);
					edgeList.add(edge);
					edgeMap.put(edge, new Integer(++count));
				}
			}
			Array[] edgeArray = new Array[3];
			for (i = 0; i < 3; i++) {
				edgeArray[i] = new Array(edgeTable + i, new NodeDefinition(ds
						.getTablePoint().x
						+ (i * 60), ds.getTablePoint().y + 100), new Color(ds
						.getTableBackgroundColor()), 25);
				edgeArray[i].setFillColor(new Color(ds.getTableBackgroundColor()));
				edgeArray[i].setElemColor(new Color(ds.getTableColor()));
				edgeArray[i].setElemHighlight(new Color(ds
						.getTableHighlightColor()));
				edgeArray[i].setHorizontal(false);
				edgeArray[i].setZyklus(time.t);
			}
			// Sized count + 1 because row 0 holds the header and edges are numbered from 1,
			// matching edgeMap.
			String[][] edgeInfos = new String[3][count + 1];
			edgeInfos[0][0] = "Edge";
			edgeInfos[1][0] = "Flow";
			edgeInfos[2][0] = "Capacity";
			int size = edgeList.size();
			for (i = 0; i < size; i++) {
				ResidualEdge edge = (ResidualEdge) edgeList.get(i);
				edgeInfos[0][i + 1] = edgeDescription(edge);
				edgeInfos[1][i + 1] = edge.getFlow() + "";
				edgeInfos[2][i + 1] = edge.getCapacity() + "";
			}
			for (i = 0; i < 3; i++) {
				edgeArray[i].addElements(size + 1, edgeInfos[i]);
				animalOrders.add(edgeArray[i]);
			}
		}
	}

	/**
	 * All nodes start at maxLabel (unreached), with the sink at 0 and the source at nrNodes. A
	 * breadth-first search from the sink follows incoming edges back to their sources regardless
	 * of capacity, giving each reached node one more than its successor, e.g. a node with an edge
	 * into a node at 1 gets 2. The source never equals maxLabel when nrNodes > 0, so it keeps
	 * nrNodes, and nodes the search does not reach stay at maxLabel.
	 */
	private final void calcDistanceLabel()
			throws InvalidTalktableContentException {
		int size = g.getNumberOfNodes();
		ResidualNode a, b;
		for (int i = 0; i < size; i++) {
			a = (ResidualNode) g.getNode(i);
			a.setDistance(maxLabel);
		}
		end.setDistance(0);
		start.setDistance(nrNodes);
		animateTable();
		Queue searchQueue = new LinkedList();
		searchQueue.offer(end);
		while (!searchQueue.isEmpty()) {
			a = (ResidualNode) searchQueue.poll();
			int distance = a.getDistance() + 1;
			size = a.getNumberOfAgainstEdges();
			for (int i = 0; i < size; i++) {
				ResidualEdge c = (ResidualEdge) a.getAgainstEdge(i);
				b = (ResidualNode) c.getSource();
				if (b.getDistance() == maxLabel) {
					b.setDistance(distance);
					updateTable(b);
					searchQueue.offer(b);
				}
			}
		}
		// Marking source and sink as queued keeps every later push from enqueuing them.
		end.setState(true);
		start.setState(true);
	}


	/**
	 * Pushes along the first qualifying residual arc and returns true; false tells the caller to
	 * relabel. Forward arcs with capacity left are tried before incoming arcs carrying flow, and
	 * isSteep must be false. The amount is min(excess, residual), e.g. excess 5 over capacity 3
	 * moves 3, and excess 2 moves 2. A target not yet queued becomes active.
	 */
	private boolean hasAdmissableArc(ResidualNode n)
			throws InvalidTalktableContentException {
		int balance = n.getExcess(), capacity, size;
		ResidualEdge a;
		ResidualNode next;
		size = n.getNumberOfEdges();
		for (int i = 0; i < size; i++) {
			a = (ResidualEdge) n.getEdge(i);
			if ((capacity = a.getCapacity()) > 0 && !a.isSteep(true)) {
				if (balance < capacity)
					capacity = balance;
				next = (ResidualNode) a.getTarget();
				a.changeFlow(capacity);
				/************************ Animation *******************************/
				animalOrders.combine(((WeightLabelSet) weightLabelMap.get(a
						.getTag())).animate(time.t));
				highlightPseudoCode(6, 3);
				animateOutputText(16, new String[] { Integer.toString(capacity),
						edgeDescription(a) });
				time.next();
				updateTable(n);
				updateTable(next);
				if (!next.getState()) {
					next.setState(true);
					queue.offer(next);
				}
				return true;
			}
		}
		// Pushing back over an incoming edge lowers its flow, sending excess toward that edge's
		// source.
		size = n.getNumberOfAgainstEdges();
		for (int i = 0; i < size; i++) {
			a = (ResidualEdge) n.getAgainstEdge(i);
			if ((capacity = a.getFlow()) > 0 && !a.isSteep(false)) {
				if (balance < capacity)
					capacity = balance;
				next = (ResidualNode) a.getSource();
				a.changeFlow(-capacity);
				/************************ Animation *******************************/
				animalOrders.combine(((WeightLabelSet) weightLabelMap.get(a
						.getTag())).animate(time.t));
				highlightPseudoCode(6, 3);
				animateOutputText(16, new String[] { Integer.toString(capacity),
						edgeDescription(a) });
				time.next();
				updateTable(n);
				updateTable(next);
				if (!next.getState()) {
					next.setState(true);
					queue.offer(next);
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Relabels n to one more than the smallest distance among residual neighbours: targets of
	 * outgoing edges with capacity left and sources of incoming edges carrying flow. Example:
	 * forward neighbours at 3 and 5 and a backward neighbour at 2 give 3.
	 */
	private void recalcDistanceLabel(ResidualNode n)
			throws InvalidTalktableContentException {
		int minLabel = Integer.MAX_VALUE, size;
		ResidualEdge a;
		size = n.getNumberOfEdges();
		for (int i = 0; i < size; i++) {
			a = (ResidualEdge) n.getEdge(i);
			if (a.getCapacity() > 0)
				minLabel = Math.min(minLabel, ((ResidualNode) a.getTarget())
						.getDistance());
		}
		size = n.getNumberOfAgainstEdges();
		for (int i = 0; i < size; i++) {
			a = (ResidualEdge) n.getAgainstEdge(i);
			if (a.getFlow() > 0) {
				minLabel = Math.min(minLabel, ((ResidualNode) a.getSource())
						.getDistance());
			}
		}
		minLabel++;
		n.setDistance(minLabel);
		updateTable(n);
	}

	private void generateCode() throws InterruptedException,
			InvalidTalktableContentException {
		nrNodes = g.getNumberOfNodes();
		// Labels at or above this bound stop a relabelled node from being requeued.
		maxLabel = nrNodes * 2;
		start = (ResidualNode) g.getNode(0);
		end = (ResidualNode) g.getNode(1);
		initialTable();
		/************************ Code *******************************/
		highlightPseudoCode(1, 4 + (nrNodes - 2));
		animateOutputText(0);
		time.next();
		animateOutputText(1);
		time.next();
		animateOutputText(2);
		time.next();
		animateOutputText(3);
		time.next();
		calcDistanceLabel();
		highlightPseudoCode(2, 2);
		ResidualNode a, b;
		int i, size;
		animateOutputText(5);
		time.next();
		animateOutputText(6);
		time.next();

		/************************ begin Algorithm *******************************/
		queue = new LinkedList();
		// Initial preflow: every source edge whose target was reached by the search is saturated
		// to full capacity and its target queued; edges to unreached nodes stay untouched.
		size = start.getNumberOfEdges();
		for (i = 0; i < size; i++) {
			ResidualEdge c = (ResidualEdge) start.getEdge(i);
			b = (ResidualNode) c.getTarget();
			if (b.getDistance() != maxLabel) {
				c.changeFlow(c.getCapacity());
				/************************ Animation *******************************/
				animalOrders.combine(((WeightLabelSet) weightLabelMap.get(c
						.getTag())).animate(time.t));
				animateOutputText(7, new String[] {
						Integer.toString(c.getFlow()), edgeDescription(c) });
				time.next();
				updateTable(b);
				updateTable(start);
				if (!b.getState()) {
					b.setState(true);
					queue.offer(b);
				}
			}
		}

		highlightPseudoCode(3, 6);
		animateOutputText(8);
		time.next();
		animateOutputText(9);
		time.next();
		animateOutputText(10);
		time.next();
		animateOutputText(11);
		time.next();
		animateOutputText(12);
		time.next();
		animateOutputText(13);
		time.next();

		// Discharge: a polled node is marked not queued, then alternately pushes and relabels
		// until its excess is gone or a relabel below maxLabel requeues it, which sets state and
		// ends the inner loop.
		while (!queue.isEmpty()) {
			a = (ResidualNode) queue.poll();
			a.setState(false);
			/************************ Animation *******************************/
			createLabel(1, new String[] { Character.toString(a.getTag()) });
			highlightNodeBackground(a);
			while (true) {
				// Checked on every iteration so an interrupt ends the run through run's
				// InterruptedException handler with state -1.
				if(isInterrupted()) throw new InterruptedException();
				highlightPseudoCode(4);
				animateOutputText(14, new String[] { Character.toString(a
						.getTag()) });
				time.next();
				highlightPseudoCode(5);
				animateOutputText(15);
				time.next();
				if (!hasAdmissableArc(a)) {
					highlightPseudoCode(8, 3);
					animateOutputText(17);
					time.next();
					animateOutputText(18);
					time.next();
					recalcDistanceLabel(a);
					if (a.getDistance() < maxLabel) {
						a.setState(true);
						queue.offer(a);
					}
				}
				if (a.isBalanced() || a.getState())
					break;
			}
			unhighlightNodeBackground(a);
		}

		animateOutputText(19);
		time.next();
		highlightPseudoCode(11);
		// The sink's excess is the flow value that reached it.
		animateOutputText(20, new String[] { Integer.toString(end
				.getExcess()) });
		// With transfer enabled, the transfer orders of every label set are appended after the
		// run, in the map's iteration order.
		if (cont.isTransferEnabled()) {
			time.next();
			animateOutputText(21);
			time.next();
			Iterator it = weightLabelMap.values().iterator();
			while (it.hasNext()) {
				animalOrders.combine(((WeightLabelSet) it.next()).transfer(time.t));
			}
			animateOutputText(22);
		}
		createLabel(2);
		time.next();
	}
}
