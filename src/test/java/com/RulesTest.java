/*
 * Checks single-pass game rules by placing stacks, buildings and debris on planet 0 by hand,
 * running one step or build pass, and then reading heights, stacks, score and particles. Because
 * every value is set directly and the fixture holds spawning off, only the placed debris moves.
 * The scores seen across these cases come to 10 points per floor or block lost.
 */
package com;

import static org.junit.jupiter.api.Assertions.*;

import containers.Debris;
import containers.Particle;

import org.junit.jupiter.api.Test;

import renribex.Renribex;

class RulesTest extends GameFixture {

	/** Buildings of 2, 3 and 1 floors in slots 15 to 17, and a magma ball on top of the middle one. */
	private static void magmaOnTheMiddleOfThree() {
		// The neighbours differ, with 2 floors on one side and 1 on the other, so a single drop
		// shows which of them an upgrade spares.
		stack(15, 2, 2);
		stack(16, 3, 3);
		stack(17, 1, 1);
		drop(16, 81, Debris.MAGMA);
		step();
	}

	private static int[] heights() {
		return new int[] {home().buildingHeight[15], home().buildingHeight[16], home().buildingHeight[17]};
	}

	@Test
	void debrisFarBelowTheTopBurnsTheStackDownAndTheGrabberSnapsItOn() {
		// A stack of 5 has its top at 105; 85 is more than one block below it.
		stack(16, 5, 5);
		// One step burns the stack from 5 down to 2, and the 3 blocks lost cost 30.
		drop(16, 85, Debris.ASTEROID);
		step();
		assertEquals(2, home().stacks[16]);
		assertEquals(2, home().buildingHeight[16]);
		assertEquals(-30, Renribex.score);

		// With GRABBER collected, the same drop is snapped on top, making the stack 6 and leaving
		// the score unchanged.
		Renribex.collectedRewards[Renribex.GRABBER] = true;
		stack(16, 5, 5);
		drop(16, 85, Debris.ASTEROID);
		step();
		assertEquals(6, home().stacks[16]);
		assertEquals(-30, Renribex.score);

		// A magma ball below the top burns the stack down whatever the margin.
		stack(16, 5, 5);
		// At 97 the magma ball is within one block of the top, yet it still burns the stack down
		// to 3, costing 20 more.
		drop(16, 97, Debris.MAGMA);
		step();
		assertEquals(3, home().stacks[16]);
		assertEquals(3, home().buildingHeight[16]);
		assertEquals(-50, Renribex.score);
	}

	@Test
	void aMagmaBallTakesTheBuildingAndItsNeighbours() {
		magmaOnTheMiddleOfThree();
		assertArrayEquals(new int[] {0, 0, 0}, heights());
		// The 2 + 3 + 1 floors lost cost 60.
		assertEquals(-60, Renribex.score);
	}

	@Test
	void reinforcedBuildingsSpareTheNeighbours() {
		Renribex.collectedRewards[Renribex.REINFORCED] = true;
		magmaOnTheMiddleOfThree();
		// With REINFORCED, only the middle building's 3 floors fall, costing 30.
		assertArrayEquals(new int[] {2, 0, 1}, heights());
		assertEquals(-30, Renribex.score);
	}

	@Test
	void bunkersProtectLowBuildings() {
		Renribex.collectedRewards[Renribex.BUNKERS] = true;
		magmaOnTheMiddleOfThree();
		// With BUNKERS, only the one-floor building at 17 survives; the 2 + 3 floors lost cost 50.
		assertArrayEquals(new int[] {0, 0, 1}, heights());
		assertEquals(-50, Renribex.score);

		// A magma ball dropped straight onto that one-floor building leaves it standing and costs
		// nothing.
		drop(17, 57, Debris.MAGMA);
		step();
		assertEquals(1, home().buildingHeight[17]);
		assertEquals(-50, Renribex.score);
	}

	@Test
	void aLaserFallsTwiceAsFastAndKnocksOffTheTopBlock() {
		stack(16, 3, 3);
		Debris laser = drop(16, 85, Debris.LASER);
		step();
		// The laser moves 2 per step, from 85 to 83, and up to five steps let it strike the stack.
		assertEquals(83, laser.distance);
		for (int i = 0; i < 5 && Renribex.debris[0] != null; i++)
			step();
		assertEquals(2, home().stacks[16]);
		assertEquals(2, home().buildingHeight[16]);
		assertEquals(-10, Renribex.score);
	}

	@Test
	void spicePaysForFloorsAboveFiveOncePerWindow() {
		// With 8 floors and lastSpiceTime cleared, one pass pays 30, which is 10 for each of the 3
		// floors above five. A second pass within the same window pays nothing.
		Renribex.collectedRewards[Renribex.SPICE] = true;
		stack(16, 8, 8);
		process.lastSpiceTime = 0;
		buildStep();
		assertEquals(30, Renribex.score);
		buildStep();
		assertEquals(30, Renribex.score);
	}

	@Test
	void theBuildPassCapsStacksAt22() {
		stack(16, 25, 0);
		buildStep();
		assertEquals(22, home().stacks[16]);

		// The rubble flies from the capped slot of its own planet, here planet 5 at (650, 0).
		home().angle = 8;
		Renribex.planets[5].stacks[16] = 25;
		// lastPar is reset so that the rubble's first particle lands in pars[0]. Its position is
		// checked within 1.5 px because it is worked out from an angle.
		Particle.lastPar = 0;
		buildStep();
		assertEquals(350, Renribex.pars[0].x, 1.5);
		assertEquals(0, Renribex.pars[0].y, 1.5);
	}

	@Test
	void scoreIgnoresAmountsOfZeroOrLessAndParticlesWrapAt128() {
		// lastPar starts at 5, so if it is unchanged afterwards, neither call spawned a particle.
		Particle.lastPar = 5;
		process.addScore(0, 0, 0);
		process.takeScore(-5, 0, 0);
		assertEquals(0, Renribex.score);
		assertEquals(5, Particle.lastPar);

		// One particle added at MAX_PARTICLE - 1 wraps the index to 0.
		Particle.lastPar = Renribex.MAX_PARTICLE - 1;
		process.addParticle(Particle.EXPLODE, 0, 0);
		assertEquals(0, Particle.lastPar);
	}

	@Test
	void anglesWrapAtTheirBounds() {
		// wrap32 maps -1 to 31 and 32 to 0. Maths.wrapValue keeps 360 as 360, so its range
		// includes both 0 and 360.
		assertEquals(31, process.wrap32(-1));
		assertEquals(0, process.wrap32(32));
		assertEquals(31, process.wrap32(31));
		assertEquals(359, Maths.wrapValue(-1));
		assertEquals(1, Maths.wrapValue(361));
		assertEquals(360, Maths.wrapValue(360));
	}

	@Test
	void cleanupPacksTheDebrisDown() {
		// The three drops are expected to fill slots 0 to 2, and nulling slot 1 leaves a hole.
		// Cleanup must move the last piece down into that hole, clear slot 2 and lower lastDebris
		// to 2.
		drop(1, 400, Debris.ASTEROID);
		drop(2, 400, Debris.ASTEROID);
		Debris last = drop(3, 400, Debris.ASTEROID);
		Renribex.debris[1] = null;
		process.lastCleanupTime = 0;
		step();
		assertSame(last, Renribex.debris[1]);
		assertNull(Renribex.debris[2]);
		assertEquals(2, Debris.lastDebris);
	}
}
