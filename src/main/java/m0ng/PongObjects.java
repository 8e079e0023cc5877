package m0ng;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PongObjects implements KeyListener {

	// Key codes currently held down.
	private Set<Integer> keysPressed = new HashSet<Integer>();
	private List<PolygonalGameObject> myPlayers = new ArrayList<PolygonalGameObject>();
	private List<Player> myPlayerData = new ArrayList<Player>();
	private List<CircularGameObject> myBalls = new ArrayList<CircularGameObject>();
	private List<PolygonalGameObject> myHealth = new ArrayList<PolygonalGameObject>();
	private boolean gameInProgress;
	private long myTime;
	private static final double gameHeight = 8;
	private static final double gameWidth = 16;
	
	public PongObjects() {
		gameInProgress = true;
	}
	
	public void setupGame() {
		double[] paddle = {
				-0.25, 1.5,
				0.25, 1.5,
				0.25, -1.5,
				-0.25, -1.5
			};
		double[] bar = {
				-5, 0.25,
				5, 0.25,
				5, -0.25,
				-5, -0.25
			};
		double[] wall = {
				-20, 0.25,
				20, 0.25,
				20, -0.25,
				-20, -0.25
			};
		double[] white = {1,1,1,1};
		for (int i = 0; i < 2; i ++) {
			// Index 0 is always the left player and index 1 the right one, in every list.
			PolygonalGameObject player = new PolygonalGameObject(GameObject.ROOT, paddle, white, white);
			myPlayers.add(player);
			PolygonalGameObject healthBar = new PolygonalGameObject(GameObject.ROOT, bar, white, white);
			healthBar.scale(.75);
			myHealth.add(healthBar);
			Player playerData = new Player();
			myPlayerData.add(playerData);
		}
		myPlayers.get(0).translate(-13.5, 0);
		myPlayers.get(1).translate(13.5, 0);
		myHealth.get(0).translate(-10, 9);
		myHealth.get(1).translate(10, 9);
		// Just need walls and balls now.
		PolygonalGameObject topWall = new PolygonalGameObject(GameObject.ROOT, wall, white, white);
		PolygonalGameObject bottomWall = new PolygonalGameObject(GameObject.ROOT, wall, white, white);
		topWall.translate(0, gameHeight);
		bottomWall.translate(0, -gameHeight);
		CircularGameObject ball = new CircularGameObject(GameObject.ROOT, .25, white, white);
		myBalls.add(ball);
	}

	// Return 1 or 2 denoting the winning player.
	public int playGame() throws InterruptedException {
		// delta-time
		double dt;
		// current time
		long curTime;
		//radians
		double ballAngle;
		// Move the ball a number of units.
		double ballStep;
		// Move the paddle a number of units.
		double paddleStep;
		// Ball speed in units per second.
		double ballSpeed;
		double[] white = {1,1,1,1};
		
		myTime = System.currentTimeMillis();
		
		ballSpeed = 10;
		
		// Pick ballAngle until it points mostly horizontally
		do {
			// Angles are drawn in degrees and then turned into radians. The loop retries until
			// |cos| is at least 0.7, which keeps every serve within about 45 degrees of
			// horizontal.
			ballAngle = Math.random()*360;
			ballAngle *=2*Math.PI/360;
		} while (Math.abs(Math.cos(ballAngle)) < .7f);
		while (gameInProgress && !myPlayerData.get(0).hasLost() && !myPlayerData.get(1).hasLost() ) {
			curTime = System.currentTimeMillis();
			// Milliseconds to seconds, so speeds scale with frame time. For example, 20 ms elapsed
			// at ballSpeed 10 moves the ball 0.2 units.
			dt = (double)(curTime - myTime)/1000;
			myTime = curTime;
			ballStep = ballSpeed * dt;
			paddleStep = 15 * dt;
			// Update the ball:
			myBalls.get(0).translate(ballStep*Math.cos(ballAngle), ballStep*Math.sin(ballAngle));
			// Update the paddles, keeping them within the walls:
			for (int i = 0; i < 2; i++) {
				// A paddle past ±6 is snapped back to ±5.9 instead of being moved. It therefore
				// skips movement for that frame.
				if (myPlayers.get(i).getPosition()[1] > 6) {
					myPlayers.get(i).setPosition(myPlayers.get(i).getPosition()[0],5.9);
				}
				else if (myPlayers.get(i).getPosition()[1] < -6){
					myPlayers.get(i).setPosition(myPlayers.get(i).getPosition()[0],-5.9);
				}
				else {
					myPlayers.get(i).translate(0, paddleStep*myPlayerData.get(i).getMovement());
				}
			}	
			// if the ball is beyond either goal		
			if (myBalls.get(0).getPosition()[0] > gameWidth) {
				myPlayerData.get(1).decreaseHealth();
				double health = myPlayerData.get(1).getHealth();
				double[] bar = {-health,  0.25,
							0,  0.25,
							0, -0.25,
							-health, -0.25};
				PolygonalGameObject healthBar = new PolygonalGameObject(GameObject.ROOT, bar, white, white);
				healthBar.scale(.75);
				myHealth.get(1).destroy();
				// Removing index 1 and then appending puts the new bar back at index 1. This only
				// holds because the list has exactly two entries.
				myHealth.remove(1);
				myHealth.add(healthBar);
				myHealth.get(1).translate(13.75, 9);
				myBalls.get(0).setPosition(0, 0);
				ballSpeed = 10;
				do {
					ballAngle = Math.random()*360;
					ballAngle *=2*Math.PI/360;
				} while (Math.abs(Math.cos(ballAngle)) < .7f);
			}
			else if (myBalls.get(0).getPosition()[0] < -gameWidth) {
				myPlayerData.get(0).decreaseHealth();
				double health = myPlayerData.get(0).getHealth();
				double[] bar = {-health,  0.25,
						0,  0.25,
						0, -0.25,
						-health, -0.25};
				PolygonalGameObject healthBar = new PolygonalGameObject(GameObject.ROOT, bar, white, white);
				healthBar.scale(.75);
				// Player 1's bar is turned 180 so it grows from the opposite end. It is inserted
				// at index 0 to keep the list order matching player order.
				healthBar.rotate(180);
				myHealth.get(0).destroy();
				myHealth.remove(0);
				myHealth.add(0, healthBar);
				myHealth.get(0).translate(-13.75, 9);
				// Reset:
				myBalls.get(0).setPosition(0, 0);
				ballSpeed = 10;
				do {
					ballAngle = Math.random()*360;
					ballAngle *=2*Math.PI/360;
				} while (Math.abs(Math.cos(ballAngle)) < .7f);
			}
			// if the ball is beyond either top or bottom wall
			if (myBalls.get(0).getPosition()[1] > gameHeight || myBalls.get(0).getPosition()[1] < -gameHeight) {
				// Negating the angle flips the vertical component and keeps the horizontal one, so
				// the ball bounces off a wall. Each wall bounce adds 0.25 units per second to its
				// speed.
				ballAngle = -ballAngle;
				ballSpeed+=.25;
				Thread.sleep(1);
			}
			// If ball is touching paddle1
			if (myBalls.get(0).getPosition()[0] - 0.25 < myPlayers.get(0).getPosition()[0] + 0.5 &&
				myBalls.get(0).getPosition()[0] - 0.25 > myPlayers.get(0).getPosition()[0] &&
				myBalls.get(0).getPosition()[1] + 0.25 >= myPlayers.get(0).getPosition()[1] - 1.5 &&
				myBalls.get(0).getPosition()[1] + 0.25 <= myPlayers.get(0).getPosition()[1] + 1.5 &&
				Math.cos(ballAngle) < 0) {
				// The paddle hit rule: the ball's left edge (x - 0.25) must lie inside paddle 1's
				// right half-width, from its centre out to 0.5 past it. The ball's top edge (y +
				// 0.25) must lie within the paddle's 1.5 half-height. The ball must still be
				// moving towards the paddle, so that it is turned only once.
				ballSpeed += .5;
				if (myBalls.get(0).getPosition()[1] > myPlayers.get(0).getPosition()[1])
					ballAngle = Math.PI - ballAngle + Math.random()*20*Math.PI/180;
				else
					ballAngle = Math.PI - ballAngle - Math.random()*20*Math.PI/180;
				Thread.sleep(1);
			}
			// If ball is touching paddle2
			if (myBalls.get(0).getPosition()[0] + 0.25 > myPlayers.get(1).getPosition()[0] - 0.5 &&
				myBalls.get(0).getPosition()[0] + 0.25 < myPlayers.get(1).getPosition()[0] &&
				myBalls.get(0).getPosition()[1] + 0.25 >= myPlayers.get(1).getPosition()[1] - 1.5 &&
				myBalls.get(0).getPosition()[1] + 0.25 <= myPlayers.get(1).getPosition()[1] + 1.5 &&
				Math.cos(ballAngle) > 0) {
				// Paddle 2 uses the mirror test: the ball's right edge must lie within 0.5 in
				// front of the paddle's centre.
				ballSpeed += .5;
				if (myBalls.get(0).getPosition()[1] > myPlayers.get(1).getPosition()[1])
					ballAngle = Math.PI - ballAngle + Math.random()*20*Math.PI/180;
				else
					ballAngle = Math.PI - ballAngle - Math.random()*20*Math.PI/180;
				Thread.sleep(1);
			}
		}
		// The loop can also end when gameInProgress goes false. In that case, with neither player
		// having lost, 1 is returned.
		return (myPlayerData.get(0).hasLost()) ? 2 : 1;
	}
	
	@Override
	public synchronized void keyPressed(KeyEvent e) {
		// The held set allows more than one key at once. Every held key is reapplied on each
		// press, so both players can move together.
		keysPressed.add(e.getKeyCode());
		for (Integer key: keysPressed) {
			switch (key) {
				case KeyEvent.VK_S:
					// Movement code 2 is passed for down keys and 1 for up keys.
					myPlayerData.get(0).changeMovement(2);
					break;
				case KeyEvent.VK_W:
					myPlayerData.get(0).changeMovement(1);
					break;
				case KeyEvent.VK_UP:
					myPlayerData.get(1).changeMovement(1);
					break;
				case KeyEvent.VK_DOWN:
					myPlayerData.get(1).changeMovement(2);
					break;
				default:
					// do nothing
			}
		}
	}

	@Override
	public synchronized void keyReleased(KeyEvent e) {
		// Releasing a key only removes it from the set. The player's movement is left unchanged
		// here.
		keysPressed.remove(e.getKeyCode());
	}

	@Override
	public void keyTyped(KeyEvent e) {
		// do nothing	
	}
}
