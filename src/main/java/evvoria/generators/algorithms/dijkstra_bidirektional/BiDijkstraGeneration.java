package evvoria.generators.algorithms.dijkstra_bidirektional;

import evvoria.generators.algorithms.DataSynch;
import evvoria.generators.algorithms.GenerationThread;
import evvoria.generators.animalstructures.Color;
import evvoria.generators.animalstructures.NodeDefinition;
import evvoria.generators.animalstructures.animalscriptobjects.Codegroup;
import evvoria.generators.animalstructures.animalscriptobjects.Line;
import evvoria.generators.animalstructures.animalscriptoperations.AddCodeLine;
import evvoria.generators.animalstructures.animalscriptoperations.Hide;
import evvoria.generators.utilities.Heap;
import evvoria.generators.utilities.HeapElement;
import evvoria.gui.exceptions.InvalidTalktableContentException;
import evvoria.gui.graphs.AbstractEdge;
import evvoria.gui.graphs.AbstractGraph;
import evvoria.gui.graphs.AbstractNode;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class generates an animation of bidirectional Dijkstra between the controller's start and
 * target nodes. Forward search grows from start along edge direction, and backward search grows
 * from target against it. Depending on the timing mode, the algorithm is animated once or twice,
 * with pseudocode and/or distance tables.
 */
public class BiDijkstraGeneration extends GenerationThread {
    private BiDijkstraController cont;
    private AbstractGraph g;
    private AbstractNode start, target;
    private HashMap forwardMap;
    private HashMap backwardMap;
    private HeapElement current;
    private HeapElement next;
    private AbstractNode cNode;
    private AbstractNode nNode;
    private AbstractEdge edge;
    private int labelCurrent;
    private int labelTemp;

    // VARIABLEN FÜR STEPS
    private int size;

    // Heaps
    private Heap forwardQueue;
    private Heap backwardQueue;

    // Language
    private int languageFlag; // 0 for german, else english
    // Table Strings
    private static final String forwardViewTable = "ForViewTable";
    private static final String forwardDistanceTable = "ForDistanceTable";
    private static final String forwardTableLine = "ForTableLine";
    private static final String backwardViewTable = "BackViewTable";
    private static final String backwardDistanceTable = "BackDistanceTable";
    private static final String backwardTableLine = "BackTableLine";

    // Table
    private HashMap indexMap;
    /**
     * step[d] counts the table rows begun in direction d. indexStep[d][i] counts the lines written
     * to column i.
     */
    private int[] step; // 0 forward, 1 backward
    private int[][] indexStep; // specifies how often index has been edited

    // Label Strings
    private String labelId;
    private String[] directionId;

    // CONSTRUCTOR
    public BiDijkstraGeneration(String path, DataSynch ds,
            BiDijkstra algo, BiDijkstraController cont)
        throws InvalidTalktableContentException, IOException,
        FileNotFoundException {
        super(path, ds, algo);

        this.cont = cont;
        languageFlag = cont.getLanguageSettings();
    }

    /**
     * initialize AbstractAlgo with corresponding variables if bidirectional
     * Dijkstra using adjacency lists. If tableAnimation is enabled, the table
     * values will be allocated as well.
     */
    protected void initializeGraphAlgo() {
        super.initializeGraphAlgo();

        g = cont.getGraph();
        start = g.getNode(cont.getStartTag());
        target = g.getNode(cont.getTargetTag());

        // only allocate if necessary
        if (cont.getTableAnimationFlag() == true) {
            indexMap = new HashMap();

            int size = g.getNumberOfNodes();

            for (int i = 0; i < size; i++) {
                indexMap.put(g.getNode(i), new Integer(i));
            }

            // first is for forward, second for backward table
            indexStep = new int[2][size];
            step = new int[2];
            step[0] = 1;
            step[1] = 1;
        }
    }

