/*
 * Checks SpecCheck.grade against small annotated classes and against SpecChecker, and checks
 * testAndZip by running it on the Swing event thread, reading its window's text through
 * lastWindowText and opening the zip it wrote.
 */
package speccheck;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Assert;
import org.junit.Test;

import mini1.SpecChecker;

public class SpecCheckToolTest {

	/**
	 * Graded tests whose names sort against their order, two of them sharing order 1, beside a
	 * JUnit test that grade leaves out.
	 */
	public static class Graded {
		@Test
		@SpecCheckTest(order = 2, nPoints = 3, msg = "second ")
		public void aFails() {
			Assert.fail("boom");
		}

		@Test
		@SpecCheckTest(order = 1, nPoints = 2, msg = "first ")
		public void bFails() {
			Assert.assertEquals(1, 2);
		}

		@Test
		@SpecCheckTest(order = 1, nPoints = 5)
		public void cPasses() {
		}

		@Test
		public void notGraded() {
			Assert.fail("not graded");
		}
	}

	/**
	 * JUnit can't make an instance of this class, so it reports the failure as initializationError.
	 */
	public static class Unmakeable {
		public Unmakeable(int unused) {
		}

		@Test
		@SpecCheckTest(order = 1, nPoints = 1, msg = "not this msg ")
		public void passes() {
		}

		/**
		 * Gives grade.getMethod a method under the name JUnit reports, so no NoSuchMethodException
		 * escapes; it has no SpecCheckTest, so the line starts with no msg.
		 */
		public void initializationError() {
		}
	}

	@Test
	public void gradesSpecCheckerWithFullMarks() throws Exception {
		Assert.assertEquals("42 of 42 tests passed; 40 of 40 points.", SpecCheck.grade(SpecChecker.class));
	}

	@Test
	public void reportsFailuresInOrderWithTheirMsgAndPoints() throws Exception {
		// Sorted by order, then name: bFails, cPasses, aFails. Only cPasses passes, so 5 of 2+3+5
		// = 10 points.
		Assert.assertEquals("first expected:<1> but was:<2>\nsecond boom\n1 of 3 tests passed; 5 of 10 points.",
				SpecCheck.grade(Graded.class));
	}

	@Test
	public void reportsInitializationErrorUnderItsOwnName() throws Exception {
		String report = SpecCheck.grade(Unmakeable.class);
		Assert.assertTrue(report, report.startsWith("org.junit.runners.model.InvalidTestClassError: "));
		// The one test's point counts toward the possible points, but none is earned.
		Assert.assertTrue(report, report.endsWith("zero-argument constructor\n0 of 1 tests passed; 0 of 1 points."));
	}

	@Test
	public void zipsTheNamedFileAndNamesAMissingOne() throws Exception {
		String source = "src/main/java/mini1/LostInTheLoop.java";
		File zip = new File("target/zip-test.zip");
		zip.delete();
		// invokeAndWait returns only after testAndZip has shown its window, so lastWindowText
		// finds that window.
		SwingUtilities.invokeAndWait(() -> SpecCheck.testAndZip(SpecChecker.class, "target/zip-test", "mini1", source));
		String text = lastWindowText();
		Assert.assertTrue(text, text.startsWith("42 of 42 tests passed; 40 of 40 points."));
		// Both checks hold only when the grade and the zip both succeed, since testAndZip appends
		// its zip line after the report.
		Assert.assertTrue(text, text.endsWith("The zip was written to " + zip.getAbsolutePath()));
		try (ZipFile read = new ZipFile(zip)) {
			Assert.assertEquals(1, read.size());
			Assert.assertArrayEquals(Files.readAllBytes(new File(source).toPath()),
					read.getInputStream(read.getEntry(source)).readAllBytes());
		}

		// Deleting first means the assertFalse below proves this second call wrote no zip.
		zip.delete();
		SwingUtilities.invokeAndWait(() -> SpecCheck.testAndZip(SpecChecker.class, "target/zip-test", "mini1", source,
				"src/mini1/Missing.java"));
		text = lastWindowText();
		Assert.assertTrue(text, text.endsWith("No zip was written. These files were not found:\nsrc/mini1/Missing.java"));
		Assert.assertFalse(zip.exists());
	}

	/**
	 * Closes the newest window and returns the text it showed.
	 */
	private static String lastWindowText() {
		Frame[] frames = Frame.getFrames();
		JFrame frame = (JFrame) frames[frames.length - 1];
		frame.dispose();
		// testAndZip adds the JScrollPane as the content pane's only component, and its viewport
		// shows the JTextArea.
		return ((JTextArea) ((JScrollPane) frame.getContentPane().getComponent(0)).getViewport().getView()).getText();
	}
}
