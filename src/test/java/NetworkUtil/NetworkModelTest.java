/*
 * Builds a small string-keyed NetworkModel, checks its counts and edge order, then compares the
 * written .graph and .dict files line by line.
 */
package NetworkUtil;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NetworkModelTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void buildsAndWritesNetwork() throws Throwable {
		NetworkModel<String> network = new NetworkModel<String>();
		network.addEdge("a", "b", 1);
		network.addEdge("c", "a", 2.5);
		network.addEdge("b", "a", 1);
		assertEquals(3, network.getNodeNum());
		assertEquals(3, network.getEdgeNum());
		// The b-to-a edge is expected as 0 then 1, and c-to-a is written as 0 then 2: the smaller
		// id comes first, and the repeated a-b pair stays a separate edge.
		EdgeModel reversed = network.edgeList.get(2);
		assertEquals(0, reversed.id1);
		assertEquals(1, reversed.id2);

		File dir = folder.getRoot();
		network.outputNetwork("net", dir.getPath());
		assertEquals(Arrays.asList("0\t1\t1.0", "0\t2\t2.5", "0\t1\t1.0"),
				Files.readAllLines(new File(dir, "net.graph").toPath()));
		// Dictionary order is not checked, so its lines are compared as a set.
		assertEquals(new HashSet<String>(Arrays.asList("a\t0", "b\t1", "c\t2")),
				new HashSet<String>(Files.readAllLines(new File(dir, "net.dict").toPath())));
	}
}