    /**
     * executes generation of bidirectional Dijkstra algorithm depending on
     * variable timingModus set to the values of 0 to 2 (0 = pseudocode and
     * table together, 1 = pseudocode first, then table, 2 = table first, then
     * pseudocode)
     */
    public void run() {
        try {
            initializeGraphAlgo();

            animateHeader();
            generateIntroDescription();

            int languageId = cont.getLanguageSettings();
            directionId = new String[2];

            // get direction ids
            if (languageId == 0) {
                directionId[0] = new String("vorw\u2030rts");
                directionId[1] = new String("r\u00b8ckw\u2030rts");
            } else {
                directionId[0] = new String("forward");
                directionId[1] = new String("backward");
            }

            int timing = cont.getTimingModus();

            // 0 = pseudocode and table
            if (timing == 0) {
                // In mode 0 both views run together, so no run label prefix is used.
                labelId = new String();

                generatePseudocode();
                generateTable();
                generateCode();
                // 1 = pseudocode first, then table
            } else if (timing == 1) { // first call pseudocode, then disable and
                // use tables
                ds.setTableEnabled(false);
                generatePseudocode();

                if (languageId == 0) {
                    labelId = new String("Pseudocode Animation ");
                } else {
                    labelId = new String("Pseudocode animation ");
                }

                createLabel(4);
                generateCode();

                // second run, which uses table
                resetGraph();
                hidePseudocode();

                ds.setPseudocodeEnabled(false);

                if (languageId == 0) {
                    labelId = new String("Tabellen Animation ");
                } else {
                    labelId = new String("Table animation ");
                }

                ds.setTableEnabled(true);
                generateTable();
                createLabel(5);
                generateCode();
                // 2 = table first, then pseudocode
            } else if (timing == 2) { // first use tables, then disable and
                // call pseudocode
                if (languageId == 0) {
                    labelId = new String("Tabellen Animation ");
                } else {
                    labelId = new String("Table animation ");
                }

                ds.setPseudocodeEnabled(false);
                generateTable();
                createLabel(5);
                generateCode();

                // second run, which uses pseudocode
                resetGraph();
                hideTable();

                ds.setTableEnabled(false);
                ds.setPseudocodeEnabled(true);

                generatePseudocode();

                if (languageId == 0) {
                    labelId = new String("Pseudocode Animation ");
                } else {
                    labelId = new String("Pseudocode animation ");
                }

                createLabel(4);
                generateCode();
            } else {
                System.err
                    .println("INVALID TIMING MODE STATUS: "
                        + cont.getTimingModus());
                // An unknown timing mode ends the whole JVM, not just this thread.
                System.exit(-1);
            }

            // state 0 means finished, -1 means interrupted, and 2 means the talktable content was
            // invalid.
            this.state = 0;

        } catch (InterruptedException ie) {
            this.state = -1;
        } catch (InvalidTalktableContentException itce) {
            itce.printStackTrace();
            this.state = 2;
        }
    }

    // GRAPH

    /**
     * invokes unhighlighting routines for all nodes and edges
     */
    private void resetGraph() {
        if (ds.isGraphEnabled()) {
            int size = g.getNumberOfNodes();
            AbstractNode n;
            int deg;

            // reset graph
            for (int i = 0; i < size; i++) {
                n = g.getNode(i);
                unhighlightNodeBackground(n);
                unhighlightNodeTag(n);
                unhighlightNodeBorder(n);

                deg = n.getNumberOfEdges();

                for (int j = 0; j < deg; j++) {
                    unhighlightEdge(n.getEdge(j));
                }
            }
        }
    }

    // TABLE

    /**
     * Hide all (created) table components of the Dijkstra algorithm
     */
    private void hideTable() {
        if (ds.isTableEnabled()) {
            animalOrders.add(new Hide(time.t, forwardViewTable));
            animalOrders.add(new Hide(time.t, backwardViewTable));

            int size = g.getNumberOfNodes();

            for (int i = 0; i < size; i++) {
                animalOrders.add(new Hide(time.t, forwardDistanceTable
                    + i));
                animalOrders.add(new Hide(time.t, forwardTableLine + i));

                animalOrders.add(new Hide(time.t, backwardDistanceTable
                    + i));
                animalOrders.add(new Hide(time.t, backwardTableLine + i));
            }

            // This hides the last vertical line, tag `size`. The loop above covered only tags
            // 0..size-1.
            animalOrders.add(new Hide(time.t, forwardTableLine + size));
            animalOrders.add(new Hide(time.t, backwardTableLine + size));
        }
    }

    // GRAPH

    /**
     * Highlight shortest path in graph using settings colour forShortPath. If
     * connection edge is not null, highlight it as well.
     * 
     * @param fw
     *            forward HeapElement of connection node
     * @param bw
     *            backward HeapElement of connection node
     * @param con
     *            connection edge (on shortes path) from forward to backward
     */
    private void highlightShortestPath(HeapElement fw, HeapElement bw,
        AbstractEdge con) {
        if (ds.isGraphEnabled()) {
            if (con != null) {
                highlightEdge(con);
            }

            AbstractNode node = fw.getNode();
            AbstractEdge edge = fw.getEdge();
            HeapElement current = fw;

            // Index 4 of the colour settings is used as the shortest path colour.
            String shortestPathColor = cont.getColorSettings()[4]; // get shortest
            // path colour from settings

            // highlight forward shortest path using settings colour forShortPath
            while (edge != null) {
                this.highlightEdge(edge, shortestPathColor);
                // getOtherEnd is used so the walk also follows against-edges, whose recorded
                // predecessor may be either the source or the target. Every node on the chain has
                // a map entry, because an edge is stored only when a node is reached from a node
                // already in the map.
                node = edge.getOtherEnd(node);
                current = (HeapElement) forwardMap.get(node);
                edge = current.getEdge();
            }

            node = bw.getNode();
            edge = bw.getEdge();
            current = bw;

            // highlight backward shortest path using settings colour forShortPath
            while (edge != null) {
                this.highlightEdge(edge, shortestPathColor);
                node = edge.getOtherEnd(node);
                current = (HeapElement) backwardMap.get(node);
                edge = current.getEdge();
            }
        }
    }

