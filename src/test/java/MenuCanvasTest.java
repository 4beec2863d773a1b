/*
 * Tests for the menu screen: each test starts the emulator headless, waits for the menu canvas,
 * then sends key and pointer events on the display's event thread. After each step it paints the
 * canvas into an off-screen image. It then works out which button slots are highlighted by
 * comparing sampled pixels with the highlight texture. One test also checks that a grey strip at
 * the right edge appears only when the list is taller than the screen.
 */
import static org.junit.Assert.assertEquals;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.app.Headless;

import com.mibebex.MenuList;

public class MenuCanvasTest {
	MenuCanvas canvas;

	@Before
	public void start() throws Exception {
		// Starts the emulator without a window and launches the Main MIDlet; the loop then polls
		// every 50 ms, at most 100 times (about 5 s), until the display shows a screen, which is
		// cast to MenuCanvas.
		Headless.main(new String[] {"--usesystemclassloader", "Main"});
		for (int i = 0; canvas == null && i < 100; i++) {
			Thread.sleep(50);
			canvas = (MenuCanvas) Display.getDisplay(Main.instance).getCurrent();
		}
	}

	// runs on the emulator's event thread, between its paints, as a phone delivers keys and pointer events
	void serially(Runnable action) throws Exception {
		FutureTask<Object> task = new FutureTask<Object>(action, null);
		Display.getDisplay(Main.instance).callSerially(task);
		// Waiting here makes each action finish before the test reads pixels; an action that
		// throws surfaces as an ExecutionException, and a stalled event thread as a
		// TimeoutException after 5 s.
		task.get(5, TimeUnit.SECONDS);
	}

	int pixel(Image image, int x, int y) {
		int[] argb = new int[1];
		// A 1x1 region with scan length 1 copies just the pixel at (x, y) as ARGB.
		image.getRGB(argb, 0, 1, x, y, 1, 1);
		return argb[0];
	}

	// the slots on screen (36 px apart, 0 at the top) whose button carries the highlighted texture, as "0", "3", ...
	String lit() throws Exception {
		final Image shot = Image.createImage(canvas.w, canvas.h);
		// the canvas repaints itself without end: the second frame is the one that stays on screen
		serially(() -> canvas.paint(shot.getGraphics()));
		serially(() -> canvas.paint(shot.getGraphics()));
		// The texture's top-left colour marks a highlighted button and is compared with a point 4
		// px inside each slot, e.g. slot 2 is sampled at (24, 96).
		int highlight = pixel(Image.createImage("/images/menu/btn_1.png"), 0, 0);
		String lit = "";
		for (int i = 0; 24 + 36 * i < canvas.h; i++)
			if (pixel(shot, 24, 24 + 36 * i) == highlight)
				lit += i;
		return lit;
	}

	String press(int gameAction) throws Exception {
		// getKeyCode maps the game action to the device's key code, so the event takes the same
		// path as a real key press.
		serially(() -> canvas.keyPressed(canvas.getKeyCode(gameAction)));
		return lit();
	}

	@Test
	public void startsWithFirstItemHighlighted() throws Exception {
		assertEquals("0", lit());
	}

	@Test
	public void keysMoveHighlightAndHoldAtFirstAndLastItem() throws Exception {
		assertEquals("0", press(Canvas.UP));
		assertEquals("1", press(Canvas.DOWN));
		// Twelve presses run past the end of the list, checking that the highlight holds on the
		// last item.
		for (int i = 0; i < 12; i++)
			press(Canvas.DOWN);
		assertEquals("the list scrolls: the last button stands in the bottom slot", "5", lit());
		press(Canvas.UP);
		press(Canvas.UP);
		assertEquals("the list stays put while the highlight moves back up", "2", press(Canvas.UP));
	}

	@Test
	public void pointerHighlightsButtonAndReleaseKeepsIt() throws Exception {
		// A y of 20 + 36 * slot + 8 lands 8 px inside a slot, e.g. 136 for slot 3; 126 falls 2 px
		// above it.
		serially(() -> canvas.pointerPressed(10, 20 + 36 * 3 + 8));
		assertEquals("margin beside a button", "0", lit());
		serially(() -> canvas.pointerPressed(88, 20 + 36 * 3 - 2));
		assertEquals("gap between buttons", "0", lit());
		serially(() -> canvas.pointerPressed(88, 20 + 36 * 3 + 8));
		assertEquals("3", lit());
		serially(() -> canvas.pointerDragged(88, 20 + 36 * 2 + 8));
		assertEquals("2", lit());
		serially(() -> canvas.pointerReleased(88, 20 + 36 * 2 + 8));
		assertEquals("2", lit());
		// Scrolling first means slot 1 shows a later item, so the pointer hit must take the scroll
		// into account.
		for (int i = 0; i < 8; i++)
			press(Canvas.DOWN);
		serially(() -> canvas.pointerPressed(88, 20 + 36 * 1 + 8));
		assertEquals("the button under the pointer on a scrolled list", "1", lit());
	}

	@Test
	public void drawsScrollbarStripOnlyWhenListIsTallerThanScreen() throws Exception {
		Image shot = Image.createImage(canvas.w, canvas.h);
		serially(() -> canvas.paint(shot.getGraphics()));
		// On the full menu, the point 3 px in from the right edge shows the grey strip.
		assertEquals(0xff808080, pixel(shot, canvas.w - 3, canvas.h / 2));

		MenuList list = new MenuList(canvas.w, canvas.h);
		list.setParamButton("btn_", 20, 20, canvas.w - 40, 4);
		list.setParamText(0x000000, 0xffffff);
		list.setParamFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		list.setList(new String[] {"String", "String 2"});
		list.drawList(shot.getGraphics(), 0xBFB58E, 0, 0, 0, 0);
		// Two items fit on screen, so the same point keeps the background colour passed to
		// drawList.
		assertEquals(0xffbfb58e, pixel(shot, canvas.w - 3, canvas.h / 2));
	}
}
