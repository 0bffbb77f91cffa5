/*
 * Drives one launch of the MIDlet in MicroEmulator through the splash, the refused Ok and Exit.
 * The tests run in name order, so each one starts from the screen and player state the previous
 * one left. Screens are checked by counting pixels of exact colours.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** The user's path through the MIDlet, in order: start, Ok, Exit. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LamboTest {
	/**
	 * These are 0xRRGGBB values, compared with pixels that Phone.screen has already stripped of
	 * alpha.
	 */
	static final int BOARD = 0x5A5A5A, WARNING = 0xFFC800, ERROR = 0xC80000;
	static Lambo lambo;

	@BeforeClass
	public static void launch() throws Exception {
		lambo = Phone.start();
	}

	@Test
	public void a_startShowsSplashWithExitAndOk() throws Exception {
		assertEquals(1, GameCanvas.screenState);
		assertEquals("Exit Ok", Phone.labels());
		int[] screen = Phone.screen();
		int w = Phone.canvas().getWidth(), h = Phone.canvas().getHeight();
		// board 176x176 centred, warning 150x20 centred 63 pixels below the centre
		assertEquals(176 * 176 - 150 * 20, Phone.count(screen, BOARD));
		// With a 208-pixel-high canvas, for example, (208 - 20) / 2 + 63 gives 157, the warning's
		// first row.
		int warningTop = (h - 20) / 2 + 63;
		assertEquals(WARNING, screen[warningTop * w + (w - 150) / 2]);
		// The board colour just above the centre shows that the warning starts exactly at
		// warningTop.
		assertEquals(BOARD, screen[(warningTop - 1) * w + w / 2]);
	}

	@Test
	public void b_okIsRefusedAndShowsError() throws Exception {
		Phone.press(lambo, "okCommand");
		// The refusal may land after press returns, so this polls up to 100 times, 50 ms apart.
		for (int i = 0; i < 100 && GameCanvas.screenState != 3; i++) {
			Thread.sleep(50);
		}
		assertEquals(3, GameCanvas.screenState);
		// the key is built from the screen and colour text, doubled to 130 characters
		assertEquals(130, Lambo.appInfo.length());
		assertTrue(Lambo.appInfo.startsWith("HR214MResolutioin Width: 176, Height: " + Phone.canvas().getHeight() + ",Colored:true ,Colors: "));
		assertEquals("Exit Ok", Phone.labels());
		// The error box is 120 by 60 pixels in the error colour.
		assertEquals(120 * 60, Phone.count(Phone.screen(), ERROR));
	}

	@Test
	public void c_exitStopsMusicAndEndsMidlet() throws Exception {
		// The Player sits in the field "player" of the object held in the MIDlet's own "player"
		// field.
		Player music = (Player) Phone.field(Phone.field(lambo, "player"), "player");
		assertEquals(Player.STARTED, music.getState());
		Phone.press(lambo, "exitCommand");
		// The player only has to leave STARTED, since stop may leave it in any other state.
		assertNotEquals(Player.STARTED, music.getState());
		assertNotSame(lambo, MIDletBridge.getCurrentMIDlet());
	}
}
