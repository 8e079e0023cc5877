package m0ng;

// One player's health and the way the player's paddle is moving.
public class Player {

	private int myHealth = 10;
	// The factor that the paddle's step is multiplied by: 1 up, -1 down, 0 still.
	private volatile int myMovement;

	public void decreaseHealth() {
		myHealth--;
	}

	public int getHealth() {
		return myHealth;
	}

	public boolean hasLost() {
		return myHealth <= 0;
	}

	// Code 1 is passed for an up key, 2 for a down key.
	public void changeMovement(int code) {
		// Every code but 1 means down, and nothing here sets the movement back to 0.
		myMovement = (code == 1) ? 1 : -1;
	}

	public int getMovement() {
		return myMovement;
	}
}
