/*
 * Tests the sliding board inside the running MIDlet. The test reads and rearranges tiles by
 * reflection on GameCanvas.game's tiles array, sends keys through the canvas's keyPressed, and
 * checks the painted screen cell by cell by colour. solve gives each test a known solved start.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import game.board.Tile;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The board behind the key check: the stand-in refuses every key, so each test sets state 2
 * itself, as a passed check would, and fires Cheat and Shuffle through the emulator.
 */
public class PuzzleTest {
	static final int BOARD = 0x5A5A5A, BLANK = 0xD6D4FF, NUMBER = 0x826496, COMPLETED = 0x6EFF16;
	/**
	 * This is the solved layout as board() returns it: tile n at index n.
	 */
	static final int[] HOME = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
	static Lambo lambo;

	@BeforeClass
	public static void launch() throws Exception {
		lambo = Phone.start();
	}

	@Before
	public void behindKeyCheck() {
		GameCanvas.screenState = 2;
	}

	static Tile[] tiles() throws Exception {
		return (Tile[]) Phone.field(GameCanvas.game, "tiles");
	}

	/** Where each tile stands, by tile number. */
	static int[] board() throws Exception {
		Tile[] tiles = tiles();
		int[] board = new int[tiles.length];
		for (int i = 0; i < tiles.length; i++) {
			// The entry for tile n is at n - 1, so board[15] is where the blank, tile 16, stands.
			board[tiles[i].getTileNumber() - 1] = tiles[i].getTargetIndex();
		}
		return board;
	}

	static void solve() throws Exception {
		Tile[] tiles = tiles();
		for (int i = 0; i < tiles.length; i++) {
			// Indices are set directly, with no moves, so whatever an earlier test left is undone.
			tiles[i].setTargetIndex(tiles[i].getTileNumber());
		}
	}

	static void key(int gameAction) {
		GameCanvas canvas = Phone.canvas();
		// getKeyCode turns the game action into this device's key code, so keyPressed sees a real
		// key.
		canvas.keyPressed(canvas.getKeyCode(gameAction));
	}

	/** The pixels of the given colour inside the cell at board index. */
	static int inCell(int[] screen, int index, int rgb) {
		int w = Phone.canvas().getWidth(), h = Phone.canvas().getHeight();
		// For index 6, (6 - 1) % 4 = 1 and (6 - 1) / 4 = 1, so the cell is one 44-pixel step right
		// and down from the board's corner.
		int left = (w - 176) / 2 + (index - 1) % 4 * 44, top = (h - 176) / 2 + (index - 1) / 4 * 44;
		int n = 0;
		for (int y = top; y < top + 44; y++) {
			for (int x = left; x < left + 44; x++) {
				if (screen[y * w + x] == rgb) n++;
			}
		}
		return n;
	}

	@Test
	public void boardPaintsEveryTileInItsCell() throws Exception {
		int[] screen = Phone.screen();
		Tile[] tiles = tiles();
		for (int i = 0; i < tiles.length; i++) {
			int index = Tile.toIndex(tiles[i].getRow(), tiles[i].getCol());
			boolean blank = tiles[i].getTileNumber() == 16;
			assertEquals(blank ? 44 * 44 : 0, inCell(screen, index, BLANK));
			// Every other tile must show more than 1000 of its cell's 1936 pixels in the board
			// colour.
			assertTrue("tile " + tiles[i].getTileNumber(), blank || inCell(screen, index, BOARD) > 1000);
		}
	}

	@Test
	public void arrowKeysSlideTheTileNextToTheBlank() throws Exception {
		solve();
		// the blank stands bottom right: nothing lies below it or right of it
		key(Canvas.UP);
		key(Canvas.LEFT);
		// FIRE is not a move, so the board stays home.
		key(Canvas.FIRE);
		assertArrayEquals(HOME, board());
		key(Canvas.DOWN);
		// DOWN takes the blank from index 16 up to 12, and tile 12 drops to 16.
		assertArrayEquals(new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 16, 13, 14, 15, 12}, board());
		key(Canvas.RIGHT);
		// RIGHT moves the blank from 12 to 11, and tile 11 slides right to 12.
		assertArrayEquals(new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 16, 13, 14, 15, 11}, board());
		key(Canvas.LEFT);
		key(Canvas.UP);
		assertArrayEquals(HOME, board());
	}

	@Test
	public void shuffleMixesTheBoardKeepingEveryIndexOnce() throws Exception {
		solve();
		Phone.press(lambo, "shuffleCommand");
		int[] board = board();
		assertFalse(GameCanvas.game.isCompleted());
		// Sorting shows that each index from 1 to 16 is still held exactly once.
		java.util.Arrays.sort(board);
		assertArrayEquals(HOME, board);
	}

	@Test
	public void cheatSetsTheNumbersOnEveryTile() throws Exception {
		solve();
		// The first Cheat press shows the numbers and the second hides them.
		boolean[] states = {true, false};
		for (int p = 0; p < states.length; p++) {
			Phone.press(lambo, "cheatCommand");
			int[] screen = Phone.screen();
			for (int index = 1; index < 16; index++) {
				assertEquals("press " + (p + 1) + ", cell " + index, states[p], inCell(screen, index, NUMBER) > 0);
			}
		}
	}

	@Test
	public void completedBoardShowsGameCompleted() throws Exception {
		solve();
		assertTrue(Phone.count(Phone.screen(), COMPLETED) > 0);
		// One move leaves the board unsolved, so the colour must vanish.
		key(Canvas.DOWN);
		assertEquals(0, Phone.count(Phone.screen(), COMPLETED));
	}
}
