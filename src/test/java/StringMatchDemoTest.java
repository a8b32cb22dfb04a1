/*
 * Drives the window that StringMatchDemo.main opens and checks what each of its three grids shows
 * after typing a document and pattern and clicking a button. It also checks the jump value, the
 * failure table and empty input on the panels directly. Each test gets a fresh window in start and
 * disposes it in close. find walks the component tree to reach grids, fields and buttons in tree
 * order, and rows turns a grid into the string form of the class comment; await polls a grid and
 * then waits again so that a run still colouring fails.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridLayout;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The jobs through the window that main builds, then the rules they rest on. A grid reads as one
 * string a row: headers as their characters, cells as G green, R red, Y yellow, # gray, . white.
 */
public class StringMatchDemoTest {
	// "abab" against "abac": the three algorithms compare different cells.
	static final String[] NAIVE = {" abab", "aGRG.", "b.G.G", "a#.G.", "c...R"};
	/**
	 * Same as NAIVE except the second row.
	 */
	static final String[] JUMP = {" abab", "aG.G.", "b.G.G", "a#.G.", "c...R"};
	/**
	 * Also differs from NAIVE only in the second row.
	 */
	static final String[] KMP = {" abab", "aG.#.", "b.G.G", "a#.G.", "c...R"};
	
	Frame frame;
	List<GridPanel> grids;
	
	@Before
	public void start() {
		StringMatchDemo.main(new String[0]);
		// getFrames also returns frames that close disposed in earlier tests, so only a
		// displayable StringMatchDemo is taken.
		for(Frame f : Frame.getFrames())
			if(f instanceof StringMatchDemo && f.isDisplayable())
				frame = f;
		// Tests take indexes 0, 1 and 2 as the Naive, Jump and KMP grids, which relies on their
		// order in the component tree.
		grids = find(frame, GridPanel.class);
	}
	
	@After
	public void close() {
		frame.dispose();
	}
	
	@Test
	public void startShowsPrefilledInputInThreeGrids() {
		String[] prefilled = {
			" abcabcabcacabcabcaadabcabc",
			"a#..#..#..#.#..#..##.#..#..",
			"b.#..#..#....#..#.....#..#.",
			"c..#..#..#.#..#..#.....#..#",
			"a#..#..#..#.#..#..##.#..#..",
			"b.#..#..#....#..#.....#..#.",
			"c..#..#..#.#..#..#.....#..#",
			"a#..#..#..#.#..#..##.#..#..",
			"c..#..#..#.#..#..#.....#..#",
			"a#..#..#..#.#..#..##.#..#..",
			"b.#..#..#....#..#.....#..#.",
			"d...................#......"};
		assertEquals(3, grids.size());
		for(GridPanel g : grids)
			assertArrayEquals(prefilled, rows(g));
	}
	
	@Test
	public void naiveRunsOnItsGrid() throws Exception {
		click("Naive");
		await(grids.get(0), NAIVE);
	}
	
	@Test
	public void jumpRunsOnItsGrid() throws Exception {
		click("Jump");
		await(grids.get(1), JUMP);
	}
	
	@Test
	public void kmpRunsOnItsGrid() throws Exception {
		click("KMP");
		await(grids.get(2), KMP);
	}
	
	@Test
	public void runRunsAllThree() throws Exception {
		click("RUN");
		await(grids.get(0), NAIVE);
		await(grids.get(1), JUMP);
		await(grids.get(2), KMP);
	}
	
	@Test
	public void clickDuringRunEndsItBeforeTheGridIsRebuilt() throws Exception {
		// From 1.2 s to 2.4 s the first run stands where, going on, it would colour (2,3) or (3,4).
		click("Naive", "aaab", "aab");
		// 1800 ms falls inside the window named above, so the second click meets the first run
		// partway and the final grid must show no colours left from "aaab"/"aab".
		Thread.sleep(1800);
		click("Naive");
		await(grids.get(0), NAIVE);
	}
	
