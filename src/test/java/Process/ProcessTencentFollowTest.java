/*
 * Runs ProcessTencentFollow.main on one input file and checks that each output pair, tencent0 and
 * tencent1, holds every follow pair of the input under its own ids.
 */
package Process;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProcessTencentFollowTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Fails if main does not return within 20 seconds.
	 */
	@Test(timeout = 20000)
	public void samplesEveryComponentAndEnds() throws Exception {
		File in = folder.newFolder("in"), out = folder.newFolder("out");
		// The lone z has no follow pairs, so it is absent from expected and, by the last check,
		// from both dictionaries.
		Files.writeString(new File(in, "part").toPath(), "a\tb\tc\nb\tc\tx\nz\np\tq\nq\tp\n");

		ProcessTencentFollow.main(new String[] { in.getPath(), out.getPath() });

		Set<String> expected = new HashSet<String>(Arrays.asList("a\tb", "a\tc", "b\tc",
				"b\tx", "p\tq", "q\tp"));
		for (int i = 0; i < 2; i++) {
			Map<String, String> id2Name = new HashMap<String, String>();
			// Dictionary lines are name then id, so the map is keyed by id to turn graph ids back
			// into names.
			for (String line : Files.readAllLines(new File(out, "tencent" + i + ".dict").toPath())) {
				String[] fields = line.split("\t");
				id2Name.put(fields[1], fields[0]);
			}
			Set<String> follows = new HashSet<String>(), used = new HashSet<String>();
			for (String line : Files.readAllLines(new File(out, "tencent" + i + ".graph").toPath())) {
				String[] fields = line.split("\t");
				follows.add(id2Name.get(fields[0]) + "\t" + id2Name.get(fields[1]));
				used.add(fields[0]);
				used.add(fields[1]);
			}
			assertEquals(expected, follows);
			// Every dictionary id must appear in some edge, and every edge id must appear in the
			// dictionary.
			assertEquals(used, id2Name.keySet());
		}
	}
}
