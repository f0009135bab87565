package com;

import java.awt.AWTException;
import java.awt.Robot;

import containers.Debris;
import containers.Planet;

import org.junit.jupiter.api.BeforeEach;
import org.lwjgl.opengl.Display;

import renribex.Renribex;

/**
 * Joins the game as Renribex does, once for the whole run: a Process, then a Render that opens the
 * window. Each test starts on a fresh game with the spawn, build and cleanup timers held off.
 */
abstract class GameFixture {
	/**
	 * Built once when the class loads, Process first; the Render opens the one window every test
	 * shares.
	 */
	static final Process process = new Process();
	static final Render render = new Render(800, 600);
	static final Robot robot = robot();

	private static Robot robot() {
		try {
			Robot robot = new Robot();
			// The window opens at the screen's centre; keys reach it while the pointer is over it.
			robot.mouseMove(512, 384);
			return robot;
		} catch (AWTException e) {
			throw new IllegalStateException(e);
		}
	}

	@BeforeEach
	void newGame() {
		process.setupGame();
		Renribex.progState = Renribex.STATE_GAME;
		process.lastSpawnTime = never();
		process.lastBuildTime = never();
		process.lastCleanupTime = never();
		process.spawnCount = 0;
	}

	/** A timer set to this holds its pass off for the rest of the run. */
	static long never() {
		// 3600000 ms is an hour ahead, so the timer does not come due during the run.
		return System.currentTimeMillis() + 3600000;
	}

	/** One pass of the main loop's logic: keys are read at Display.update. */
	static void step() {
		Display.update();
		process.run();
	}

	/** Runs the build pass, with its jumps and caps, on the next step. */
	static void buildStep() {
		// 0 is long past, so the build interval has elapsed and the pass runs.
		process.lastBuildTime = 0;
		step();
	}

	static void tap(int awtKey) throws InterruptedException {
		robot.keyPress(awtKey);
		// The pauses let each key event reach the window before Display.update reads it. The
		// release step keeps the key from staying held into the next test.
		Thread.sleep(100);
		step();
		robot.keyRelease(awtKey);
		Thread.sleep(100);
		step();
	}

	static Planet home() {
		return Renribex.planets[0];
	}

	/** Sets slot a of planet 0, whose angle is 0, so that debris angle a falls onto it. */
	static void stack(int a, int stack, int building) {
		home().stacks[a] = stack;
		home().buildingHeight[a] = building;
	}

	static Debris drop(int a, int distance, int type) {
		// The index is read before the constructor runs, so the new debris goes where lastDebris
		// pointed beforehand.
		return Renribex.debris[Debris.lastDebris] = new Debris(0, a, distance, type);
	}
}