    /**
     * Unhighlight shortest path in graph. If connection edge is not null,
     * unhighlight it as well.
     * 
     * @param fw
     *            forward HeapElement of connection node
     * @param bw
     *            backward HeapElement of connection node
     * @param con
     *            connection edge (on shortes path) from forward to backward
     */
    private void unhighlightShortestPath(HeapElement fw, HeapElement bw,
        AbstractEdge con) {
        if (ds.isGraphEnabled()) {
            if (con != null) {
                unhighlightEdge(con);
            }

            AbstractNode node = fw.getNode();
            AbstractEdge edge = fw.getEdge();
            HeapElement current = fw;

            // unhighlight forward shortest path
            while (edge != null) {
                this.unhighlightEdge(edge);
                node = edge.getOtherEnd(node);
                current = (HeapElement) forwardMap.get(node);
                edge = current.getEdge();
            }

            node = bw.getNode();
            edge = bw.getEdge();
            current = bw;

            // unhighlight backward shortest path
            while (edge != null) {
                this.unhighlightEdge(edge);
                node = edge.getOtherEnd(node);
                current = (HeapElement) backwardMap.get(node);
                edge = current.getEdge();
            }
        }
    }

    /**
     * Generate table (forward and backward table) depending on the number of
     * nodes in the graph. Insert a view column and, for every node, a column
     * headed by the node's tag into both tables.
     */
    private void generateTable() {
        if (ds.isTableEnabled()) {

            int size = g.getNumberOfNodes();
            AbstractNode node;

            Codegroup viewNode = new Codegroup(forwardViewTable, new NodeDefinition(
                ds.getTablePoint().x, ds.getTablePoint().y),
                new Color(ds.getTableColor()), new Color(
                    ds.getTableHighlightColor()), 25);
            viewNode.setZyklus(time.t);

            animalOrders.add(viewNode); // view table
            // The view column gets a header line and two blank lines. Each distance column gets a
            // tag line, a blank line and then the initial row. So from the third line on, each
            // view entry (the current node) sits level with that round's distance values.
            animalOrders.add(new AddCodeLine(time.t, "->", forwardViewTable));
            animalOrders.add(new AddCodeLine(time.t, "", forwardViewTable));
            animalOrders.add(new AddCodeLine(time.t, "", forwardViewTable));

            Line l = new Line(forwardTableLine + 0, new NodeDefinition(
                ds.getTablePoint().x - 10, ds.getTablePoint().y + 30),
                new NodeDefinition(ds.getTablePoint().x + (size + 1) * 50,
                    ds.getTablePoint().y + 30), new Color(ds.getTableColor()),
                25, false);
            l.setZyklus(time.t);

            animalOrders.add(l); // horizontal line in table

            // The backward table sits floor(size * 0.75) * 26 + 50 pixels below the forward table.
            // For size 4 that is 3 * 26 + 50 = 128.
            viewNode = new Codegroup(backwardViewTable, new NodeDefinition(
                ds.getTablePoint().x, ds.getTablePoint().y + (int) Math.floor(size * 0.75) * 26 + 50), new Color(
                ds.getTableColor()), new Color(ds.getTableHighlightColor()), 25);
            viewNode.setZyklus(time.t);

            animalOrders.add(viewNode); // view table
            animalOrders.add(new AddCodeLine(time.t, "<-", backwardViewTable));
            animalOrders.add(new AddCodeLine(time.t, "", backwardViewTable));
            animalOrders.add(new AddCodeLine(time.t, "", backwardViewTable));

            l = new Line(backwardTableLine + 0, new NodeDefinition(
                ds.getTablePoint().x - 10, ds.getTablePoint().y + 30
                + (int) Math.floor(size * 0.75) * 26 + 50), new NodeDefinition(
                ds.getTablePoint().x + (size + 1) * 50, ds.getTablePoint().y + 30
                    + (int) Math.floor(size * 0.75) * 26 + 50), new Color(
                ds.getTableColor()), 25, false);
            l.setZyklus(time.t);

            animalOrders.add(l); // horizontal line in table

            Codegroup[] distance = new Codegroup[size];

            for (int i = 0; i < size; i++) {
                // Line tags for the table lines are numbered as follows. Tag 0 is the horizontal
                // line and tags 1..size are the vertical column separators. That is why hideTable
                // hides size + 1 lines per table.
                l = new Line(forwardTableLine + (i + 1), new NodeDefinition(
                    ds.getTablePoint().x + (i + 1) * 50 - 5, ds.getTablePoint().y), new NodeDefinition(
                    ds.getTablePoint().x + (i + 1) * 50 - 5, ds.getTablePoint().y
                        + (int) Math.floor(size * 0.75) * 26), new Color(
                    ds.getTableColor()), 25, false);
                l.setZyklus(time.t);

                animalOrders.add(l); // vertical line in table

                // Column i + 1, at x + (i + 1) * 50, belongs to node i. Column 0 is the view
                // column.
                distance[i] = new Codegroup(forwardDistanceTable + i,
                    new NodeDefinition(ds.getTablePoint().x + (i + 1) * 50, ds.getTablePoint().y),
                    new Color(ds.getTableColor()), new Color(ds.getTableHighlightColor()), 25);
                distance[i].setZyklus(time.t);

                animalOrders.add(distance[i]); // index line

                l = new Line(backwardTableLine + (i + 1), new NodeDefinition(
                    ds.getTablePoint().x + (i + 1) * 50 - 5, ds.getTablePoint().y
                        + (int) Math.floor(size * 0.75) * 26 + 50),
                    new NodeDefinition(ds.getTablePoint().x + (i + 1) * 50 - 5,
                        ds.getTablePoint().y + (int) Math.floor(size * 0.75) * 26 * 2 + 50),
                    new Color(ds.getTableColor()), 25, false);
                l.setZyklus(time.t);

                animalOrders.add(l); // vertical line in table

                distance[i] = new Codegroup(backwardDistanceTable + i,
                    new NodeDefinition(ds.getTablePoint().x + (i + 1) * 50,
                        ds.getTablePoint().y + (int) Math.floor(size * 0.75)
                            * 26 + 50), new Color(ds.getTableColor()),
                    new Color(ds.getTableHighlightColor()), 25);
                distance[i].setZyklus(time.t);

                animalOrders.add(distance[i]); // index line

                node = g.getNode(i);

                animalOrders.add(new AddCodeLine(time.t, "" + node.getTag(),
                    forwardDistanceTable + i));
                animalOrders.add(new AddCodeLine(time.t, "", forwardDistanceTable
                    + i));

                animalOrders.add(new AddCodeLine(time.t, "" + node.getTag(),
                    backwardDistanceTable + i));
                animalOrders.add(new AddCodeLine(time.t, "", backwardDistanceTable
                    + i));
            }
        }
    }

