/*
 * Checks that a new Player loses only when its tenth goal against it takes health from 10 to 0,
 * and that movement starts still and maps codes 2 and 1 to -1 and 1.
 */
package m0ng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayerTest {

	@Test
	public void losesOnTheTenthGoal() {
		Player player = new Player();
		// Nine decreases leave health at 10 - 9 = 1, which is not yet a loss.
		for (int i = 0; i < 9; i++) {
			player.decreaseHealth();
		}
		assertEquals(1, player.getHealth());
		assertFalse(player.hasLost());
		player.decreaseHealth();
		assertTrue(player.hasLost());
	}

	@Test
	public void movementCodesTurnIntoSteps() {
		Player player = new Player();
		// With no key yet, the step factor is 0, so the paddle stays still.
		assertEquals(0, player.getMovement());
		player.changeMovement(2);
		assertEquals(-1, player.getMovement());
		player.changeMovement(1);
		assertEquals(1, player.getMovement());
	}
}
