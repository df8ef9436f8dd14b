package speccheck;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Grades a spec checker's tests and packs the files of a submission.
 */
public class SpecCheck {

	private SpecCheck() {
	}

	/**
	 * Runs each JUnit 4 test of cls that carries SpecCheckTest, each as JUnit runs it, in
	 * ascending order; tests of the same order run in name order. Returns a line for each failure,
	 * the test's msg followed by JUnit's message, and a closing line with the tests passed and the
	 * points earned of the points possible. Prints nothing.
	 */
	public static String grade(Class<?> cls) throws ReflectiveOperationException {
		List<Method> tests = new ArrayList<Method>();
		for (Method m : cls.getMethods()) {
			if (m.isAnnotationPresent(Test.class) && m.isAnnotationPresent(SpecCheckTest.class)) {
				tests.add(m);
			}
		}
		tests.sort(Comparator.comparingInt((Method m) -> m.getAnnotation(SpecCheckTest.class).order())
				.thenComparing(Method::getName));

		JUnitCore junit = new JUnitCore();
		String report = "";
		int passed = 0;
		int points = 0;
		int possible = 0;
		for (Method test : tests) {
			int nPoints = test.getAnnotation(SpecCheckTest.class).nPoints();
			possible += nPoints;
			Result result = junit.run(Request.method(cls, test.getName()));
			if (result.wasSuccessful()) {
				passed++;
				points += nPoints;
			}
			for (Failure failure : result.getFailures()) {
				// JUnit may report a failure under another name, such as initializationError, so
				// the msg is that of the method of the reported name, if it has one.
				SpecCheckTest failed = cls.getMethod(failure.getDescription().getMethodName())
						.getAnnotation(SpecCheckTest.class);
				Throwable e = failure.getException();
				report += (failed == null ? "" : failed.msg())
						+ (e instanceof AssertionError ? e.getMessage() : e.toString()) + "\n";
			}
		}
		return report + passed + " of " + tests.size() + " tests passed; " + points + " of " + possible
				+ " points.";
	}

	/**
	 * Grades cls, writes zipName + ".zip" in the working directory with each of files under the
	 * path given, and shows the result in a window that says where the zip was written. When a
	 * file is missing, the window names it and no zip is written. packageName is the package under
	 * test. Returns without waiting for the window to close.
	 */
	public static void testAndZip(Class<?> cls, String zipName, String packageName, String... files) {
		String text;
		try {
			text = grade(cls);
		} catch (ReflectiveOperationException e) {
			text = e.toString();
		}

		String missing = "";
		for (String file : files) {
			if (!new File(file).isFile()) {
				missing += "\n" + file;
			}
		}
		if (!missing.isEmpty()) {
			text += "\n\nNo zip was written. These files were not found:" + missing;
		} else {
			File zip = new File(zipName + ".zip");
			try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
				for (String file : files) {
					out.putNextEntry(new ZipEntry(file));
					Files.copy(Paths.get(file), out);
					out.closeEntry();
				}
				text += "\n\nThe zip was written to " + zip.getAbsolutePath();
			} catch (IOException e) {
				text += "\n\nThe zip could not be written: " + e;
			}
		}

		JFrame frame = new JFrame("Spec check of package " + packageName);
		JTextArea area = new JTextArea(text, 25, 80);
		area.setEditable(false);
		frame.add(new JScrollPane(area));
		frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
}
