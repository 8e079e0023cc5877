package m0ng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import javax.swing.JPanel;
import org.junit.Test;

public class PongTest {

	// One test, as GameObject.ROOT keeps every object made in this JVM.
	@Test
	public void showsTheFieldAndPlaysAGameToTheEnd() throws Exception {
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

		FutureTask<Integer> play = new FutureTask<Integer>(game::playGame);
		new Thread(play).start();
		// Both players keep their paddles' centres 0.75 over the ball until it has come back off them
		// five times away from the walls. Each time it leaves at the mirror of the way it came in,
		// turned by at most 20 degrees clockwise, as it is under the paddle's centre.
		List<double[]> track = new ArrayList<double[]>();
		int returns = 0;
		double last = -1;
		long start = System.nanoTime();
		for (double time = 0; returns < 5 && time < 60; ) {
			double painting = (System.nanoTime() - start) / 1e9;
			screen = paint();
			time = (System.nanoTime() - start) / 1e9;
			// The ball is all that is drawn between the paddles. Only a picture drawn at once
			// tells when it was there.
			double[] ball = middle(screen, 29, 291);
			if (ball == null || time - painting > 0.002) {
				continue;
			}
			track.add(new double[] {time, ball[0], ball[1]});
			// Columns 25 and 295 cross the paddles at x of about -13.5 and 13.5.
			follow(game, screen, 25, ball[1] + 0.75, KeyEvent.VK_W, KeyEvent.VK_S);
			follow(game, screen, 295, ball[1] + 0.75, KeyEvent.VK_UP, KeyEvent.VK_DOWN);
			// A return: 0.15 s back the ball was at its furthest out by a paddle, going out before and back after.
			double[] turn = near(track, time - 0.15);
			double side = Math.signum(turn[1]);
			double[] in0 = near(track, turn[0] - 0.15), in1 = near(track, turn[0] - 0.03);
			double[] out0 = near(track, turn[0] + 0.03), out1 = track.get(track.size() - 1);
			// Half a second between returns counts each one once. The ball must be near a paddle
			// and clear of the walls. It must be at its furthest out and have moved over 0.3 both
			// before and after.
			if (turn[0] - last > 0.5 && Math.abs(turn[1]) > 12 && Math.abs(turn[1]) < 13.5 && Math.abs(turn[2]) < 5
					&& (turn[1] - in1[1]) * side >= 0 && (turn[1] - out0[1]) * side >= 0
					&& (in1[1] - in0[1]) * side > 0.3 && (out0[1] - out1[1]) * side > 0.3) {
				// For a plain mirror off an upright paddle, the out angle is 180 degrees minus the
				// in angle, so this is 0; a clockwise turn makes it negative.
				double turned = Math.atan2(out1[2] - out0[2], out1[1] - out0[1]) - Math.PI + Math.atan2(in1[2] - in0[2], in1[1] - in0[1]);
				// -10 ± 16 allows 0 to 20 degrees clockwise with 6 degrees to spare.
				assertEquals(-10, Math.toDegrees(Math.IEEEremainder(turned, 2 * Math.PI)), 16);
				last = turn[0];
				returns++;
			}
		}
		assertEquals(5, returns);

		// Only W and DOWN stay held, so the left paddle rises and the right one sinks until the
		// game ends.
		for (int key : new int[] {KeyEvent.VK_S, KeyEvent.VK_UP}) {
			game.keyReleased(new KeyEvent(source, KeyEvent.KEY_RELEASED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
		}
		game.keyPressed(new KeyEvent(source, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_W, 'w'));
		game.keyPressed(new KeyEvent(source, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED));
		int winner = play.get();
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

	private static final JPanel source = new JPanel();

	// The middle of what is drawn between the walls in the given pixel columns, or null if nothing is.
	private double[] middle(BufferedImage screen, int fromColumn, int toColumn) {
		double sumX = 0, sumY = 0, count = 0;
		for (int x = fromColumn; x <= toColumn; x++) {
			// Rows 25 to 175 are y from about 7.5 to -7.5, inside the walls.
			for (int y = 25; y <= 175; y++) {
				if ((screen.getRGB(x, y) & 0xffffff) != 0) {
					sumX += (x + 0.5 - 160) / 10;
					sumY += (100 - y - 0.5) / 10;
					count++;
				}
			}
		}
		return (count == 0) ? null : new double[] {sumX / count, sumY / count};
	}

	// Holds the key that moves the paddle drawn in the given pixel column towards the height y.
	private void follow(PongObjects game, BufferedImage screen, int column, double y, int up, int down) {
		// The paddle must show in this column between the walls, or middle returns null.
		int key = (y > middle(screen, column, column)[1]) ? up : down;
		game.keyReleased(new KeyEvent(source, KeyEvent.KEY_RELEASED, 0, 0, (key == up) ? down : up, KeyEvent.CHAR_UNDEFINED));
		game.keyPressed(new KeyEvent(source, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
	}

	// The point of the track nearest to the given time, looked for from its end.
	private double[] near(List<double[]> track, double time) {
		int i = track.size() - 1;
		// Times only grow along the track, so this stops at the nearest point; a tie goes to the
		// earlier one.
		while (i > 0 && Math.abs(track.get(i - 1)[0] - time) <= Math.abs(track.get(i)[0] - time)) {
			i--;
		}
		return track.get(i);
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
		// For example, (-13.5, 9) lands on pixel (25, 10).
		return screen.getRGB((int) (160 + 10 * x), (int) (100 - 10 * y)) & 0xffffff;
	}
}