    private final int DIRECTION_FORWARD = 0;
    private final int DIRECTION_BACKWARD = 1;

    /**
     * update index value of given table (forward or backward) using the key
     * value of HeapElement n as codeline
     * 
     * @param n
     *            has new value of corresponding table's index
     * @param direction
     *            is direction of update to either forward or backward table
     */
    private void updateTableValue(HeapElement n, int direction) {
        if (ds.isTableEnabled()) {

            // The index is the node's position in g, fixed when indexMap was built. indexMap,
            // indexStep and step exist only when the table animation flag is set, and they are
            // reached only under ds.isTableEnabled().
            int index = ((Integer) indexMap.get(n.getNode())).intValue(); // get
            // index
            // of
            // node
            // in
            // table
            String codeLineTag;

            if (direction == DIRECTION_FORWARD) {
                codeLineTag = forwardDistanceTable + index;
            } else {
                codeLineTag = backwardDistanceTable + index;
            }

            animalOrders.add(new AddCodeLine(time.t, "" + n.getKey(), codeLineTag));
            // The counter now matches step, so updateTableValues will not add a second line to
            // this column in the same round.
            indexStep[direction][index]++; // direction step ahead, because this
            // value is updated now
        }
    }

    /**
     * update all index values of given table (forward or backward) which have
     * not been updated in the current step. Asterisk (*) is shown, if there is
     * no value at index yet.
     * 
     * @param direction
     *            is direction of update to either forward or backward table
     */
    private void updateTableValues(int direction) {
        if (ds.isTableEnabled()) {
            int size = g.getNumberOfNodes();

            for (int i = 0; i < size; i++) {
                // A column whose counter already equals step was written by updateTableValue in
                // this round and is skipped. Every other column receives its current key, or "*"
                // if it has not been discovered. A column updated once per round therefore gains
                // exactly one line per round, which keeps the rows of all columns aligned.
                if (indexStep[direction][i] != step[direction]) {

                    String codeLineTag;
                    HeapElement next;

                    if (direction == DIRECTION_FORWARD) {
                        next = (HeapElement) forwardMap.get(g.getNode(i));
                        codeLineTag = forwardDistanceTable + i;
                    } else {
                        next = (HeapElement) backwardMap.get(g.getNode(i));
                        codeLineTag = backwardDistanceTable + i;
                    }

                    if (next == null) {
                        animalOrders.add(new AddCodeLine(time.t, "*", codeLineTag));
                    } else {
                        animalOrders.add(new AddCodeLine(time.t, "" + next.getKey(),
                            codeLineTag));
                    }

                    indexStep[direction][i]++; // direction step ahead, because
                    // this value has been updated now
                }
            }

            // step and indexStep are never reset between the two runs of modes 1 and 2. Rows stay
            // aligned because at most one of those runs has the table enabled.
            step[direction]++; // now direction step ahead
        }
    }

