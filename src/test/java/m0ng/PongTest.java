package m0ng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import javax.swing.JPanel;
import org.junit.Test;

public class PongTest {

	// One test, as GameObject.ROOT keeps every object made in this JVM.
	@Test
	public void showsTheFieldAndPlaysAGameToTheEnd() throws InterruptedException {
		PongObjects game = new PongObjects();
		game.setupGame();
		BufferedImage screen = paint();
		// Paddles, walls, ball and both full bars (from ±6.25 to ±13.75), and black between.
		for (double[] white : new double[][] {{-13.5, 0}, {13.5, 0}, {0, 8}, {0, -8}, {0, 0}, {-6.5, 9}, {6.5, 9}, {-13.5, 9}, {13.5, 9}}) {
			assertEquals(0xffffff, colourAt(screen, white[0], white[1]));
		}
		for (double[] black : new double[][] {{-13.5, 3}, {5, 0}, {0, 9}, {-5.5, 9}, {5.5, 9}, {0, 7.5}}) {
			assertEquals(0, colourAt(screen, black[0], black[1]));
		}

		JPanel source = new JPanel();
		game.keyPressed(new KeyEvent(source, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_W, 'w'));
		game.keyPressed(new KeyEvent(source, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED));
		int winner = game.playGame();
		assertTrue(winner == 1 || winner == 2);
		screen = paint();
		// The left paddle went up and the right one down, each kept within the walls (at most about 6).
		assertEquals(0, colourAt(screen, -13.5, 0));
		assertEquals(0xffffff, colourAt(screen, -13.5, 7));
		assertEquals(0, colourAt(screen, 13.5, 0));
		assertEquals(0xffffff, colourAt(screen, 13.5, -7));
		// The loser's bar is redrawn empty; the winner's keeps at least a point at its outer end.
		double loser = (winner == 1) ? 1 : -1;
		assertEquals(0, colourAt(screen, 10 * loser, 9));
		assertEquals(0, colourAt(screen, 13.5 * loser, 9));
		assertEquals(0xffffff, colourAt(screen, -13.5 * loser, 9));
	}

	// The panel at 10 pixels a unit.
	private BufferedImage paint() {
		Pong panel = new Pong();
		panel.setSize(320, 200);
		BufferedImage screen = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
		panel.paint(screen.createGraphics());
		return screen;
	}

	private int colourAt(BufferedImage screen, double x, double y) {
		return screen.getRGB((int) (160 + 10 * x), (int) (100 - 10 * y)) & 0xffffff;
	}
}
