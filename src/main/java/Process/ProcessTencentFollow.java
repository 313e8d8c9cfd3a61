/*
 * Loads adjacency lines from at most the first 700 non-hidden files, then samples subgraphs by
 * breadth-first search over the loaded rows and writes them with fresh dense ids. Only lines with
 * at least one target become rows of G; targets stay raw strings, and nodeIDMap maps a string back
 * to its row so the search can expand it. The search starts from a seeded random row and, whenever
 * the queue empties, jumps to another random unvisited row. One pass fills several output pairs at
 * once, each capped by its graphScale entry.
 */
package Process;

import NetworkUtil.FileIO;
import NetworkUtil.Pair;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;

/**
 * Read a part of the tencent data using BFS 
 * 
 */
public class ProcessTencentFollow {
	public static void main(String[] args) {
		String dir = args.length > 0 ? args[0]
				: "/mnt/hd2/Tencent_Follow_data/Tencent_Follow_data";
		String outputDir = args.length > 1 ? args[1]
				: "/home/user/randompath/data";
		String networkName = "tencent";

		File folder = new File(dir);
		File[] files = folder.listFiles();
		BufferedReader br = null;

		ArrayList<Pair<String, ArrayList<String>>> G = new ArrayList<Pair<String, ArrayList<String>>>();
		Map<String, Integer> nodeIDMap = new HashMap<String, Integer>();

		int N = 0, M = 0, filenum = 0;

		for (File file : files) {
			if (file.isFile() && !file.getName().startsWith(".")) {
				filenum++;
				// The counter is bumped before the check, so the 701st eligible file ends the loop
				// and at most 700 files are read.
				if (filenum > 700) {
					break;
				}
				try {
					br = new BufferedReader(new FileReader(file));
					String line = null;
					while ((line = br.readLine()) != null) {
						String[] elements = line.split("\t");

						if (elements.length > 1) {
							String sourceNodeID = elements[0];
							// A source repeated on later lines gets a new row and its map entry
							// points at the latest one, so earlier rows are reached only as random
							// seeds.
							nodeIDMap.put(sourceNodeID, G.size());
							G.add(new Pair<String, ArrayList<String>>(
									sourceNodeID, new ArrayList<String>()));
							for (int i = 1; i < elements.length; i++) {
								// The row just added sits at index N, which equals the row count
								// before the add.
								G.get(N).value.add(elements[i]);
								M++;
							}
							N++;
							if (N % 100000 == 0) {
								System.out.println("filenum=" + filenum
										+ ", linenum=" + N + ", egenum=" + M);
							}
						}
					}
					br.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		System.out.println("filenum=" + filenum + ", linenum=" + N);
		// The BFS is only started from nodes that have their own adjacency
		// lines, otherwise the sampled subgraph has little to do with the data
		Random random = new Random(1029);
		// Indexed by row in G; random.nextInt(N) throws if no line had a target, since N would
		// then be 0.
		boolean[] visited = new boolean[N];
		for (int i = 0; i < N; i++) {
			visited[i] = false;
		}
		Queue<Integer> queue = new LinkedList<Integer>();
		int randomID = random.nextInt(N);
		queue.add(randomID);
		visited[randomID] = true;
		int visitedNum = 1;

		HashMap<String, Integer> name2Id = new HashMap<String, Integer>();
		// Each entry is an edge budget with its own output files; the loop stops at the last one,
		// or earlier once the queue is empty and every loaded node has been visited.
		int[] graphScale = { (int) 1e9, (int) 2e9 };
		FileIO[] graphIOs = new FileIO[graphScale.length];
		FileIO[] dictIOs = new FileIO[graphScale.length];
		for (int i = 0; i < graphScale.length; i++) {
			graphIOs[i] = new FileIO(outputDir + "/" + networkName + i
					+ ".graph", FileIO.RW.WRITE);
			dictIOs[i] = new FileIO(outputDir + "/" + networkName + i + ".dict",
					FileIO.RW.WRITE);
		}

		int sourceID, targetID, edgeNum = 0;
		sourceID = targetID = -1;

		while (edgeNum < graphScale[graphScale.length - 1]
				&& (!queue.isEmpty() || visitedNum < N)) {
			// searching for the next avaliable component
			while (queue.isEmpty()) {
				// Retries random rows until an unvisited one turns up; the outer condition
				// visitedNum < N guarantees one exists whenever the queue is empty.
				randomID = random.nextInt(N);
				if (!visited[randomID]) {
					queue.add(randomID);
					visited[randomID] = true;
					visitedNum++;
				}
			}
			while ((!queue.isEmpty())
					&& (edgeNum < graphScale[graphScale.length - 1])) {
				Integer nodeIndex = queue.poll();

				String sourceNodeID = G.get(nodeIndex).key;
				if (!name2Id.containsKey(sourceNodeID)) {
					name2Id.put(sourceNodeID, name2Id.size());
					sourceID = name2Id.get(sourceNodeID);
					for (int i = 0; i < graphScale.length; i++) {
						// Strict comparison, as for the neighbors below: a file whose budget is
						// already full gets no new names.
						if (edgeNum < graphScale[i])
							dictIOs[i].append(sourceNodeID + "\t" + sourceID
									+ "\n");
					}
				}
				// Looked up again so sourceID is set when the name was assigned earlier, for
				// example when this node was first met as a neighbor.
				sourceID = name2Id.get(sourceNodeID);

				List<String> neighbors = G.get(nodeIndex).value;
				int neighborSize = neighbors.size();

				if (neighborSize == 0)
					continue;

				for (int j = 0; j < neighborSize; j++) {
					String neighborID = neighbors.get(j);
					if (!name2Id.containsKey(neighborID)) {
						name2Id.put(neighborID, name2Id.size());
						targetID = name2Id.get(neighborID);
						for (int i = 0; i < graphScale.length; i++) {
							if (edgeNum < graphScale[i])
								dictIOs[i].append(neighborID + "\t" + targetID
										+ "\n");
						}
					}
					targetID = name2Id.get(neighborID);
					// edgeNum is bumped before writing and file i takes an edge while edgeNum <=
					// graphScale[i], so with a budget of 1e9 edge number 1e9 still lands in file
					// 0, while names first met after it do not.
					edgeNum++;
					for (int i = 0; i < graphScale.length; i++) {
						if (edgeNum <= graphScale[i])
							graphIOs[i].append(sourceID + "\t" + targetID
									+ "\t1\n");
					}

					if (edgeNum % 1000000 == 0) {
						System.out.println("output");
						for (int n = 0; n < graphScale.length; n++) {
							dictIOs[n].flush();
							graphIOs[n].flush();
						}
					}

					// Only neighbors with their own row in G are enqueued; others appear as
					// targets in the output but are never expanded.
					if (nodeIDMap.containsKey(neighborID)) {
						int neighborIndex = nodeIDMap.get(neighborID);
						if (!visited[neighborIndex]) {
							queue.add(neighborIndex);
							visited[neighborIndex] = true;
							visitedNum++;
						}
					}
				}
			}
		}

		// Every output pair is flushed and closed, including those whose budget was never reached.
		for (int i = 0; i < graphScale.length; i++) {
			dictIOs[i].flush();
			graphIOs[i].flush();
			dictIOs[i].close();
			graphIOs[i].close();
		}
	}
}