    /**
     * step forward if possible, by considering next node in BiDijkstra. Also
     * includes highlighting pseudocode and animating output text.
     * 
     * @return boolean to indicate if forward step and thus algorithm is still
     *         running or not. False, if the current node was already finished
     *         by the backward search or the forward queue is empty, otherwise
     *         true
     */
    private boolean stepForward() throws InvalidTalktableContentException {
        // The forward queue is non-empty here, since the previous forward step returned true only
        // while it had elements. Removal with deleteMin makes this node's key final.
        current = forwardQueue.deleteMin();
        current.setFinished(); // set forward value as finished

        cNode = current.getNode();
        labelCurrent = current.getKey();

        // takeCurrentNode
        highlightPseudoCode(3);

        // add current node in view table and pseudocode
        if (languageFlag == 0) { // for german
            animateOutputText(8, new String[] {
                "Vorw\u2030rts", "" + cNode.getTag()
        });
        } else { // for english
            animateOutputText(8, new String[] {
                "" + cNode.getTag(), "forward"
        });
        }

        createLabel(1, new String[] {
                // for highlighted method
                labelId + "(" + directionId[0] + ") - ",
                Character.toString(cNode.getTag())
        });

        highlightNodeBorder(cNode);
        time.next();

        highlightNodeBackground(cNode, cont.getColorSettings()[6]); // highlight
        // current
        // node
        if (ds.isTableEnabled()) {
            animalOrders.add(new AddCodeLine(time.t, "" + cNode.getTag(),
                forwardViewTable)); // current node
        }

        highlightPseudoCode(4);
        animateOutputText(9, "" + cNode.getTag());
        time.next();

        highlightPseudoCode(5);
        animateOutputText(10);
        time.next();

        next = (HeapElement) backwardMap.get(cNode);
        // The node just taken was already finished by the backward search, so the two searches
        // have met. The method returns false with cNode still set to that node, and generateCode
        // uses it as the meeting point.
        if (next != null && next.isFinished()) { // ifWasBackwardYet
            highlightPseudoCode(6);
            animateOutputText(11, "" + cNode.getTag());
            time.next();

            return false;
        }

        // directedEdges
        if (!g.isDirected()) { // if we do not have a directed graph, we first
            // scan over edges from TARGET node to
            // source node (against direction)
            highlightPseudoCode(8);
            animateOutputText(12, "");
            time.next();

            size = cNode.getNumberOfAgainstEdges();

            for (int i = 0; i < size; i++) {
                edge = cNode.getAgainstEdge(i);
                labelTemp = labelCurrent + edge.getWeight();
                nNode = edge.getSource();

                highlightPseudoCode(9);
                highlightPseudoCode(10);
                animateOutputText(13, "" + nNode.getTag());
                highlightEdge(edge);
                time.next();

                next = (HeapElement) forwardMap.get(nNode);

                if (next == null) {
                    highlightPseudoCode(11);
                    highlightNodeBackground(nNode, cont.getColorSettings()[5]);
                    animateOutputText(14, "" + nNode.getTag());
                    time.next();

                    highlightPseudoCode(12);

                    if (languageFlag == 0) { // for german
                        animateOutputText(15, new String[] {
                            "" + labelTemp, "Vorw\u2030rts"
                    });
                    } else { // for english
                        animateOutputText(15, new String[] {
                            "" + labelTemp, "forward"
                    });
                    }

                    next = forwardQueue.add(nNode, labelTemp, edge);
                    forwardMap.put(nNode, next);

                    updateTableValue(next, DIRECTION_FORWARD);
                } else if (next.getKey() > labelTemp) { // shorter path found
                    highlightPseudoCode(13);
                    animateOutputText(16, "" + nNode.getTag());
                    time.next();

                    highlightPseudoCode(14);
                    animateOutputText(17, "" + labelTemp);

                    forwardQueue.decreaseKey(next, labelTemp, edge);

                    updateTableValue(next, DIRECTION_FORWARD);
                } else { // else
                    highlightPseudoCode(13);
                    animateOutputText(16, "" + nNode.getTag());
                }

                unhighlightEdge(edge);
                time.next();
            }
        } else { // if directed graph, skip edges against direction
            highlightPseudoCode(8);

            if (languageFlag == 0) {
                animateOutputText(12, "ausgehende");
            } else {
                animateOutputText(12, "outgoing");
            }

            time.next();
        }

        // edgesFromCurrentNode
        size = cNode.getNumberOfEdges();

        for (int i = 0; i < size; i++) {
            edge = cNode.getEdge(i);
            labelTemp = labelCurrent + edge.getWeight();
            nNode = edge.getTarget();

            highlightPseudoCode(9);
            highlightPseudoCode(10);
            animateOutputText(13, "" + nNode.getTag());
            highlightEdge(edge);
            time.next();

            next = (HeapElement) forwardMap.get(nNode);

            if (next == null) {
                highlightPseudoCode(11);
                highlightNodeBackground(nNode, cont.getColorSettings()[5]);
                animateOutputText(14, "" + nNode.getTag());
                time.next();

                highlightPseudoCode(12);

                if (languageFlag == 0) { // for german
                    animateOutputText(15, new String[] {
                        "" + labelTemp, "Vorw\u2030rts"
                });
                } else { // for english
                    animateOutputText(15, new String[] {
                        "" + labelTemp, "forward"
                });
                }

                next = forwardQueue.add(nNode, labelTemp, edge);
                forwardMap.put(nNode, next);

                updateTableValue(next, DIRECTION_FORWARD);
            } else if (next.getKey() > labelTemp) { // shorter path found
                highlightPseudoCode(13);
                animateOutputText(16, "" + nNode.getTag());
                time.next();

                highlightPseudoCode(14);
                animateOutputText(17, "" + labelTemp);

                forwardQueue.decreaseKey(next, labelTemp, edge);

                updateTableValue(next, DIRECTION_FORWARD);
            } else {
                highlightPseudoCode(13);
                animateOutputText(16, "" + nNode.getTag());
            }

            unhighlightEdge(edge);
            time.next();
        }

        unhighlightNodeBorder(cNode);

        // update table
        updateTableValues(DIRECTION_FORWARD);

        // finish
        if (forwardQueue.isEmpty()) {
            highlightPseudoCode(17);
            highlightPseudoCode(18);
            highlightPseudoCode(19);

            if (languageFlag == 0) {
                animateOutputText(7, "Vorw\u2030rts");
            } else {
                animateOutputText(7, "forward");
            }

            time.next();
            // A null cNode tells generateCode that the searches never met.
            cNode = null;

            return false;
        }

        return true;
    }

