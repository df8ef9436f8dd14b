package mini1;

import java.util.Scanner;

/**
 * Static methods for loop practice, as SpecChecker specifies them.
 */
public class LostInTheLoop {

	/**
	 * No instances: every method is static.
	 */
	private LostInTheLoop() {
	}

	/**
	 * Prints a tree of n rows and a trunk. Row i, from 1 to n, has n-i spaces, i slashes and i
	 * backslashes; the trunk has n-1 spaces and "||".
	 */
	public static void printTree(int n) {
		for (int i = 1; i <= n; i++) {
			System.out.println(" ".repeat(n - i) + "/".repeat(i) + "\\".repeat(i));
		}
		System.out.println(" ".repeat(Math.max(n - 1, 0)) + "||");
	}

	/**
	 * Walks both strings from the start, up to the shorter length, and returns how many positions
	 * hold the same character. The walk stops at the (k+1)th position that differs.
	 */
	public static int memoryGameChecker(String s, String t, int k) {
		int matches = 0;
		int mismatches = 0;
		for (int i = 0; i < Math.min(s.length(), t.length()); i++) {
			if (s.charAt(i) == t.charAt(i)) {
				matches++;
			} else {
				mismatches++;
				if (mismatches > k) {
					break;
				}
			}
		}
		return matches;
	}

	/**
	 * Returns s with each run of one repeated character written once.
	 */
	public static String compressRuns(String s) {
		String result = "";
		for (int i = 0; i < s.length(); i++) {
			if (i == 0 || s.charAt(i) != s.charAt(i - 1)) {
				result += s.charAt(i);
			}
		}
		return result;
	}

	/**
	 * Returns how many terms of 1/1 + 1/3 + 1/6 + 1/10 + ..., the reciprocals of the triangle
	 * numbers, it takes until the sum is within x of 2, the limit of the series.
	 */
	public static int countTriangleNumberSum(double x) {
		double sum = 0;
		int n = 0;
		while (2 - sum > x) {
			n++;
			sum += 1.0 / (n * (n + 1) / 2);
		}
		return n;
	}

	/**
	 * Reads "name score name score ..." and returns "name score" for the highest score, the first
	 * such pair on ties; an empty text gives "".
	 */
	public static String findHighestScore(String text) {
		Scanner scan = new Scanner(text);
		String best = "";
		int max = 0;
		while (scan.hasNext()) {
			String name = scan.next();
			int score = scan.nextInt();
			if (best.isEmpty() || score > max) {
				max = score;
				best = name + " " + score;
			}
		}
		scan.close();
		return best;
	}

	/**
	 * Compares a guess a with the word b, one character a position: '*' where both hold the same
	 * character, '?' where a's character stands in b at some position where the two differ, and
	 * '-' otherwise. Returns null when the lengths differ.
	 */
	public static String wordGameChecker(String a, String b) {
		if (a.length() != b.length()) {
			return null;
		}
		String unmatched = "";
		for (int i = 0; i < b.length(); i++) {
			if (a.charAt(i) != b.charAt(i)) {
				unmatched += b.charAt(i);
			}
		}
		String result = "";
		for (int i = 0; i < a.length(); i++) {
			if (a.charAt(i) == b.charAt(i)) {
				result += '*';
			} else if (unmatched.indexOf(a.charAt(i)) >= 0) {
				result += '?';
			} else {
				result += '-';
			}
		}
		return result;
	}

	/**
	 * Removes adjacent equal pairs, again and again, until none is left, so "abba" gives "".
	 */
	public static String cancelAdjacentPairs(String s) {
		StringBuilder kept = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			int last = kept.length() - 1;
			if (last >= 0 && kept.charAt(last) == s.charAt(i)) {
				kept.deleteCharAt(last);
			} else {
				kept.append(s.charAt(i));
			}
		}
		return kept.toString();
	}
}
