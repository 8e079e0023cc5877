package m0ng;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

// The program's start: a window that draws the scene tree, takes the keys and plays one game.
public class Pong extends JPanel {

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setColor(Color.BLACK);
		g2.fillRect(0, 0, getWidth(), getHeight());
		// The field runs from -16 to 16 across (the goals) and from -10 to 10 up.
		g2.scale(getWidth() / 32.0, -getHeight() / 20.0);
		g2.translate(16, -10);
		// Width 0 is the thinnest line; width 1 would scale to a whole unit.
		g2.setStroke(new BasicStroke(0));
		GameObject.ROOT.draw(g2);
	}

	public static void main(String[] args) throws InterruptedException {
		PongObjects game = new PongObjects();
		game.setupGame();
		Pong panel = new Pong();
		panel.setPreferredSize(new Dimension(960, 600));
		JFrame frame = new JFrame("m0ng");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(panel);
		frame.addKeyListener(game);
		frame.pack();
		frame.setVisible(true);
		new Timer(16, e -> panel.repaint()).start();
		// playGame returns the winner's number once the game ends.
		String result = "Player " + game.playGame() + " wins";
		frame.setTitle(result);
		System.out.println(result);
	}
}
