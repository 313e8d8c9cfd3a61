/*
 * Streams every non-hidden file in the input folder line by line, reading each line as a
 * tab-separated source node followed by its targets. Raw node strings get dense integer ids in
 * first-seen order from one map shared across all files. Each new id is appended once to
 * tencent.dict, and each source-target pair becomes a line with weight 1 in tencent.graph. Counts
 * are printed and both writers are flushed after each file, and once more at the end.
 */
package Process;

import NetworkUtil.FileIO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Read tencent data and output it as an edge list and a node dictionary
 * Here no protection for large data, you need to know the size!!!
 * 
 */
public class LoadTencentFollow {
	public static void main(String[] args) {
		String dir = args.length > 0 ? args[0]
				: "/mnt/hd2/Tencent_Follow_data/Tencent_Follow_data";
		String outputDir = args.length > 1 ? args[1]
				: "/home/user/randompath/data";
		String networkName = "tencent";

		File folder = new File(dir);
		File[] files = folder.listFiles();
		BufferedReader br = null;

		Map<String, Integer> nodeIDMap = new HashMap<String, Integer>();

		int M = 0, filenum = 0;
		FileIO graphIO = new FileIO(outputDir + "/" + networkName + ".graph",
				FileIO.RW.WRITE);
		FileIO dictIO = new FileIO(outputDir + "/" + networkName + ".dict",
				FileIO.RW.WRITE);

		for (File file : files) {
			if (file.isFile() && !file.getName().startsWith(".")) {
				filenum++;
				try {
					br = new BufferedReader(new FileReader(file));
					String line = null;
					while ((line = br.readLine()) != null) {
						String[] elements = line.split("\t");

						// A line whose first field is empty, such as a blank line, is skipped
						// entirely; a line with only a source still registers that node in the
						// dictionary.
						if (elements.length > 0 && elements[0].length() > 0) {
							String sourceNodeIDstr = elements[0];
							if (!nodeIDMap.containsKey(sourceNodeIDstr)){
								nodeIDMap.put(sourceNodeIDstr,
										nodeIDMap.size());
								int sourceNodeID = nodeIDMap.get(
										sourceNodeIDstr);
								dictIO.append(sourceNodeIDstr + "\t"
										+ sourceNodeID + "\n");
							}
								
							
							if (elements.length > 1) {
								// M counts one edge per target field, so a source followed by two
								// tab-separated targets adds 2.
								M += elements.length - 1;
								int sourceNodeID = nodeIDMap.get(
										sourceNodeIDstr);
								for (int i = 1; i < elements.length; i++) {
									String targetNodeIDstr = elements[i];
									if (!nodeIDMap.containsKey(targetNodeIDstr)){
										nodeIDMap.put(targetNodeIDstr,
												nodeIDMap.size());
										int targetNodeID = nodeIDMap.get(
												targetNodeIDstr);
										dictIO.append(targetNodeIDstr + "\t"
												+ targetNodeID + "\n");
									}
									// Repeated targets on one line each produce their own edge
									// line, since edges are never deduplicated.
									int targetNodeID = nodeIDMap.get(
											targetNodeIDstr);
									graphIO.append(sourceNodeID + "\t"
											+ targetNodeID + "\t1\n");	
								}
							}
						}
					}
					br.close();
					System.out.println("filenum=" + filenum + ", N="
							+ nodeIDMap.size() + ", M=" + M);
					graphIO.flush();
					dictIO.flush();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		System.out.println("filenum=" + filenum + ", N=" + nodeIDMap.size()
				+ ", M=" + M);
		graphIO.flush();
		dictIO.flush();

		graphIO.close();
		dictIO.close();
	}
}
