/*
 * Checks whoWon for every pair of picks 0 to 2 against the expected table, where 0 beats 2, 1
 * beats 0 and 2 beats 1, and checks that an out-of-range pick gives null.
 */
package com.am.poo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.am.poo.Phone;

public class RPSRulesTest {

	@Test
	public void rockBeatsScissorsScissorsBeatPaperAndPaperBeatsRock() {
		// The rules object comes from the running game's RPS screen.
		RPS.GameButtons rules = (RPS.GameButtons) Phone.get(Phone.screen("rps"), "gameButtons");
		String[][] outcome = { { "Draw!", "You lost!", "You won!" }, { "You won!", "Draw!", "You lost!" },
				{ "You lost!", "You won!", "Draw!" } };
		for (int me = 0; me < 3; me++) {
			for (int he = 0; he < 3; he++) {
				assertEquals(me + " against " + he, outcome[me][he], rules.whoWon(me, he));
			}
		}
		assertNull(rules.whoWon(-1, 0));
		assertNull(rules.whoWon(0, 3));
	}
}
