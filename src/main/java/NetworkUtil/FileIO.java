package NetworkUtil;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Buffered text file; in WRITE mode the file is created or emptied. IOExceptions are printed,
 * not thrown.
 */
public class FileIO {
	public enum RW {
		WRITE
	}

	private BufferedWriter writer;

	/**
	 * The rw argument is not read; FileWriter always creates or empties the file at path.
	 */
	public FileIO(String path, RW rw) {
		try {
			writer = new BufferedWriter(new FileWriter(path));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void append(String text) {
		try {
			writer.write(text);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void flush() {
		try {
			writer.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closing also flushes, so text appended after the last flush still reaches the file.
	 */
	public void close() {
		try {
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