	@Test
	public void jumpIsFirstRecurrenceOfFirstCharacter() {
		// In "abcabd" the first 'a' recurs at index 3; "abcd" has no recurrence and yields the
		// pattern length, 4.
		assertEquals(3, new JumpStringMatchPanel("", "abcabd").jump);
		assertEquals(4, new JumpStringMatchPanel("", "abcd").jump);
	}
	
	@Test
	public void failureTable() {
		assertArrayEquals(new int[] {-1, -1, 0, 1}, new KMPStringMatchPanel("", "abab").failure);
		// falls back through an earlier entry at the last three characters
		assertArrayEquals(new int[] {-1, 0, -1, 0, 1, 1, 2}, new KMPStringMatchPanel("", "aabaaab").failure);
	}
	
	@Test
	public void emptyPatternOrStringGivesHeadersAndNoComparison() {
		// Each triple is document, pattern and expected rows joined by commas: an empty pattern
		// leaves only the header row " abc"; an empty document leaves the corner, shown as a
		// space, above the pattern column.
		for(String[] in : new String[][] {{"abc", "", " abc"}, {"", "ab", " ,a,b"}})
			for(StringMatchPanel p : new StringMatchPanel[] {new NaiveStringMatchPanel(in[0], in[1]),
					new JumpStringMatchPanel(in[0], in[1]), new KMPStringMatchPanel(in[0], in[1])}) {
				// run is called directly on the test thread, with no window involved.
				p.run();
				assertEquals(in[2], String.join(",", rows(p)));
			}
	}
	
	void click(String button) throws Exception {
		click(button, "abab", "abac");
	}
	
	/** Types the input in the fields and clicks the button on the event thread. */
	void click(String button, String doc, String pat) throws Exception {
		List<JTextField> fields = find(frame, JTextField.class);
		// invokeAndWait returns only after the text is set and the click handled on the event
		// thread. Field 0 takes the document and field 1 the pattern, by tree order.
		SwingUtilities.invokeAndWait(() -> {
			fields.get(0).setText(doc);
			fields.get(1).setText(pat);
			for(JButton b : find(frame, JButton.class))
				if(b.getText().equals(button))
					b.doClick();
		});
	}
	
	/** Waits until the grid shows expected, then a while longer in case the run goes on. */
	static void await(GridPanel g, String[] expected) throws Exception {
		// Polls every 100 ms for at most 100 tries, about ten seconds; on timeout it falls through
		// so the final assert reports the mismatch.
		for(int t=0; t<100 && !Arrays.equals(expected, rows(g)); t++)
			Thread.sleep(100);
		// The extra half second catches a run that passes through the expected picture and then
		// colours more cells.
		Thread.sleep(500);
		assertArrayEquals(expected, rows(g));
	}
	
	static String[] rows(GridPanel g) {
		GridLayout layout = (GridLayout) g.getLayout();
		String[] rows = new String[layout.getRows()];
		for(int r=0; r<rows.length; r++) {
			rows[r] = "";
			for(int c=0; c<layout.getColumns(); c++)
				rows[r] += r == 0 || c == 0 ? text(g.getComponent(r*layout.getColumns() + c))
						: code(g.getComponent(r*layout.getColumns() + c).getBackground());
		}
		return rows;
	}
	
	static String text(Component cell) {
		try {
			// Reads a declared field named text by reflection; empty text becomes a space so each
			// row keeps one character per column.
			Field text = cell.getClass().getDeclaredField("text");
			text.setAccessible(true);
			String s = (String) text.get(cell);
			return s.isEmpty() ? " " : s;
		} catch(ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
	
	static String code(Color c) {
		// Any other colour gives "?", which matches no expected row.
		return c.equals(Color.green) ? "G" : c.equals(Color.red) ? "R" : c.equals(Color.yellow) ? "Y"
				: c.equals(Color.gray) ? "#" : c.equals(Color.white) ? "." : "?";
	}
	
	static <T> List<T> find(Container parent, Class<T> type) {
		List<T> found = new ArrayList<>();
		for(Component c : parent.getComponents()) {
			// A matching component is not searched inside; others are searched depth-first in
			// child order.
			if(type.isInstance(c))
				found.add(type.cast(c));
			else if(c instanceof Container)
				found.addAll(find((Container) c, type));
		}
		return found;
	}
}