    /**
     * step backward if possible, by considering next node in BiDijkstra. Also
     * includes highlighting pseudocode and animating output text.
     * 
     * @return boolean to indicate if backward step and thus algorithm is still
     *         running or not. False, if the current node was already finished
     *         by the forward search or the backward queue is empty, otherwise
     *         true
     */
    private boolean stepBackward() throws InvalidTalktableContentException {
        // The backward queue is non-empty here, since the previous backward step returned true
        // only while it had elements.
        current = backwardQueue.deleteMin();
        current.setFinished(); // set backward value as finished
        cNode = current.getNode();

        labelCurrent = current.getKey();

        // takeCurrentNode
        highlightPseudoCode(3);

        if (languageFlag == 0) {
            animateOutputText(8, new String[] {
                "R\u00b8ckw\u2030rtige", "" + cNode.getTag()
        });
        } else {
            animateOutputText(8, new String[] {
                "" + cNode.getTag(), "backward"
        });
        }

        if (ds.isTableEnabled()) {
            animalOrders.add(new AddCodeLine(time.t, "" + cNode.getTag(),
                backwardViewTable)); // current node
        }

        createLabel(1, new String[] {
                // for highlighted method
                labelId + "(" + directionId[1] + ") - ",
                Character.toString(cNode.getTag())
        });
        highlightNodeBorder(cNode);

        time.next();

        highlightPseudoCode(4);
        highlightNodeTag(cNode, cont.getColorSettings()[8]);
        animateOutputText(9, "" + cNode.getTag());
        time.next();

        highlightPseudoCode(5);
        animateOutputText(10);
        time.next();

        next = (HeapElement) forwardMap.get(cNode);
        // The node just taken was already finished by the forward search, so the searches meet
        // here. cNode stays set as the connection node.
        if (next != null && next.isFinished()) { // ifWasForwardYet
            highlightPseudoCode(6);
            animateOutputText(11, "" + cNode.getTag());
            time.next();

            return false;
        }

        // directedEdges
        if (!g.isDirected()) { // if we do not have a directed graph, we first
            // scan over edges from source node to target
            // node (correct direction)
            highlightPseudoCode(8);

            if (languageFlag == 0) {
                animateOutputText(12, "ausgehende");
            } else {
                animateOutputText(12, "outgoing");
            }

            time.next();

            // edgesFromCurrentNode
            size = cNode.getNumberOfEdges();

            for (int i = 0; i < size; i++) {
                edge = cNode.getEdge(i);
                labelTemp = labelCurrent + edge.getWeight();
                nNode = edge.getTarget();

                highlightPseudoCode(9);
                highlightPseudoCode(10);
                animateOutputText(13, "" + nNode.getTag());
                highlightEdge(edge);
                time.next();

                next = (HeapElement) backwardMap.get(nNode);

                if (next == null) { // ifNotYetDiscovered
                    highlightPseudoCode(11);
                    highlightNodeTag(nNode, cont.getColorSettings()[7]);
                    animateOutputText(14, "" + nNode.getTag());
                    time.next();

                    highlightPseudoCode(12);

                    if (languageFlag == 0) { // for german
                        animateOutputText(15, new String[] {
                            "" + labelTemp, "R\u00b8ckw\u2030rts"
                    });
                    } else { // for english
                        animateOutputText(15, new String[] {
                            "" + labelTemp, "backward"
                    });
                    }

                    next = backwardQueue.add(nNode, labelTemp, edge);
                    backwardMap.put(nNode, next);

                    updateTableValue(next, DIRECTION_BACKWARD);
                } else if (next.getKey() > labelTemp) { // shorter path found
                    highlightPseudoCode(13);
                    animateOutputText(16, "" + nNode.getTag());
                    time.next();

                    highlightPseudoCode(14);
                    animateOutputText(17, "" + labelTemp);

                    backwardQueue.decreaseKey(next, labelTemp, edge);

                    updateTableValue(next, DIRECTION_BACKWARD);
                } else {
                    highlightPseudoCode(13);
                    animateOutputText(16, "" + nNode.getTag());
                }

                unhighlightEdge(edge);
                time.next();
            }
        } else {
            highlightPseudoCode(8);

            if (languageFlag == 0) {
                animateOutputText(12, "eingehende");
            } else {
                animateOutputText(12, "incoming");
            }

            time.next();
        }

        // edgesAgainstCurrentNode
        size = cNode.getNumberOfAgainstEdges();

        for (int i = 0; i < size; i++) {
            edge = cNode.getAgainstEdge(i);
            labelTemp = labelCurrent + edge.getWeight();
            nNode = edge.getSource();

            highlightPseudoCode(9);
            highlightPseudoCode(10);
            animateOutputText(13, "" + nNode.getTag());
            highlightEdge(edge);
            time.next();

            next = (HeapElement) backwardMap.get(nNode);

            if (next == null) {
                highlightPseudoCode(11);
                highlightNodeTag(nNode, cont.getColorSettings()[7]);
                animateOutputText(14, "" + nNode.getTag());
                time.next();

                highlightPseudoCode(12);

                if (languageFlag == 0) { // for german
                    animateOutputText(15, new String[] {
                        "" + labelTemp, "R\u00b8ckw\u2030rts"
                });
                } else { // for english
                    animateOutputText(15, new String[] {
                        "" + labelTemp, "backward"
                });
                }

                next = backwardQueue.add(nNode, labelTemp, edge);
                backwardMap.put(nNode, next);

                updateTableValue(next, DIRECTION_BACKWARD);
            } else if (next.getKey() > labelTemp) {
                highlightPseudoCode(13);
                animateOutputText(16, "" + nNode.getTag());
                time.next();

                highlightPseudoCode(14);
                animateOutputText(17, "" + labelTemp);

                backwardQueue.decreaseKey(next, labelTemp, edge);

                updateTableValue(next, DIRECTION_BACKWARD);
            } else {
                highlightPseudoCode(13);
                animateOutputText(16, "" + nNode.getTag());
            }

            unhighlightEdge(edge);
            time.next();
        }

        unhighlightNodeBorder(cNode);

        // update table
        updateTableValues(DIRECTION_BACKWARD);

        // finish
        if (backwardQueue.isEmpty()) {
            highlightPseudoCode(17);
            highlightPseudoCode(18);
            highlightPseudoCode(19);

            if (languageFlag == 0) {
                animateOutputText(7, "R\u00b8ckw\u2030rtige");
            } else {
                animateOutputText(7, "backward");
            }
            time.next();
            // The backward queue is exhausted without a meeting, which generateCode reports as
            // disconnected.
            cNode = null;

            return false;
        }

        return true;
    }

