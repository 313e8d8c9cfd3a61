/*
 * Runs LoadTencentFollow.main on a temporary input folder and checks the tencent.dict and
 * tencent.graph it writes. Where /proc/self/fd exists, it also checks that no input file is left
 * open.
 */
package Process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LoadTencentFollowTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void convertsFolderSkippingHiddenFilesAndEmptyLines() throws Exception {
		File in = folder.newFolder("in"), out = folder.newFolder("out");
		// In each line the first name follows every later name. The empty line is skipped, and the
		// lone d still gets id 3 but no edges.
		Files.writeString(new File(in, "part").toPath(), "a\tb\tc\n\nd\nc\ta\te\n");
		// x and y from the dot-prefixed file must appear in neither output.
		Files.writeString(new File(in, ".hidden").toPath(), "x\ty\n");

		LoadTencentFollow.main(new String[] { in.getPath(), out.getPath() });

		assertEquals(Arrays.asList("a\t0", "b\t1", "c\t2", "d\t3", "e\t4"),
				Files.readAllLines(new File(out, "tencent.dict").toPath()));
		// Edges keep their written direction, so c-to-a stays 2 then 0, and every weight is
		// written as 1.
		assertEquals(Arrays.asList("0\t1\t1", "0\t2\t1", "2\t0\t1", "2\t4\t1"),
				Files.readAllLines(new File(out, "tencent.graph").toPath()));
	}

	@Test
	public void closesEveryInputFile() throws Exception {
		// Each entry of /proc/self/fd is a link to a file the process holds open, and Assume skips
		// the test where that folder is absent.
		File in = folder.newFolder("in"), out = folder.newFolder("out"), fds = new File("/proc/self/fd");
		Assume.assumeTrue(fds.isDirectory());
		Files.writeString(new File(in, "part").toPath(), "a\tb\n");

		LoadTencentFollow.main(new String[] { in.getPath(), out.getPath() });

		Path inPath = in.toPath().toRealPath();
		for (File fd : fds.listFiles()) {
			try {
				assertFalse(Files.readSymbolicLink(fd.toPath()).startsWith(inPath));
			} catch (NoSuchFileException e) {
				// a descriptor closed while the folder was listed
			}
		}
	}
}
