/*
 * Grades a class mini1.LostInTheLoop in two layers. JUnit tests, each tagged with a SpecCheckTest
 * order and point value, call its static methods on fixed or seeded-random inputs. They compare
 * the results with literal answers or with reference helpers kept here. A reflection test checks
 * that the class, its no-argument constructor and its seven required methods have exactly the
 * expected signatures and modifiers, and that any extra members are hidden. The printTree tests
 * redirect System.out into a byte buffer, run the student method and the local printTreeHelper,
 * compare the two captured outputs line by line, and then restore the saved stream. main either
 * grades through SpecCheck and prints the result, or, with no arguments, hands the class to
 * SpecCheck.testAndZip on the Swing event thread.
 */
package mini1;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Scanner;

import javax.swing.SwingUtilities;

import org.junit.Assert;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import speccheck.SpecCheck;
import speccheck.SpecCheckTest;

/**
 * JUnit runs tests in method-name order. The numbers embedded in the test names follow the
 * SpecCheckTest order values, so the numbered tests run in the same sequence under both. Digits
 * sort before letters, so under plain JUnit testForClasses and testMini1LostInTheLoop run after
 * every numbered test.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SpecChecker {

	
	/**
	 * Buffers for one printTree check. baosTheirs receives whatever LostInTheLoop.printTree writes
	 * through the redirected System.out, and baosOurs receives the reference drawing. setSysout
	 * rebuilds both at the start of each check, so no output carries over from an earlier call.
	 */
	ByteArrayOutputStream baosTheirs, baosOurs;
	/**
	 * outTheirs is installed as System.out during a check, and outOurs is passed straight to
	 * printTreeHelper. sysoutSaved holds the console stream so that restoreSysout can put it back.
	 */
	PrintStream outTheirs, outOurs, sysoutSaved;


	public static void main(String[] args) {
		// Any command-line argument selects text mode; the argument values themselves are never
		// read.
		boolean testOnly = args.length > 0;

		if (testOnly) {
			try {
			// grade receives the checker class itself. Every Throwable from grading is caught and
			// printed, so text mode always ends with one printed line rather than an uncaught
			// stack trace.
			String result = SpecCheck.grade(SpecChecker.class);
			System.out.println(result);	
			} catch (Throwable e) {
				System.out.println(e);
			}
		} else {
			// With no arguments the work is queued on the Swing event thread, so main returns at
			// once. SpecCheck.testAndZip runs afterwards with this class, two names and the path
			// of the source file under test.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					SpecCheck.testAndZip(SpecChecker.class,"SUBMIT_THIS_mini1","mini1","src/mini1/LostInTheLoop.java");
				}
			});
		}
	}

	public void initializationError() {
		System.out.println("foo");
	}
	
	@Test
	@SpecCheckTest(
			order = 20,
			nPoints = 1,
			msg = "memoryGameChecker(\"abcdefg\", \"abcxeyg\", 0) should return 3. ")
	public void test20MemoryGame1() {
		// Tests 20 to 22 keep both strings fixed and change only the int argument, so the expected
		// results 3, 4 and 5 each isolate that argument's effect.
		int result = LostInTheLoop.memoryGameChecker("abcdefg", "abcxeyg", 0);
		Assert.assertEquals(3,result);
	}
	
	@Test
	@SpecCheckTest(
			order = 21,
			nPoints = 1,
			msg = "memoryGameChecker(\"abcdefg\", \"abcxeyg\", 1) should return 4. ")
	public void test21MemoryGame2() {
		int result = LostInTheLoop.memoryGameChecker("abcdefg", "abcxeyg", 1);
		Assert.assertEquals(4,result);
	}
	
	@Test
	@SpecCheckTest(
			order = 22,
			nPoints = 1,
			msg = "memoryGameChecker(\"abcdefg\", \"abcxeyg\", 2) should return 5. ")
	public void test22MemoryGame3() {
		int result = LostInTheLoop.memoryGameChecker("abcdefg", "abcxeyg", 2);
		Assert.assertEquals(5,result);
	}
	
	@Test
	@SpecCheckTest(
			order = 23,
			nPoints = 1,
			msg = "memoryGameChecker(\"abcdefg\", \"abcxdef\", 10) should return 3. ")
	public void test23MemoryGame4() {
		// Here the int argument, 10, is larger than either string's length of 7, and the second
		// string differs from test 20's; the expected result is 3.
		int result = LostInTheLoop.memoryGameChecker("abcdefg", "abcxdef", 10);
		Assert.assertEquals(3,result);
	}	
	
	@Test
	@SpecCheckTest(
			order = 24,
			nPoints = 1,
			msg = "memoryGameChecker(\"bananas\", \"xyzanas\", 2) should return 0. ")
	public void test24MemoryGame5() {
		// Tests 24 and 25 use the same pair of strings and differ only in the int argument, 2
		// versus 3, with expected results 0 and 4.
		int result = LostInTheLoop.memoryGameChecker("bananas", "xyzanas", 2);
		Assert.assertEquals(0,result);
	}	

	@Test
	@SpecCheckTest(
			order = 25,
			nPoints = 1,
			msg = "memoryGameChecker(\"bananas\", \"xyzanas\", 3) should return 4. ")
	public void test25MemoryGame6() {
		int result = LostInTheLoop.memoryGameChecker("bananas", "xyzanas", 3);
		Assert.assertEquals(4,result);
	}

	@Test
	@SpecCheckTest(
			order = 26,
			nPoints = 1,
			msg = "compressRuns(\"abbbc\") should return \"abc\". ")
	public void test26Compress1() {
		String result = LostInTheLoop.compressRuns("abbbc");
		Assert.assertEquals("abc",result);
	}

	@Test
	@SpecCheckTest(
			order = 27,
			nPoints = 1,
			msg = "compressRuns(\"abbccccdeeef\") should return \"abcdef\". ")
	public void test27Compress2() {
		// Each expected output keeps one character from each run of equal neighbours. For example,
		// "abbccccdeeef" splits into a, bb, cccc, d, eee and f, which gives "abcdef".
		String result = LostInTheLoop.compressRuns("abbccccdeeef");
		Assert.assertEquals("abcdef",result);
	}

	@Test
	@SpecCheckTest(
			order = 28,
			nPoints = 1,
			msg = "compressRuns(\"aaabcccc\") should return \"abc\". ")
	public void test28Compress3() {
		// Runs at both ends, here aaa and cccc, must collapse as well, not only runs in the
		// middle.
		String result = LostInTheLoop.compressRuns("aaabcccc");
		Assert.assertEquals("abc",result);
	}


	@Test
	@SpecCheckTest(
			order = 29,
			nPoints = 1,
			msg = "compressRuns(\"a\") should return \"a\". ")
	public void test29Compress5() {
		// A one-character string has no neighbour to compare with and must come back unchanged.
		String result = LostInTheLoop.compressRuns("a");
		Assert.assertEquals("a",result);
	}

	@Test
	@SpecCheckTest(
			order = 30,
			nPoints = 1,
			msg = "compressRuns on an empty string should return an empty string. ")
	public void test30Compress6() {
		// The empty string must give an empty string, not null and not an exception.
		String result = LostInTheLoop.compressRuns("");
		Assert.assertEquals("",result);
	}

	@Test
	@SpecCheckTest(
			order = 31,
			nPoints = 1,
			msg = "countTriangleNumberSum(0.4) should return 4. ")
	public void test31Triangle1() {
		// The expected values are fixed constants. As the argument shrinks from 1.0 through 0.4,
		// 0.15, 0.1, 0.01 to 0.005, the expected count grows from 1 through 4, 13, 20, 200 to 399.
		int result = LostInTheLoop.countTriangleNumberSum(0.4d);
		Assert.assertEquals(4,result);
	}

	@Test
	@SpecCheckTest(
			order = 32,
			nPoints = 1,
			msg = "countTriangleNumberSum(0.1) should return 20. ")
	public void test32Triangle2() {
		int result = LostInTheLoop.countTriangleNumberSum(0.1d);
		Assert.assertEquals(20,result);
	}


	@Test
	@SpecCheckTest(
			order = 33,
			nPoints = 1,
			msg = "countTriangleNumberSum(0.15) should return 13. ")
	public void test33Triangle3a() {
		int result = LostInTheLoop.countTriangleNumberSum(0.15d);
		Assert.assertEquals(13,result);
	}
	
	@Test
	@SpecCheckTest(
			order = 34,
			nPoints = 1,
			msg = "countTriangleNumberSum(1.0) should return 1. ")
	public void test34Triangle3() {
		int result = LostInTheLoop.countTriangleNumberSum(1.0d);
		Assert.assertEquals(1,result);
	}

	@Test
	@SpecCheckTest(
			order = 35,
			nPoints = 1,
			msg = "countTriangleNumberSum(0.01) should return 200. ")
	public void test35Triangle4() {
		int result = LostInTheLoop.countTriangleNumberSum(0.01d);
		Assert.assertEquals(200,result);
	}
	
	@Test
	@SpecCheckTest(
			order = 36,
			nPoints = 1,
			msg = "countTriangleNumberSum(0.005) should return 399. ")
	public void test36Triangle5() {
		int result = LostInTheLoop.countTriangleNumberSum(0.005d);
		Assert.assertEquals(399,result);
	}
	
	@Test
	@SpecCheckTest(
			order = 37,
			nPoints = 1,
			msg = "findHighestScore(\"Steve 42 June 137 Guang 75\") should return \"June 137\". ")
	public void test37HighestScore1() {
		// Entries are name-score pairs separated by single spaces. The expected string is the pair
		// with the largest score, here 137 over 42 and 75, returned as "name score".
		String result = LostInTheLoop.findHighestScore("Steve 42 June 137 Guang 75");
		Assert.assertEquals("June 137",result);
	}

	@Test
	@SpecCheckTest(
			order = 38,
			nPoints = 1,
			msg = "findHighestScore for empty string should return an empty string. ")
	public void test38HighestScore2() {
		String result = LostInTheLoop.findHighestScore("");
		Assert.assertEquals("",result);
	}

	@Test
	@SpecCheckTest(
			order = 39,
			nPoints = 1,
			msg = "findHighestScore(\"Steve 137 June 137 Guang 137 Matt 137\") should return \"Steve 137\". ")
	public void test39HighestScore3() {
		// All four scores tie at 137, and the expected answer is the first pair, Steve's.
		String result = LostInTheLoop.findHighestScore("Steve 137 June 137 Guang 137 Matt 137");
		Assert.assertEquals("Steve 137",result);
	}

	@Test
	@SpecCheckTest(
			order = 40,
			nPoints = 1,
			msg = "findHighestScore(\"Steve 137 June 137 Guang 137 Matt 138\") should return \"Matt 138\". ")
	public void test40HighestScore4() {
		// A strictly larger score later in the string, 138, must replace the earlier tied maximum.
		String result = LostInTheLoop.findHighestScore("Steve 137 June 137 Guang 137 Matt 138");
		Assert.assertEquals("Matt 138",result);
	}

	@Test
	@SpecCheckTest(
			order = 41,
			nPoints = 1,
			msg = "findHighestScore(\"Steve -137 June -42 Guang -137 Matt -138\") should return \"June -42\". ")
	public void test41HighestScore5() {
		// All scores are negative, so the running maximum must start below every score; the
		// largest here is -42.
		String result = LostInTheLoop.findHighestScore("Steve -137 June -42 Guang -137 Matt -138");
		Assert.assertEquals("June -42",result);
	}

	@Test
	@SpecCheckTest(
			order = 42,
			nPoints = 1,
			msg = "findHighestScore for randomly generated string should return correct value. ")
	public void test42HighestScore6() {
		String test = "";
		// The fixed seed 42 makes the 50 entries the same on every run, so any failure can be
		// reproduced. Names are two uppercase letters and scores run from 0 to 99.
		Random r = new Random(42L);
		// Starting at -1 means the first entry, whose score is at least 0, always becomes the
		// maximum.
		int max = -1;
		String maxString = "";
		for (int i = 0; i < 50; i++) {
			char c1= (char)(r.nextInt(26) +'A');
			char c2 = (char)(r.nextInt(26) +'A');
			String name = ""+c1+c2;
			int num = r.nextInt(100);
			String ans = (name + " " + num);
			// Each entry is followed by a space, so the generated string ends with a trailing
			// space that findHighestScore must accept.
			test += ans + " ";
			// Strict greater-than keeps the earliest of several equal scores, the same tie rule
			// that test39 expects.
			if (num > max) {
				max = num;
				maxString = ans;
			}
		}
		// The message includes the whole generated input, so a failing run shows what was tested.
		String msg = "For randomly generated string " + test + ": ";

		String result = LostInTheLoop.findHighestScore(test);
		Assert.assertEquals(msg,maxString,result);
	}

	@Test
	@SpecCheckTest(
			order = 43,
			nPoints = 1,
			msg = "Checking printTree(2). ")
	public void test432Stars() throws Exception {
		// testStars performs the whole comparison. It captures the student's drawing and the
		// reference drawing and fails on the first differing row or on a line-count mismatch.
		testStars(2);
	}
	
	@Test
	@SpecCheckTest(
			order = 44,
			nPoints = 1,
			msg = "Checking printTree(5). ")
	public void test445Stars() throws Exception {
		testStars(5);
	}
	
	@Test
	@SpecCheckTest(
			order = 45,
			nPoints = 1,
			msg = "Checking printTree(1). ")
	public void test451Stars() throws Exception {
		testStars(1);
	}

	@Test
	@SpecCheckTest(
			order = 46,
			nPoints = 1,
			msg = "Checking printTree(25). ")
	public void test465Stars() throws Exception {
		testStars(25);
	}

	@Test
	@SpecCheckTest(
			order = 48,
			nPoints = 1,
			msg = "wordGameChecker(\"guess\", \"geese\") should return \"*-**-\". ")
	public void test48WordGame1() throws Exception {
		// Each expected result has one character per letter of the inputs, drawn from "*", "-" and
		// "?".
		String result = LostInTheLoop.wordGameChecker("guess", "geese");
		Assert.assertEquals("*-**-",result);
	}

	@Test
	@SpecCheckTest(
			order = 49,
			nPoints = 1,
			msg = "wordGameChecker(\"bobbly\", \"blobby\") should return \"*??*?*\". ")
	public void test49WordGame2() throws Exception {
		String result = LostInTheLoop.wordGameChecker("bobbly", "blobby");
		Assert.assertEquals("*??*?*",result);
	}
	
	@Test
	@SpecCheckTest(
			order = 50,
			nPoints = 1,
			msg = "wordGameChecker(\"aabbbb\", \"abbcde\") should return \"*-*???\". ")
	public void test50WordGame3() throws Exception {
		String result = LostInTheLoop.wordGameChecker("aabbbb", "abbcde");
		Assert.assertEquals("*-*???",result);
	}
	
	@Test
	@SpecCheckTest(
			order = 51,
			nPoints = 1,
			msg = "wordGameChecker(\"abbbbbb\", \"abcdefb\") should return \"**----*\". ")
	public void test51WordGame4() throws Exception {
		String result = LostInTheLoop.wordGameChecker("abbbbbb", "abcdefb");
		Assert.assertEquals("**----*",result);
	}
	
	@Test
	@SpecCheckTest(
			order = 52,
			nPoints = 1,
			msg = "wordGameChecker(\"banana\", \"canvas\") should return \"-**?-?\". ")
	public void test52WordGame5() throws Exception {
		String result = LostInTheLoop.wordGameChecker("banana", "canvas");
		Assert.assertEquals("-**?-?",result);
	}

	@Test
	@SpecCheckTest(
			order = 53,
			nPoints = 1,
			msg = "wordGameChecker(\"banana\", \"apple\") should return null. ")
	public void test53WordGame6() throws Exception {
		String result = LostInTheLoop.wordGameChecker("banana", "apple");
		// The inputs have different lengths, 6 and 5 characters, and the expected result is null
		// rather than a string.
		Assert.assertEquals(null, result);
	}

	@Test
	@SpecCheckTest(
			order = 54,
			nPoints = 1,
			msg = "wordGameChecker(\"aabbbb\", \"abbcde\") should return \"*-*???\". ")
	public void test54WordGame7() throws Exception {
		String result = LostInTheLoop.wordGameChecker("banana", "canvas");
		Assert.assertEquals("-**?-?",result);
	}

	@Test
	@SpecCheckTest(
			order = 55,
			nPoints = 1,
			msg = "cancelAdjacentPairs(\"abbc\") should return \"ac\". ")
	public void test55Cancel1() throws Exception {
		// Cancellation repeats until no equal neighbours remain. In "abcddcbeffg", removing dd and
		// ff exposes cc, removing that exposes bb, and "aeg" is left.
		String result = LostInTheLoop.cancelAdjacentPairs("abbc");
		Assert.assertEquals("ac",result);
	}
	
	@Test
	@SpecCheckTest(
			order = 56,
			nPoints = 1,
			msg = "cancelAdjacentPairs(\"abcddcbeffg\") should return \"aeg\". ")
	public void test56Cancel2() throws Exception {
		String result = LostInTheLoop.cancelAdjacentPairs("abcddcbeffg");
		Assert.assertEquals("aeg",result);
	}
	
	@Test
	@SpecCheckTest(
			order = 57,
			nPoints = 1,
			msg = "cancelAdjacentPairs(\"aaaaaaaaa\") should return \"a\". ")
	public void test57Cancel3() throws Exception {
		// Nine equal letters cancel in four pairs, and the odd one left over is kept.
		String result = LostInTheLoop.cancelAdjacentPairs("aaaaaaaaa");
		Assert.assertEquals("a",result);
	}

	@Test
	@SpecCheckTest(
			order = 58,
			nPoints = 1,
			msg = "cancelAdjacentPairs(\"abbaxcddceffex\") should return an empty string. ")
	public void test58Cancel4() throws Exception {
		// Every letter ends up cancelled, so the expected result is the empty string.
		String result = LostInTheLoop.cancelAdjacentPairs("abbaxcddceffex");
		Assert.assertEquals("",result);
	}

	@Test
	@SpecCheckTest(
			order = 59,
			nPoints = 1,
			msg = "cancelAdjacentPairs(\"yabbaxzcddceffex\") should return \"yxzx\". ")
	public void test59Cancel5() throws Exception {
		String result = LostInTheLoop.cancelAdjacentPairs("yabbaxzcddceffex");
		Assert.assertEquals("yxzx", result);
	}

	@Test
	@SpecCheckTest(
			order = 60,
			nPoints = 1,
			msg = "")
	public void test60Cancel6() {
		// Builds 100 letters from a to h. Each letter is doubled with probability one in three
		// (flip == 0), so the length falls between 100 and 200 and the string holds many immediate
		// pairs. Seed 42 fixes the exact string.
		String test = "";
		Random r = new Random(42L);
		for (int i = 0; i < 100; i++) {
			char c1 = (char) (r.nextInt(8) + 'a');
			test += c1;
			int flip = r.nextInt(3);
			if (flip == 0) {
				test += c1;
			}
		}
		String result = LostInTheLoop.cancelAdjacentPairs(test);
		// The expected answer comes from the local cancelAdjacentPairsHelper rather than a
		// literal, so that helper's behaviour defines this test's answer.
		String expected = cancelAdjacentPairsHelper(test);
		String msg = "For randomly generated test string " + test + ": ";
		Assert.assertEquals(msg, expected, result);
	}

	/**
	 * Must run before the student's printTree so that its output lands in baosTheirs. It also
	 * replaces both buffers, so each check starts empty. Saving System.out here is what lets
	 * restoreSysout undo the redirect.
	 */
	private void setSysout() throws Exception {
		baosTheirs = new ByteArrayOutputStream();
		outTheirs = new PrintStream(baosTheirs);
		baosOurs = new ByteArrayOutputStream();
		outOurs = new PrintStream(baosOurs);
		sysoutSaved = System.out;
		System.setOut(outTheirs);		
	}

	private void restoreSysout() throws Exception {
		// testStars calls this from its finally block, so System.out is restored even when an
		// assertion fails partway through a check.
		System.setOut(sysoutSaved);
	}

	/**
	 * Compares the student's printTree(n) output with printTreeHelper(n) line by line. It trims
	 * trailing blank lines from the student's output only, then checks line counts once all common
	 * rows match.
	 */
	private void testStars(int n) throws Exception {
		try {
			setSysout();
			// At this point System.out is outTheirs, so the student's drawing goes to baosTheirs.
			// The reference drawing goes straight to outOurs, so the two outputs never mix.
			LostInTheLoop.printTree(n);
			printTreeHelper(n,outOurs);
			// Both buffers are split into lines with Scanner.nextLine, which drops the line
			// terminators, so a difference in line endings alone does not count as a mismatch.
			Scanner scan = new Scanner(new ByteArrayInputStream(baosOurs.toByteArray()));
	
			ArrayList<String> ours = new ArrayList<String>();
			while (scan.hasNextLine()) {
				ours.add(scan.nextLine());
			}
			scan.close();
	
			scan = new Scanner(new ByteArrayInputStream(baosTheirs.toByteArray()));
			ArrayList<String> theirs = new ArrayList<String>();
	
			while (scan.hasNextLine()) {
				theirs.add(scan.nextLine());
			}
	
			scan.close();
	
			// remove trailing blank lines
			for (int i = theirs.size()-1; i >=0; i--) {
				// Walking backwards stops at the last non-blank line, so blank lines in the middle
				// of the student's output still count as rows.
				String t = theirs.get(i);
				if (t.trim().length() != 0)
					break;
				theirs.remove(i);
			}
			
			// The common rows are compared first, so the earliest differing row is reported before
			// any line-count mismatch.
			int linesToCheck = Math.min(ours.size(), theirs.size());
			for (int i = 0; i < linesToCheck; i++) {
				String ourString = ours.get(i);
				String theirString = theirs.get(i);
				assertSameLine(i,ourString,theirString,n);
			}
			// Example: printTree(2) expects 3 lines, so a fourth non-blank student line fails here
			// and is quoted in the message.
			if (ours.size() < theirs.size()) {
				String msg = "Testing printTree(" + n  + "), Output has " + theirs.size()
				+ " lines, expected " + ours.size() + ". First extra line is \"" +
				theirs.get(ours.size()) + "\".";
				Assert.fail(msg);
				return;
				
			}
			// The student output ended early, and the message quotes the first expected line that
			// never appeared.
			if (ours.size() > theirs.size()) {
				String msg = "Testing printTree(" + n  + "), Output has only " + theirs.size()
				+ " lines, first missing line is \"" +
				ours.get(theirs.size()) + "\".";
				Assert.fail(msg);
			}
		} finally {
			restoreSysout();
		}
	}
	
	private void assertSameLine(int line, String ourString, String theirString, int numStars) {
		// Length is checked first, so a row that differs only in trailing spaces fails with the
		// short "lengths differ" message. Only rows of equal length reach the row-specific message
		// below, whose row number is zero-based.
		Assert.assertEquals("lengths differ: ",ourString.length(),theirString.length());
		if (!ourString.equals(theirString)) {
			String msg = "Testing printTree(" + numStars + "), Output first differs at row " + line + ". Expected \"" + ourString + "\" but found \"" +  theirString + "\".";
			Assert.fail(msg);
		}
	}
	
	/**
	 * Reference drawing of n rows, where row i has n-i leading spaces, i slashes and i
	 * backslashes, followed by a trunk indented n-1 spaces. For n = 2 the lines are " /\", "//\\"
	 * and " ||".
	 */
	public static void printTreeHelper(int n, PrintStream out) {
		for (int i = 1; i <= n; i++) {
			out.println(makeString(n-i,' ') + makeString(i,'/') + makeString(i,'\\'));
		}
		out.println(makeString(n-1,' ') + "||");
	}
	
	/**
	 * Returns c repeated n times. Zero or a negative n gives an empty string, which covers
	 * printTreeHelper(0), whose trunk indent is -1.
	 */
	private static String makeString(int n, char c) {
		String result = "";
		for (int i = 0; i < n; i++) {
			result += c;
		}
		return result;
	}
	
	/**
	 * Reference for cancelAdjacentPairs. For "abcddcbeffg", pass one gives "abccbeg", pass two
	 * gives "abbeg", pass three gives "aeg", and pass four changes nothing, so "aeg" is returned.
	 */
	private static String cancelAdjacentPairsHelper(String s) {
		String result = s;
		boolean changed = true;
		while (changed) {
			changed = false;
			String temp = "";
			int i = 0;
			while (i < result.length()) {
				// The bounds test comes first so that charAt(i+1) is never read past the end. A
				// matched pair is skipped whole, so in "aaa" the first two cancel and the third is
				// kept within the same pass.
				if (i+1 < result.length() && result.charAt(i) == result.charAt(i+1)) {
					i += 2;
					changed = true;
				} else {
					temp += result.charAt(i);
					i++;
				}
			}
			// Removing a pair can bring new equal neighbours together; for example, "abba" becomes
			// "aa" after one pass. Passes therefore repeat until one of them removes nothing.
			result = temp;
		}
		return result;
	}

	/**
	 * Expected and actual must be for the same type of modifiers, i.e.
	 * either for a class, or a field, or a constructor, or a method,
	 * but no mixing of types. Otherwise behavior is undefined. 
	 */
	public static String getModifierDiff(int expected, int actual) {
		String msg = "";
		// Each differing flag adds one sentence, and "not" is inserted when the actual member has
		// the flag. For example, expected PUBLIC+STATIC against actual PUBLIC yields "It should be
		// static. ".
		if (Modifier.isStatic(expected) != Modifier.isStatic(actual)) {
			msg += "It should " + (Modifier.isStatic(actual) ? "not " : "") + "be static. "; 
		}
		if (Modifier.isPublic(expected) != Modifier.isPublic(actual)) {
			msg += "It should " + (Modifier.isPublic(actual) ? "not " : "") + "be public. ";
		}
		if (Modifier.isProtected(expected) != Modifier.isProtected(actual)) {
			msg += "It should " + (Modifier.isProtected(actual) ? "not " : "") + "be protected. ";
		}
		if (Modifier.isPrivate(expected) != Modifier.isPrivate(actual)) {
			msg += "It should " + (Modifier.isPrivate(actual) ? "not " : "") + "be private. ";
		}
		if (Modifier.isFinal(expected) != Modifier.isFinal(actual)) {
			msg += "It should " + (Modifier.isFinal(actual) ? "not " : "") + "be final. ";
		}
		
		// Abstract is compared only when the interface flags agree. The class modifiers of an
		// interface also carry ABSTRACT, which would otherwise produce a second message for the
		// same mismatch.
		if (Modifier.isInterface(expected) != Modifier.isInterface(actual)) {
			msg += "It should " + (Modifier.isInterface(actual) ? "not " : "") + "be interface. ";
		} else if (Modifier.isAbstract(expected) != Modifier.isAbstract(actual)) {
			msg += "It should " + (Modifier.isAbstract(actual) ? "not " : "") + "be abstract. ";
		}
		return msg;
	}
	
	/**
	 * Joins canonical names, each followed by ".class". For example, {String.class, int.class}
	 * gives "java.lang.String.class, int.class", and an empty array gives "".
	 */
	private static String getTypesList(Class<?>[] types) {
		String list = "";
		if (types.length > 0) {
			list += types[0].getCanonicalName() + ".class";
			for (int i=1; i< types.length; i++)
				list += ", " + types[i].getCanonicalName() + ".class";
		}
		return list;
	}

	@SpecCheckTest(order=0)  //make sure testForClasses goes first of these spec check tests
	@Test
	public void testForClasses() throws Exception {
		try
		{
			// Only loads the class by name. A failure here gives one clear message before the
			// detailed signature checks in testMini1LostInTheLoop.
			Class.forName("mini1.LostInTheLoop");
		}
		catch (ClassNotFoundException e)
		{
			Assert.fail("A class by the name of mini1.LostInTheLoop could not be found. Check case, spelling, and that you created your class in the right package.");
		}
	}
	
	@SpecCheckTest(order=10) //make sure testMini1LostInTheLoop goes second of these spec check tests
	@Test
	public void testMini1LostInTheLoop() throws Exception {
		Class<?> cls;
		
		try
		{
			cls = Class.forName("mini1.LostInTheLoop");
			// Exact equality with PUBLIC means that any extra class modifier, such as final or
			// abstract, also fails this check.
			Assert.assertTrue("The modifiers for class mini1.LostInTheLoop are not correct. " + getModifierDiff(Modifier.PUBLIC, cls.getModifiers()), Modifier.PUBLIC == cls.getModifiers());
		}
		catch (ClassNotFoundException e)
		{
			Assert.fail("A class by the name of mini1.LostInTheLoop could not be found. Check case, spelling, and that you created your class in the right package.");
			return;
		}
		
		LinkedList<Field> fields = new LinkedList<Field>();
		for (Field actual: Class.forName("mini1.LostInTheLoop").
				getDeclaredFields())
		{
			fields.add(actual);
		}
		
		for (Field actual : fields)
		{
			// Every declared field, static or instance, must be private or protected; only the
			// failure message differs between the two cases.
			if (Modifier.isStatic(actual.getModifiers()))
			{
				Assert.assertTrue(String.format("Field mini1.LostInTheLoop.%1$s is not in the specification. Any static fields you add should be private.", actual.getName()), Modifier.isPrivate(actual.getModifiers()) || Modifier.isProtected(actual.getModifiers()));
			}
			else
			{
				Assert.assertTrue("Instance variables must be private (or possibly protected). mini1.LostInTheLoop." + actual.getName() +
						" is not. The only public variables should be specified constants, which must be static and final.", Modifier.isPrivate(actual.getModifiers()) || Modifier.isProtected(actual.getModifiers()));
			}
			
		}
		
		Constructor<?> ctor;
		
		List<Class<?>> exceptions = null;
		List<Class<?>> outlawedExceptions = null;
		
		try
		{
			// getDeclaredConstructor with no arguments finds the no-argument constructor whatever
			// its access level.
			ctor = Class.forName("mini1.LostInTheLoop").getDeclaredConstructor();
		}
		catch (NoSuchMethodException e)
		{
			Assert.fail("You need a constructor in class mini1.LostInTheLoop taking 0 arguments.");
			// Assert.fail always throws, so this return is never reached. It tells the compiler
			// that ctor is assigned on every path that continues past the try.
			return;
		}
		// The no-argument constructor must be exactly private, with no other modifier bits set.
		Assert.assertTrue("The modifiers for constructor mini1.LostInTheLoop() are not correct. " + getModifierDiff(Modifier.PRIVATE, ctor.getModifiers()), Modifier.PRIVATE == ctor.getModifiers());
		
 		 
		exceptions = Arrays.asList(ctor.getExceptionTypes());
		
		
		// With this list empty, no declared exception makes the loop below fail.
		outlawedExceptions = Arrays.asList(
		);

		for (Class<?> exception : exceptions)
		{
			Assert.assertFalse("The specification requires constructor " +
					"mini1.LostInTheLoop() to handle and not throw " + 
					exception.getName() + ".", outlawedExceptions.contains(exception));
		}
 		
		//look for extra constructors not in spec, which shouldn't be public
		LinkedList<Constructor<?>> ctors = new LinkedList<Constructor<?>>();
		// All declared constructors are collected so that the specified one can be removed and any
		// extras examined.
		for (Constructor<?> actual: Class.forName("mini1.LostInTheLoop").
				getDeclaredConstructors())
		{
			ctors.add(actual);
		}
		
		try
		{
			ctor = Class.forName("mini1.LostInTheLoop").getDeclaredConstructor();
			//remove this constructor so that it won't find it below as an unexpected constructor
			ctors.remove(ctor);
		}
		catch (NoSuchMethodException e)
		{
			//this error would have been found by the previous part of the test
		}
		
		for (Constructor<?> actual : ctors)
		{
			// With the specified constructor removed, only a public constructor with parameters
			// fails. For example, a public LostInTheLoop(int) is reported as
			// "mini1.LostInTheLoop(int)".
			if (Modifier.isPublic(actual.getModifiers()) && actual.getParameterTypes().length != 0)
			{
				Assert.fail(String.format("Constructor %1$s(%2$s) is not in the specification. Any constructors you add should be private (or possibly protected).", actual.getName(), getTypesList(actual.getParameterTypes()).replaceAll(".class", "")));
			}
		}

	
		Method method = null;
		
		try
		{
			// Each required method is looked up by its exact parameter types, and then its return
			// type, modifiers and declared exceptions are checked in that order. The same block
			// repeats for all seven methods.
			method = Class.forName("mini1.LostInTheLoop").getDeclaredMethod("printTree", 
					int.class);
		}
		catch (NoSuchMethodException e)
		{
			Assert.fail("You need a printTree method in class mini1.LostInTheLoop taking 1 argument, having type int.");
			return;
		}
		
		Assert.assertEquals("Your method printTree(int) in class mini1.LostInTheLoop has the wrong return type.", void.class, method.getReturnType());
		
		// Modifiers must equal PUBLIC+STATIC exactly; the two flags are distinct bits, so the sum
		// equals their union. Adding final or synchronized therefore also fails.
		Assert.assertTrue("The modifiers for method printTree(int) in class mini1.LostInTheLoop are not correct. " +
				getModifierDiff(Modifier.PUBLIC+Modifier.STATIC, method.getModifiers()), Modifier.PUBLIC+Modifier.STATIC == method.getModifiers());
		
		exceptions = Arrays.asList(method.getExceptionTypes());
		
	
		outlawedExceptions = Arrays.asList();

		for (Class<?> exception : exceptions)
		{
			Assert.assertFalse("The specification requires method " +
					"printTree(int) in class mini1.LostInTheLoop to handle and not throw " + 
					exception.getName() + ".", outlawedExceptions.contains(exception));
		}

		
		try
		{
			// Parameter order is part of the lookup: only (String, String, int) matches, so a
			// method declared with the same types in another order is reported as missing.
			method = Class.forName("mini1.LostInTheLoop").getDeclaredMethod("memoryGameChecker", 
					java.lang.String.class,java.lang.String.class,int.class);
		}
		catch (NoSuchMethodException e)
		{
			Assert.fail("You need a memoryGameChecker method in class mini1.LostInTheLoop taking 3 arguments, having types java.lang.String, java.lang.String, int.");
			return;
		}
		
		Assert.assertEquals("Your method memoryGameChecker(java.lang.String, java.lang.String, int) in class mini1.LostInTheLoop has the wrong return type.", int.class, method.getReturnType());
		
		Assert.assertTrue("The modifiers for method memoryGameChecker(java.lang.String, java.lang.String, int) in class mini1.LostInTheLoop are not correct. " +
				getModifierDiff(Modifier.PUBLIC+Modifier.STATIC, method.getModifiers()), Modifier.PUBLIC+Modifier.STATIC == method.getModifiers());
		
		exceptions = Arrays.asList(method.getExceptionTypes());
		
	
		outlawedExceptions = Arrays.asList();

		for (Class<?> exception : exceptions)
		{
			Assert.assertFalse("The specification requires method " +
					"memoryGameChecker(java.lang.String, java.lang.String, int) in class mini1.LostInTheLoop to handle and not throw " + 
					exception.getName() + ".", outlawedExceptions.contains(exception));
		}

		
		try
		{
			method = Class.forName("mini1.LostInTheLoop").getDeclaredMethod("compressRuns", 
					java.lang.String.class);
		}
		catch (NoSuchMethodException e)
		{
			Assert.fail("You need a compressRuns method in class mini1.LostInTheLoop taking 1 argument, having type java.lang.String.");
			return;
		}
		
		Assert.assertEquals("Your method compressRuns(java.lang.String) in class mini1.LostInTheLoop has the wrong return type.", String.class, method.getReturnType());
		
		Assert.assertTrue("The modifiers for method compressRuns(java.lang.String) in class mini1.LostInTheLoop are not correct. " +
				getModifierDiff(Modifier.PUBLIC+Modifier.STATIC, method.getModifiers()), Modifier.PUBLIC+Modifier.STATIC == method.getModifiers());
		
		exceptions = Arrays.asList(method.getExceptionTypes());
		
	
		outlawedExceptions = Arrays.asList();

		for (Class<?> exception : exceptions)
		{
			Assert.assertFalse("The specification requires method " +
					"compressRuns(java.lang.String) in class mini1.LostInTheLoop to handle and not throw " + 
					exception.getName() + ".", outlawedExceptions.contains(exception));
		}

		
		try
		{
			// double.class is the primitive type, so a method taking a boxed Double would not be
			// found.
			method = Class.forName("mini1.LostInTheLoop").getDeclaredMethod("countTriangleNumberSum", 
					double.class);
		}
		catch (NoSuchMethodException e)
		{
			Assert.fail("You need a countTriangleNumberSum method in class mini1.LostInTheLoop taking 1 argument, having type double.");
			return;
		}
		
		Assert.assertEquals("Your method countTriangleNumberSum(double) in class mini1.LostInTheLoop has the wrong return type.", int.class, method.getReturnType());
		
		Assert.assertTrue("The modifiers for method countTriangleNumberSum(double) in class mini1.LostInTheLoop are not correct. " +
				getModifierDiff(Modifier.PUBLIC+Modifier.STATIC, method.getModifiers()), Modifier.PUBLIC+Modifier.STATIC == method.getModifiers());
		
		exceptions = Arrays.asList(method.getExceptionTypes());
		
	
		outlawedExceptions = Arrays.asList();

		for (Class<?> exception : exceptions)
		{
			Assert.assertFalse("The specification requires method " +
					"countTriangleNumberSum(double) in class mini1.LostInTheLoop to handle and not throw " + 
					exception.getName() + ".", outlawedExceptions.contains(exception));
		}

		
		try
		{
			method = Class.forName("mini1.LostInTheLoop").getDeclaredMethod("findHighestScore", 
					java.lang.String.class);
		}
		catch (NoSuchMethodException e)
		{
			Assert.fail("You need a findHighestScore method in class mini1.LostInTheLoop taking 1 argument, having type java.lang.String.");
			return;
		}
		
		Assert.assertEquals("Your method findHighestScore(java.lang.String) in class mini1.LostInTheLoop has the wrong return type.", String.class, method.getReturnType());
		
		Assert.assertTrue("The modifiers for method findHighestScore(java.lang.String) in class mini1.LostInTheLoop are not correct. " +
				getModifierDiff(Modifier.PUBLIC+Modifier.STATIC, method.getModifiers()), Modifier.PUBLIC+Modifier.STATIC == method.getModifiers());
		
		exceptions = Arrays.asList(method.getExceptionTypes());
		
	
		outlawedExceptions = Arrays.asList();

		for (Class<?> exception : exceptions)
		{
			Assert.assertFalse("The specification requires method " +
					"findHighestScore(java.lang.String) in class mini1.LostInTheLoop to handle and not throw " + 
					exception.getName() + ".", outlawedExceptions.contains(exception));
		}

		
		try
		{
			// Two String parameters are required, and the return type must be String, because
			// test53 expects null from this method.
			method = Class.forName("mini1.LostInTheLoop").getDeclaredMethod("wordGameChecker", 
					java.lang.String.class,java.lang.String.class);
		}
		catch (NoSuchMethodException e)
		{
			Assert.fail("You need a wordGameChecker method in class mini1.LostInTheLoop taking 2 arguments, having types java.lang.String, java.lang.String.");
			return;
		}
		
		Assert.assertEquals("Your method wordGameChecker(java.lang.String, java.lang.String) in class mini1.LostInTheLoop has the wrong return type.", String.class, method.getReturnType());
		
		Assert.assertTrue("The modifiers for method wordGameChecker(java.lang.String, java.lang.String) in class mini1.LostInTheLoop are not correct. " +
				getModifierDiff(Modifier.PUBLIC+Modifier.STATIC, method.getModifiers()), Modifier.PUBLIC+Modifier.STATIC == method.getModifiers());
		
		exceptions = Arrays.asList(method.getExceptionTypes());
		
	
		outlawedExceptions = Arrays.asList();

		for (Class<?> exception : exceptions)
		{
			Assert.assertFalse("The specification requires method " +
					"wordGameChecker(java.lang.String, java.lang.String) in class mini1.LostInTheLoop to handle and not throw " + 
					exception.getName() + ".", outlawedExceptions.contains(exception));
		}

		
		try
		{
			method = Class.forName("mini1.LostInTheLoop").getDeclaredMethod("cancelAdjacentPairs", 
					java.lang.String.class);
		}
		catch (NoSuchMethodException e)
		{
			Assert.fail("You need a cancelAdjacentPairs method in class mini1.LostInTheLoop taking 1 argument, having type java.lang.String.");
			return;
		}
		
		Assert.assertEquals("Your method cancelAdjacentPairs(java.lang.String) in class mini1.LostInTheLoop has the wrong return type.", String.class, method.getReturnType());
		
		Assert.assertTrue("The modifiers for method cancelAdjacentPairs(java.lang.String) in class mini1.LostInTheLoop are not correct. " +
				getModifierDiff(Modifier.PUBLIC+Modifier.STATIC, method.getModifiers()), Modifier.PUBLIC+Modifier.STATIC == method.getModifiers());
		
		exceptions = Arrays.asList(method.getExceptionTypes());
		
	
		outlawedExceptions = Arrays.asList();

		for (Class<?> exception : exceptions)
		{
			Assert.assertFalse("The specification requires method " +
					"cancelAdjacentPairs(java.lang.String) in class mini1.LostInTheLoop to handle and not throw " + 
					exception.getName() + ".", outlawedExceptions.contains(exception));
		}

		// Starts from every declared method, including any the compiler generated. The seven
		// specified methods are removed next, so only extras remain.
		LinkedList<Method> methods = new LinkedList<Method>();
		for (Method m : Class.forName("mini1.LostInTheLoop").
							getDeclaredMethods())
		{
			methods.add(m);
		}

		try
		{
			// List.remove matches by Method.equals, which compares the declaring class, name,
			// parameter types and return type. The object found here therefore removes the
			// matching entry collected above.
			method = Class.forName("mini1.LostInTheLoop").getDeclaredMethod("printTree", 
					int.class);
			//remove this method so that it won't find it below as an unexpected method
			methods.remove(method);
		}
		catch (NoSuchMethodException e)
		{
			//this error would have been found by the previous part of the test
		}

		try
		{
			method = Class.forName("mini1.LostInTheLoop").getDeclaredMethod("memoryGameChecker", 
					java.lang.String.class,java.lang.String.class,int.class);
			//remove this method so that it won't find it below as an unexpected method
			methods.remove(method);
		}
		catch (NoSuchMethodException e)
		{
			//this error would have been found by the previous part of the test
		}

		try
		{
			method = Class.forName("mini1.LostInTheLoop").getDeclaredMethod("compressRuns", 
					java.lang.String.class);
			//remove this method so that it won't find it below as an unexpected method
			methods.remove(method);
		}
		catch (NoSuchMethodException e)
		{
			//this error would have been found by the previous part of the test
		}

		try
		{
			method = Class.forName("mini1.LostInTheLoop").getDeclaredMethod("countTriangleNumberSum", 
					double.class);
			//remove this method so that it won't find it below as an unexpected method
			methods.remove(method);
		}
		catch (NoSuchMethodException e)
		{
			//this error would have been found by the previous part of the test
		}

		try
		{
			method = Class.forName("mini1.LostInTheLoop").getDeclaredMethod("findHighestScore", 
					java.lang.String.class);
			//remove this method so that it won't find it below as an unexpected method
			methods.remove(method);
		}
		catch (NoSuchMethodException e)
		{
			//this error would have been found by the previous part of the test
		}

		try
		{
			method = Class.forName("mini1.LostInTheLoop").getDeclaredMethod("wordGameChecker", 
					java.lang.String.class,java.lang.String.class);
			//remove this method so that it won't find it below as an unexpected method
			methods.remove(method);
		}
		catch (NoSuchMethodException e)
		{
			//this error would have been found by the previous part of the test
		}

		try
		{
			method = Class.forName("mini1.LostInTheLoop").getDeclaredMethod("cancelAdjacentPairs", 
					java.lang.String.class);
			//remove this method so that it won't find it below as an unexpected method
			methods.remove(method);
		}
		catch (NoSuchMethodException e)
		{
			//this error would have been found by the previous part of the test
		}

		
		for (Method m : methods)
		{
			// An extra method passes if it is a bridge method, private or protected, or named main
			// whatever its modifiers. Anything else, such as a public static helper, fails with
			// its parameter list shown as bare type names.
			if (m.isBridge() || Modifier.isPrivate(m.getModifiers()) || Modifier.isProtected(m.getModifiers()) || m.getName().equals("main"))  //allowed extra methods
				continue;
			else
				Assert.fail(String.format("Method mini1.LostInTheLoop.%1$s(%2$s) is not in the specification. Any methods you add should be private (or possibly protected).", m.getName(), getTypesList(m.getParameterTypes()).replaceAll(".class", "")));
		}	

	}
}
