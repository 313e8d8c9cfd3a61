/*
 * Builds a weighted graph in memory from named nodes and writes it to disk. addEdge maps each
 * endpoint name to a dense integer id through getIdByName, stores the smaller id first, and
 * appends the edge; duplicate edges are kept as separate entries. outputNetwork then writes the
 * edge list to networkName.graph as tab-separated id, id, weight lines, and the name-to-id map to
 * networkName.dict.
 */
package NetworkUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;

public class NetworkModel<V> {
	public ArrayList<EdgeModel> edgeList;
	public HashMap<V, Integer> name2Id;

	public NetworkModel() {
		edgeList = new ArrayList<EdgeModel>();
		name2Id = new HashMap<V, Integer>();
	}

	public int getEdgeNum() {
		return edgeList.size();
	}

	public int getNodeNum() {
		return name2Id.size();
	}

	public void addEdge(V nodeName1, V nodeName2, double w) {
		int nodeId1 = getIdByName(nodeName1), nodeId2 = getIdByName(nodeName2);
		EdgeModel edgeModel = new EdgeModel();
		edgeModel.id1 = nodeId1 < nodeId2 ? nodeId1 : nodeId2;
		edgeModel.id2 = nodeId1 < nodeId2 ? nodeId2 : nodeId1;
		edgeModel.w = w;
		edgeList.add(edgeModel);
	}

	public Integer getIdByName(V name) {
		if (name2Id.containsKey(name))
			return name2Id.get(name);
		// A new name gets the current map size as its id, so ids run 0, 1, 2 in first-seen order
		// with no gaps.
		name2Id.put(name, name2Id.size());
		return name2Id.get(name);
	}

	public void outputNetwork(String networkName, String outputDir)
			throws Throwable {
		System.out.println("Output network to " + outputDir);
		BufferedWriter pNw = new BufferedWriter(new FileWriter(new File(
				outputDir, networkName + ".graph")));
		for (EdgeModel e : edgeList) {
			pNw.write(e.id1 + "\t" + e.id2 + "\t" + e.w + "\n");
		}
		pNw.flush();
		pNw.close();

		BufferedWriter pNodeDict = new BufferedWriter(new FileWriter(new File(
				outputDir, networkName + ".dict")));
		for (V key : name2Id.keySet()) {
			pNodeDict.write(key + "\t" + name2Id.get(key) + "\n");
		}
		pNodeDict.flush();
		pNodeDict.close();
	}
}