    /**
     * Add datastructures Heap and HashMap to fulfill data needed for
     * BiDijkstra. Initializes connection node (to highlight later) and labels
     * for several prints.
     */
    private void generateCode() throws InterruptedException, InvalidTalktableContentException {
        // Heaps and maps are rebuilt on every call. In timing modes 1 and 2 this method runs
        // twice, and the second run must not see the first run's keys or finished flags.
        forwardQueue = new Heap();
        backwardQueue = new Heap();

        forwardMap = new HashMap();
        backwardMap = new HashMap();

        // initialize Dijkstra
        animateOutputText(0, new String[] {
            "" + start.getTag(), "" + target.getTag()
    });
        time.next();

        highlightPseudoCode(25);
        animateOutputText(1);
        time.next();

        highlightPseudoCode(26);
        animateOutputText(2);

        time.next();

        // Both roots get key 0 and a null edge. The null edge is what ends the predecessor walks
        // in highlightShortestPath and unhighlightShortestPath.
        forwardMap.put(start, (forwardQueue.add(start, 0, null))); // start-node
        backwardMap.put(target, (backwardQueue.add(target, 0, null))); // target-node

        highlightPseudoCode(27);
        animateOutputText(3);

        // This is the first table row for each direction. Every column gets a line: 0 for the root
        // node and "*" for all others. It also moves step from 1 to 2, so the first round starts
        // with matching counters.
        updateTableValues(DIRECTION_FORWARD);
        time.next();

        highlightPseudoCode(28);
        animateOutputText(4);

        updateTableValues(DIRECTION_BACKWARD);
        time.next();

        highlightPseudoCode(30);
        animateOutputText(5);
        time.next();

        animateOutputText(6);
        time.next();

        // Each round runs one forward step and then one backward step. Because of the
        // short-circuit `&&`, no backward step runs in a round whose forward step returned false.
        // The loop ends when a step removes a node the other direction already finished, leaving
        // cNode on that meeting node. It also ends when a queue runs empty, and then cNode is
        // null. Neither deleteMin ever sees an empty heap: each heap starts with one element, and
        // a step returns true only while its own heap is still non-empty.
        while (stepForward() && stepBackward()) {
            // The interruption check runs once per forward/backward round.
            if (isInterrupted()) {
                throw new InterruptedException();
            }
        }

        highlightPseudoCode(31);
        animateOutputText(18);
        time.next();

        // cNode is null only when a step emptied its queue without meeting the other search. That
        // case is reported as start and target being disconnected.
        if (cNode == null) { // if no connection node has been found, the two
            // nodes are disconnected
            highlightPseudoCode(32);
            animateOutputText(19);
            time.next();

            animateOutputText(20, new String[] {
                "" + start.getTag(), "" + target.getTag()
        });

            createLabel(6, new String[] {
                labelId
            });

            time.next();
        } else { // generate output for method solution
            animateOutputText(21);
            time.next();

            HeapElement startA = (HeapElement) forwardMap.get(cNode);
            HeapElement startB = (HeapElement) backwardMap.get(cNode);

            AbstractEdge con = null;
            // con is still null here, so only the two half-paths meeting at cNode are drawn, with
            // no extra connecting edge.
            highlightShortestPath(startA, startB, con);
            // The meeting node's distance is the sum of its final forward and backward keys. For
            // example, 5 from start plus 7 to target gives 12.
            labelCurrent = startA.getKey() + startB.getKey();

            highlightPseudoCode(35);
            highlightPseudoCode(36);
            highlightPseudoCode(37);

            animateOutputText(22, "" + labelCurrent);
            time.next();

            animateOutputText(23);
            time.next();

            // This extra output text exists only for German.
            if (languageFlag == 0) {
                animateOutputText(24);
                time.next();
            }

            // The meeting node alone need not give the shortest distance. Every finished forward
            // node is therefore checked for an outgoing edge into a finished backward node. A
            // candidate costs forward key + backward key + edge weight. For example, 3 + 4 + 2 = 9
            // replaces a best of 10. In an undirected graph the against-edges are examined too,
            // since an edge may be stored the other way round.
            Iterator eIt = forwardMap.values().iterator();
            while (eIt.hasNext()) {
                // Interruption is also checked during the connection scan, since it can run for
                // many nodes.
                if (isInterrupted())
                    throw new InterruptedException();
                current = (HeapElement) eIt.next(); // get current forward node
                // Only finished forward nodes are checked, since only their keys are final.
                if (current.isFinished()) {
                    // Durchlaufe alle Edges des current-Knotens und schau,
                    // ob der Nachbar auch ein Knoten im backwards-Bereich ist
                    cNode = current.getNode();

                    size = cNode.getNumberOfEdges();
                    int all = g.isDirected() ? size : size + cNode.getNumberOfAgainstEdges();

                    for (int i = 0; i < all; i++) {
                        edge = i < size ? cNode.getEdge(i) : cNode.getAgainstEdge(i - size);
                        nNode = edge.getOtherEnd(cNode);

                        next = (HeapElement) backwardMap.get(nNode);
                        if ((next != null) && (next.isFinished())) { // fand
                            // sich
                            // ein
                            // Knoten
                            // also
                            // connection

                            labelTemp = current.getKey() + next.getKey()
                                + edge.getWeight();
                            // The comparison is strict, so on a tie the earlier candidate stays.
                            // The HashMap iteration order decides which candidate is found first.
                            if (labelTemp < labelCurrent) { // if new
                                // connection
                                // is
                                // shorter

                                // altes unhighlighten
                                unhighlightShortestPath(startA, startB, con);
                                time.next();

                                // new connection
                                startA = current;
                                startB = next;
                                con = edge;
                                highlightShortestPath(startA, startB, con);

                                createLabel(3);
                                time.next();

                                labelCurrent = labelTemp;
                            }
                        }
                    }
                }
            }

            // refreshing label
            createLabel(6, new String[] {
                labelId
            });

            animateOutputText(27, new String[] {
                "" + start.getTag(), "" + target.getTag(),
                "" + labelCurrent
        });

            time.next();
        }
    }

}
